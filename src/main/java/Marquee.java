import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * <p>Displays text that scrolls horizontally across the Canvas.</p>
 */

public class Marquee
  extends Canvas
  implements Runnable, Serializable {

  private int      rate;    // Speed to scroll message
  private int      width;   // Width visible
  private int      height;  // Height
  private String   message; // Message string
  private Color    foreground; // Message foreground color
  private Color    background; // Message background color
  private boolean  shadowedText; // Draw a shadow by the text?
  private Color    shadowColor; // Shadow highlight color

  /**
   * Transient fields are not restored on deserialization and come back null or 0; displayMessage
   * sets them again. The font is not transient, so it is saved with the bean.
   */
  private           Font       font;      // Message font
  private transient Image      image;     // Off-screen image for message
  private transient int        msgX;      // Current X position to draw
  private transient int        msgW;      // Width of the message in pixels
  private transient Thread     msgThread; // Thread to handle the scrolling


  public Marquee() {
    rate       = 25;
    width      = 64;
    height     = 20;
    message    = "Wake Up!";
    foreground = Color.red;
    background = Color.black;
    shadowedText = true;
    shadowColor = Color.gray;
    font = new Font("Courier", Font.BOLD, 16);
    // The bounds track width and height; each size setter applies them again.
    setBounds(0, 0, width, height);
    image     = null;
    msgThread = null;
  }

  public void setRate(int r) {
    rate = r;
  }

  public int getRate() {
    return rate;
  }

  public void setWidth(int w) {
    width = w;
    setBounds(0, 0, width, height);
    updateMessageImage();
    repaint();
  }

  /**
   * This overrides Component.getWidth and reports the stored width, not the current bounds.
   */
  public int getWidth() {
    return width;
  }

  public void setHeight(int h) {
    height = h;
    setBounds(0, 0, width, height);
    updateMessageImage();
    repaint();
  }

  public int getHeight() {
    return height;
  }

  public void setMessage(String msg) {
    boolean restart = false; // Indicates whether or not to restart message

    // A running scroll is stopped (by displayMessage) and restarted from the right edge with the
    // new text; if none is running, only the text changes, and the next display shows it.
    if(msgThread != null && msgThread.isAlive()) {
      restart = true;
    }

    message = msg;

    if(restart) {
      displayMessage();
    }
  }

  public String getMessage() {
    return message;
  }

  public void setForeground(Color fg) {
    foreground = fg;
    updateMessageImage();
    repaint();
  }

  public Color getForeground() {
    return foreground;
  }

  public void setBackground(Color bg) {
    background = bg;
    updateMessageImage();
    repaint();
  }

  public Color getBackground() {
    return background;
  }

  public void setShadowedText(boolean shadowed) {
    shadowedText = shadowed;
    updateMessageImage();
    repaint();
  }

  public boolean isShadowedText() { return shadowedText; }

  public void setShadowColor(Color c) {
    shadowColor = c;
    updateMessageImage();
    repaint();
  }

  public Color getShadowColor() {
    return shadowColor;
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public Dimension getPreferredSize() {
    return new Dimension(width, height);
  }

  /**
   * Skipping the default clear avoids flicker, because paint covers the whole area itself.
   */
  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g) {
    if(g == null) {
      return;
    }

    // Until displayMessage starts a thread, only the background is drawn.
    if(msgThread == null) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getBounds().width, getBounds().height);
    }
    else { // Message scrolling

      if(image == null) {
        image = createMessageImage();
      }

      drawBackground(g);
      g.drawImage(image, msgX, 0, null);
    }
  }

  private Image createMessageImage() {
    Rectangle  rect = getBounds();
    FontMetrics fm  = Toolkit.getDefaultToolkit().getFontMetrics(font);

    // msgW comes from displayMessage, which always runs before paint reaches here.
    Image    img   = createImage(msgW, rect.height);
    Graphics g     = img.getGraphics();
    g.setFont(font);

    // Determine where to position baseline of the text
    int msgY = (int)(rect.height / 2.0 + fm.getAscent() / 2.0 - fm.getDescent());

    // Paint the background and the text
    g.setColor(getBackground());
    g.fillRect(0, 0, msgW, rect.height);
    drawMessage(g, 1, msgY);

    return img;
  }

  /**
   * Recreates the message image if one has already been created.
   */
  private void updateMessageImage() {
    // Only an existing image is refreshed; otherwise paint builds it lazily.
    if(image == null) return;

    image = createMessageImage();
  }

  /** Draws the appropriate background for the component. */
  private void drawBackground(Graphics g) {
    g.setColor(getBackground());
    Rectangle rect = getBounds();

    // Only the strips left and right of the message image are filled, so the image is not
    // overdrawn.
    if(msgX > 0) {
      g.fillRect(0, 0, msgX, rect.height);
    }

    int trailerX = msgX + msgW;

    if(trailerX < rect.width) {
      g.fillRect(trailerX, 0, rect.width - trailerX, rect.height);
    }
  }

  /**
   * Draws the text message into the given graphics context.
   * Details are influenced by whether and how the text is shadowed.
   */
  private void drawMessage(Graphics g, int x, int y) {
    if(isShadowedText()) {
      g.setColor(getShadowColor());
      g.drawString(message, x + 2, y + 2);
    }

    g.setColor(getForeground());
    g.drawString(message, x, y);
  }

  public void displayMessage() {
    // A scroll still running ends, so that one thread alone moves the message
    if(msgThread != null) {
      msgThread.interrupt();
    }

    // Starts just past the right edge, so the text scrolls in.
    msgX      = getBounds().width;

    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
    // The extra 4 pixels cover the 1 pixel inset plus the 2 pixel shadow offset.
    msgW = fm.stringWidth(message) + 4;
    // Clearing the image makes paint rebuild it with the current text at the new msgW.
    image = null;

    // Set last, so that paint builds no image before msgW is measured
    msgThread = new Thread(this);
    msgThread.start();
  }

  /**
   * Implementation of the Runnable interface.
   * Moves the message one pixel to the left at a time and repaints the
   * component until the message has scrolled off.
   */
  public void run() {
    // Scrolling ends once the whole message is left of 0; with msgW 80, the loop exits when msgX
    // reaches -81.
    int finalX = -msgW;

    // Cap the rate at 99 so the sleep time stays positive
    if(rate >= 100) {
      // A rate of 25 sleeps 75 ms per pixel, and capping at 99 keeps the sleep at least 1 ms.
      setRate(99);
    }

    while(msgX >= finalX) {
      try {
        // Sleep for a time that shrinks as the rate grows
        Thread.sleep(100 - rate);
        msgX--;
        repaint();
      }
      catch(InterruptedException e) {
        break;
      }
    }

    // Scrolling is over, or interrupted by a new display; the thread ends here.
  }
}
