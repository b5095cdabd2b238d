import java.applet.AudioClip;
import java.awt.event.ActionEvent;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.URL;

import sun.applet.AppletAudioClip;

/**
 * <p>SoundPlayer is a simple Bean to play an audio file.</p>
 */

public class SoundPlayer
  implements Externalizable {
  // Name of audio file to play (.au format)
  private String audioFilename;

  // Current audio clip, if it has been loaded
  private transient AudioClip  audioClip;

  /** Serialized version identifier, written first by writeExternal */
  private static final long serialVersionUID = 0L;

  /** Version of the externalized data format */
  private static final int versionNum = 1;

  /** No-argument constructor will select an initial audio file */
  public SoundPlayer() {
    // The name is resolved relative to this class by getResource.
    this("beep.au");
  }

  public SoundPlayer(String audioFilename) {
    this.audioFilename = audioFilename;
  }

  /** Returns audio filename to play on appropriate events */
  public String getAudioFilename() {
    return audioFilename;
  }

  /** Sets audio filename and loads audio clip */
  public void setAudioFilename(String audioFilename) {
    this.audioFilename = audioFilename;

    // Append suffix if none supplied
    if(!audioFilename.endsWith(".au")) {
      this.audioFilename += ".au";
    }

    // The clip loads at once; if loading fails it stays null and play does nothing.
    audioClip = loadAudio(this.audioFilename);
  }

  /** Responds to an action event by playing audio clip */
  public void play(ActionEvent evt) {
    play();
  }

  /** Plays the audio associated with this bean */
  public void play() {
    // Loads lazily for instances built by a constructor, which never load a clip.
    if((audioClip == null) && (audioFilename != null)) {
      audioClip = loadAudio(audioFilename);
    }

    if(audioClip != null) {
      audioClip.play();
    }
  }

  /**
   * Loads the audio file with the given name.
   * @param audioName Filename of audio file to load
   */
  private AudioClip loadAudio(String audioName) {
    AudioClip clip = null;

    try {
      // A missing resource yields null; any exception is printed and the method returns null.
      URL url = getClass().getResource(audioName);
      clip = new AppletAudioClip(url);
    }

    catch(Exception e) {
      System.out.println("exception loading audio file " +
        audioName + ": " + e.getMessage());
    }

    return clip;
  }

  /**
   * <p>Handles saving bean's state to an output stream</p>
   * <p>Writes '<strong>serialVersionUID</strong>', then
   *  '<strong>versionNum</strong>', then the audio filename.</p>
   * @param out ObjectOutput for writing state's bytes to
   * @exception IOException thrown by the output stream
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    // The write order must match the read order in readExternal.
    out.writeLong(serialVersionUID);
    out.writeInt(versionNum);
    out.writeUTF(getAudioFilename());
  }

  /**
   * <p>Handles restoring the bean's state from an input stream</p>
   * <p>Throws if the serial version identifier does not match; the audio
   *  filename is only restored for version 1, other versions are ignored.</p>
   * @param in ObjectInput for reading state bytes from
   * @exception IOException thrown by the input stream
   * @exception ClassNotFoundException thrown when reconstructing state class
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    long serial = in.readLong();

    // Streams written with a different identifier are rejected.
    if(serial != serialVersionUID) {
      throw new IOException("Serial verion identifier mismatch in bean SoundPlayer");
    }

    int version = in.readInt();

    // For an unknown version, the filename set by the public no-arg constructor, beep.au, stays in
    // place.
    switch(version) {
      default  :
        break;
      case 1:
        setAudioFilename(in.readUTF());
        break;
    }
  }
}
