/*
 * Exercises the Marquee bean by painting it into an image and, frame by frame, tracking the
 * columns of pure red pixels as the scrolling text; it checks that the text moves left, that a
 * changed message replaces the old one, that a change mid-scroll leaves no thread dying, that a
 * restored Marquee still scrolls, and its introspected properties.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
                // Alpha is masked off so only exact 0xff0000 counts; as x rises, span keeps its
                // first column and moves its second, so red at columns 40 and 120 gives {40, 120},
                // and no red at all gives null.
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
        // With 500 frames of at least 10 ms each the wait is bounded; frames before the text
        // appears are skipped, and the first blank frame after some red ends the run.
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
        // A span's width is its right column minus its left; an empty list makes getAsInt throw.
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
        // A wider span than in the first run shows that the new message, not the old one, is the
        // text now scrolled.
        assertTrue("the old text scrolled again", widest(display(marquee)) > widest(first));
    }

    @Test
    public void messageChangedWhileScrollingEndsTheOldScrollWithoutKillingIt() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // Exceptions escaping any thread without its own handler reach this one, so the assertion
        // below can see a scroll thread that died.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            Marquee marquee = inFrame(new Marquee());
            marquee.setWidth(300);
            marquee.setRate(97);
            marquee.displayMessage();
            Thread.sleep(100);
            marquee.setMessage("Second message");
            // Long enough for the restarted scroll to end
            Thread.sleep(2500);
        }
        finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        // An empty CopyOnWriteArrayList equals List.of() by the List equality contract, so any
        // collected exception fails the test and shows in the message.
        assertEquals("a scroll thread was stopped", List.of(), uncaught);
    }

    @Test
    public void restoredMarqueeDisplaysItsMessage() throws Exception {
        Marquee saved = new Marquee();
        saved.setRate(99);
        Marquee restored = inFrame(BeanChecks.restored(saved));
        assertFalse("nothing scrolled", display(restored).isEmpty());
    }

    @Test
    public void beanInfoDescribesPropertiesAndIcons() throws Exception {
        BeanChecks.assertDescribed(Marquee.class, "message",
          "background", "background", "foreground", "foreground", "height", "Display Height",
          "message", "Message to Display", "rate", "Scroll Speed",
          "shadowColor", "Shadow Text Color", "shadowedText", "Display Text Shadow",
          "width", "Display Width");
    }
}
