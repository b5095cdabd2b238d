/*
 * Does a builder's part: creates the three beans, switches the Clock's alarm on for every minute,
 * connects the alarm to Marquee.displayMessage and SoundPlayer.play, and shows the Clock and the
 * Marquee in a Frame. Run against the built jar, with a display:
 *   java -cp target/alarm-beans-1.0.jar examples/AlarmClock.java
 */
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.beans.EventHandler;

public class AlarmClock {

  public static void main(String[] args) throws Exception {
    ClassLoader loader  = AlarmClock.class.getClassLoader();
    // Beans.instantiate reads Clock.ser from the class path if present, else calls the no-argument
    // constructor.
    Clock       clock   = (Clock)Beans.instantiate(loader, "Clock");
    Marquee     marquee = (Marquee)Beans.instantiate(loader, "Marquee");
    SoundPlayer player  = (SoundPlayer)Beans.instantiate(loader, "SoundPlayer");

    // The first alarm comes a minute after setAlarm(true), then each minute.
    clock.setAlarmInterval(1);
    clock.setAlarm(true);

    // The empty event property name hands the ActionEvent itself on to play
    clock.addActionListener(
      EventHandler.create(ActionListener.class, marquee, "displayMessage"));
    clock.addActionListener(
      EventHandler.create(ActionListener.class, player, "play", ""));

    Frame frame = new Frame("Alarm Clock");
    frame.setLayout(new FlowLayout());
    frame.add(clock);
    frame.add(marquee);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // AWT Frames ignore the close box by default; AWT threads would keep the program alive.
        System.exit(0);
      }
    });
    frame.pack();
    frame.setVisible(true);
  }
}
