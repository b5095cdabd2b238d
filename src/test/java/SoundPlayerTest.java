/*
 * Tests SoundPlayer through what it prints to System.out and what it reads back: the default and a
 * suffixed filename load with no report, a missing file is reported, the filename survives
 * serialization, and readExternal rejects a foreign serial identifier.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class SoundPlayerTest {

    /** Runs the action and returns what it printed to System.out. */
    static String printed(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush pushes each println into bytes at once, so nothing is left unflushed when the
        // text is read.
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        }
        finally {
            // Restored in finally, so a failing action cannot leave System.out redirected for
            // later tests.
            System.setOut(old);
        }
        return bytes.toString();
    }

    /** A stream as writeExternal lays it out, with the given serial identifier and version. */
    static ObjectInputStream externalized(long serial, int version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try(ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The order long, int, UTF is the layout readExternal is expected to read; callers
            // vary only the serial and version, the filename is always other.au.
            out.writeLong(serial);
            out.writeInt(version);
            out.writeUTF("other.au");
        }
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void defaultClipLoadsAndPlays() {
        // Empty output means the default clip loaded without an error report.
        assertEquals("", printed(() -> new SoundPlayer().play()));
    }

    @Test
    public void filenameGetsSuffixAndLoads() {
        SoundPlayer player = new SoundPlayer("other.au");
        // The bare name beep gains the .au suffix, and beep.au loads without a report.
        assertEquals("", printed(() -> player.setAudioFilename("beep")));
        assertEquals("beep.au", player.getAudioFilename());
    }

    @Test
    public void missingClipIsReportedAndPlaysNothing() {
        SoundPlayer player = new SoundPlayer();
        String out = printed(() -> {
            player.setAudioFilename("missing");
            player.play();
        });
        // The report names the filename after its suffix was added.
        assertTrue(out, out.startsWith("exception loading audio file missing.au"));
    }

    @Test
    public void externalizedFilenameIsRestored() throws Exception {
        // Restoring loads the clip, so the missing other.au is reported
        assertEquals("other.au",
                     BeanChecks.restored(new SoundPlayer("other.au")).getAudioFilename());
    }

    @Test
    public void readExternalChecksSerialAndVersion() throws Exception {
        SoundPlayer player = new SoundPlayer();
        try {
            player.readExternal(externalized(1L, 1));
            fail("a foreign serial identifier was accepted");
        }
        catch(IOException e) {
            assertEquals("Serial verion identifier mismatch in bean SoundPlayer", e.getMessage());
        }
        // With serial 0 and version 2 no exception is expected, and the filename is still expected
        // to be beep.au rather than the other.au in the stream.
        player.readExternal(externalized(0L, 2));
        assertEquals("beep.au", player.getAudioFilename());
    }

    @Test
    public void beanInfoDescribesFilenameAndIcons() throws Exception {
        BeanChecks.assertDescribed(SoundPlayer.class, "audioFilename",
          "audioFilename", "Audio Filename");
    }
}
