/*
 * Describes the SoundPlayer bean to builder tools, exposing audioFilename as its single property
 * and leaving methods to normal introspection; the bean class is loaded by name once, in the
 * static initializer.
 */
import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SoundPlayerBeanInfo extends SimpleBeanInfo {

    private static final Class beanClass, customizerClass;

    static {
        try {
            beanClass = Class.forName("SoundPlayer");
            customizerClass = null;
        }
        catch(Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * @return beans property descriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Requires getAudioFilename and setAudioFilename on SoundPlayer; edits made in a
            // builder go through the setter, which appends .au and loads the clip.
            PropertyDescriptor audioFilename =
              new PropertyDescriptor("audioFilename", beanClass);
            audioFilename.setDisplayName("Audio Filename");

            // With one entry, default property index 0 always points at audioFilename.
            PropertyDescriptor[] pd = {audioFilename};

            return pd;
        }
        catch(IntrospectionException e) {
            throw new Error(e.toString());
        }
    }

    /**
     * @return default property index
     */
    public int getDefaultPropertyIndex() {return 0;}

    /**
     * @return bean description information
     */
    public BeanDescriptor getBeanDescriptor() {
        // A null customizer class means builders use their default property sheet.
        return new BeanDescriptor(beanClass, customizerClass);
    }

    /**
     * @return bean method descriptors
     */
    public MethodDescriptor[] getMethodDescriptors() {return null;}


    /**
     * @return bean icon image
     */
    public Image getIcon(int iconKind) {
        // Only the two color sizes have icons; monochrome kinds get null.
        if(iconKind == ICON_COLOR_16x16) {
            return loadImage("SoundPlayerIcon16.gif");
        }

        if(iconKind == ICON_COLOR_32x32) {
            return loadImage("SoundPlayerIcon32.gif");
        }

        return null;
    }

    /**
     * Rethrows the given throwable unchanged, including checked exceptions,
     * without the caller having to declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable passes through unwrapped.
        throw (T)thrown;
    }
}
