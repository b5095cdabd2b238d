import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MarqueeTest {

    /** Puts the Marquee in a packed Frame, as a builder does, so that it can create images. */
    static Marquee inFrame(Marquee marquee) {
        Frame frame = new Frame();
        frame.add(marquee);
        frame.pack();
        return marquee;
    }

    /** Paints the Marquee and returns the columns of its leftmost and rightmost red pixels. */
    static int[] redSpan(Marquee marquee) {
        BufferedImage img = new BufferedImage(marquee.getWidth(), marquee.getHeight(),
                                              BufferedImage.TYPE_INT_RGB);
        marquee.paint(img.getGraphics());
        int[] span = null;
        for(int x = 0; x < img.getWidth(); x++) {
            for(int y = 0; y < img.getHeight(); y++) {
                if((img.getRGB(x, y) & 0xffffff) == 0xff0000) {
                    span = new int[] {span == null ? x : span[0], x};
                }
            }
        }
        return span;
    }

    /** Displays the message and paints it every 10 ms until it is out of sight: the spans seen. */
    static List<int[]> display(Marquee marquee) throws InterruptedException {
        List<int[]> spans = new ArrayList<>();
        marquee.displayMessage();
        for(int i = 0; i < 500; i++) {
            int[] span = redSpan(marquee);
            if(span != null) {
                spans.add(span);
            }
            else if(!spans.isEmpty()) {
                break;
            }
            Thread.sleep(10);
        }
        return spans;
    }

    static int widest(List<int[]> spans) {
        return spans.stream().mapToInt(s -> s[1] - s[0]).max().getAsInt();
    }

    @Test
    public void displayScrollsTheCurrentMessageLeft() throws Exception {
        Marquee marquee = inFrame(new Marquee());
        marquee.setWidth(300);
        marquee.setRate(97);
        List<int[]> first = display(marquee);
        assertTrue("the text did not move left",
                   first.get(first.size() - 1)[0] < first.get(0)[0]);

        // The scroll goes on a few pixels past the text's shadow; let it end.
        Thread.sleep(300);
        marquee.setMessage("Second message");
        assertTrue("the old text scrolled again", widest(display(marquee)) > widest(first));
    }

    @Test
    public void restoredMarqueeDisplaysItsMessage() throws Exception {
        Marquee saved = new Marquee();
        saved.setRate(99);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try(ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(saved);
        }
        Marquee restored = inFrame((Marquee)new ObjectInputStream(
          new ByteArrayInputStream(bytes.toByteArray())).readObject());
        assertFalse("nothing scrolled", display(restored).isEmpty());
    }

    @Test
    public void beanInfoDescribesPropertiesAndIcons() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(Marquee.class, Marquee.class.getSuperclass());
        PropertyDescriptor[] properties = info.getPropertyDescriptors();
        String[][] expected = {{"background", "background"}, {"foreground", "foreground"},
          {"height", "Display Height"}, {"message", "Message to Display"},
          {"rate", "Scroll Speed"}, {"shadowColor", "Shadow Text Color"},
          {"shadowedText", "Display Text Shadow"}, {"width", "Display Width"}};
        assertEquals(expected.length, properties.length);
        for(int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], properties[i].getName());
            assertEquals(expected[i][1], properties[i].getDisplayName());
        }
        assertEquals("message", properties[info.getDefaultPropertyIndex()].getName());
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_32x32));
    }
}
