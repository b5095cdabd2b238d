import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * <p>Displays the current time and date, and sends an ActionEvent each time the alarm goes
 * off.</p>
 */

public class Clock
  extends Canvas
  implements Runnable, Serializable {

  private Color    timeColor;     // Color of the time
  private Color    dateColor;     // Color of the date
  private boolean  alarm;         // Is the alarm on?
  private int      alarmInterval; // Minutes between alarms
  private Font     font;          // Font of time and date

  /**
   * Transient fields are not restored on deserialization; readObject starts the clock again.
   */
  private transient ActionListener actionListener; // Listeners to the alarm
  private transient long           alarmSince;     // When the alarm was switched on or last sent
  private transient Thread         clockThread;    // Thread that ticks the clock


  public Clock() {
    timeColor     = Color.black;
    dateColor     = Color.blue;
    alarm         = false;
    alarmInterval = 60;
    font = new Font("Dialog", Font.BOLD, 14);
    // Every Clock, even one only built to be saved, starts its own daemon thread here.
    start();
  }

  public void setTimeColor(Color c) {
    timeColor = c;
    repaint();
  }

  public Color getTimeColor() {
    return timeColor;
  }

  public void setDateColor(Color c) {
    dateColor = c;
    repaint();
  }

  public Color getDateColor() {
    return dateColor;
  }

  /**
   * Switching the alarm on starts counting its interval from now.
   */
  public synchronized void setAlarm(boolean on) {
    // Only off-to-on restarts the count; setAlarm(true) while on keeps it.
    if(on && !alarm) {
      alarmSince = System.currentTimeMillis();
    }

    alarm = on;
  }

  public synchronized boolean isAlarm() {
    return alarm;
  }

  public synchronized void setAlarmInterval(int minutes) {
    alarmInterval = minutes;
  }

  public synchronized int getAlarmInterval() {
    return alarmInterval;
  }

  public synchronized void addActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  public synchronized void removeActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public Dimension getPreferredSize() {
    return new Dimension(160, 50);
  }

  public void paint(Graphics g) {
    Date        now = new Date();
    FontMetrics fm  = g.getFontMetrics(font);
    int         mid = getBounds().height / 2;

    // The time sits above the middle line, the date below it
    g.setFont(font);
    g.setColor(getTimeColor());
    // Mid minus descent keeps the time's descenders above the middle; mid plus ascent keeps the
    // date's tops below.
    drawCentered(g, fm, DateFormat.getTimeInstance().format(now), mid - fm.getDescent());
    g.setColor(getDateColor());
    drawCentered(g, fm, DateFormat.getDateInstance().format(now), mid + fm.getAscent());
  }

  /** Draws the text centred across the component, on the given baseline. */
  private void drawCentered(Graphics g, FontMetrics fm, String text, int y) {
    g.drawString(text, (getBounds().width - fm.stringWidth(text)) / 2, y);
  }

  /** Starts the thread that ticks the clock; a running alarm counts again from now. */
  private void start() {
    alarmSince  = System.currentTimeMillis();
    clockThread = new Thread(this);
    // The clock alone does not keep the program running
    clockThread.setDaemon(true);
    clockThread.start();
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    // Deserialization runs no Clock constructor, so the thread starts here; a restored alarm
    // counts from the moment of reading.
    start();
  }

  /**
   * Tells whether the alarm is due at the given time; if so, the next interval counts from then.
   */
  private synchronized boolean alarmDue(long now) {
    // The long multiplier keeps big intervals from overflowing int: 60 minutes is 3,600,000 ms. An
    // interval of 0 or less is due every tick.
    if(!alarm || now - alarmSince < alarmInterval * 60000L) {
      return false;
    }

    alarmSince = now;
    return true;
  }

  /**
   * Implementation of the Runnable interface.
   * Repaints the component at the start of every second, and sends the alarm to each listener
   * when it is due.
   */
  public void run() {
    while(true) {
      try {
        // Sleeps to the next whole second: at ...234 ms it sleeps 766; never less than 1 ms or
        // more than 1000.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
      }
      catch(InterruptedException e) {
        // An interrupt ends the thread for good; nothing here starts it again.
        break;
      }

      repaint();

      if(alarmDue(System.currentTimeMillis())) {
        // Read once, so that a listener removed meanwhile leaves no null behind
        ActionListener listener = actionListener;

        if(listener != null) {
          // Listeners run on the clock thread, outside the lock; a slow one delays later ticks.
          listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "alarm"));
        }
      }
    }
  }
}
