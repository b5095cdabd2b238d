/*
 * Describes the Marquee bean to builder tools: the static initializer loads the bean class by name
 * once, each call to getPropertyDescriptors builds fresh descriptors for its eight exposed
 * properties, and getIcon picks a GIF by icon kind. Methods returning null, such as
 * getMethodDescriptors, leave that part to normal introspection.
 */
import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class MarqueeBeanInfo extends SimpleBeanInfo {

    private static final Class beanClass, customizerClass;

    static {
        try {
            // Marquee sits in the default package, so the bare name resolves; any failure here
            // ends class initialization, so this BeanInfo cannot load.
            beanClass = Class.forName("Marquee");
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
            // Each descriptor needs a matching getter and setter on Marquee (isShadowedText for
            // the boolean); a missing one raises IntrospectionException, which is turned into an
            // Error below.
            PropertyDescriptor rate =
              new PropertyDescriptor("rate", beanClass);
            rate.setDisplayName("Scroll Speed");

            PropertyDescriptor width =
              new PropertyDescriptor("width", beanClass);
            width.setDisplayName("Display Width");

            PropertyDescriptor height =
              new PropertyDescriptor("height", beanClass);
            height.setDisplayName("Display Height");

            PropertyDescriptor message =
              new PropertyDescriptor("message", beanClass);
            message.setDisplayName("Message to Display");

            // Foreground and background get no display name, so builders show the property names.
            PropertyDescriptor foreground =
              new PropertyDescriptor("foreground", beanClass);

            PropertyDescriptor background =
              new PropertyDescriptor("background", beanClass);

            PropertyDescriptor shadowedText =
              new PropertyDescriptor("shadowedText", beanClass);
            shadowedText.setDisplayName("Display Text Shadow");

            PropertyDescriptor shadowColor =
              new PropertyDescriptor("shadowColor", beanClass);
            shadowColor.setDisplayName("Shadow Text Color");

            // Order matters: getDefaultPropertyIndex returns 3, which selects message in this
            // array.
            PropertyDescriptor[] pd = {rate, width, height, message,
              foreground, background, shadowedText, shadowColor};

            return pd;
        }

        catch(IntrospectionException e) {
            throw new Error(e.toString());
        }
    }

    /**
     * @return default property index
     */
    public int getDefaultPropertyIndex() {return 3;}

    /**
     * @return bean description information
     */
    public BeanDescriptor getBeanDescriptor() {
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
        if(iconKind == ICON_COLOR_16x16) {
            return loadImage("MarqueeIcon16.gif");
        }

        if(iconKind == ICON_COLOR_32x32) {
            return loadImage("MarqueeIcon32.gif");
        }

        return null;
    }

    /**
     * Rethrows the given throwable unchanged, including checked exceptions,
     * without the caller having to declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable passes through as it is; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T)thrown;
    }
}
