/*
 * Stand-in for sun.applet.AppletAudioClip, a JDK class that JDK 9 and later no longer ship.
 * Written from its one caller, SoundPlayer.loadAudio: the constructor reads the clip at once and
 * throws when there is none to read; play, loop and stop hand on to javax.sound.sampled and never
 * throw. With no sound device the clip stays silent.
 */
package sun.applet;

import java.applet.AudioClip;
import java.io.IOException;
import java.net.URL;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AppletAudioClip
  implements AudioClip {

  private final AudioFormat format; // Format of the clip's samples
  private final byte[]      data;   // The clip's samples
  private Clip              clip;   // Line now playing, if any

  public AppletAudioClip(URL url) throws IOException, UnsupportedAudioFileException {
    try(AudioInputStream in = AudioSystem.getAudioInputStream(url)) {
      format = in.getFormat();
      data   = in.readAllBytes();
    }
  }

  public synchronized void play() {
    start(0);
  }

  public synchronized void loop() {
    start(Clip.LOOP_CONTINUOUSLY);
  }

  public synchronized void stop() {
    if(clip != null) {
      clip.close();
      clip = null;
    }
  }

  /** Plays the clip from its start, looping back count more times. */
  private void start(int count) {
    stop();

    try {
      clip = AudioSystem.getClip();
      clip.open(format, data, 0, data.length);
      clip.loop(count);
    }
    catch(Exception e) {
      // No line to play on, such as on a machine with no sound device: stay silent.
      clip = null;
    }
  }
}
