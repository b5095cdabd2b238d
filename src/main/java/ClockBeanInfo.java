import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ClockBeanInfo extends SimpleBeanInfo {

    /**
     * Both are set once when this class initializes; customizerClass stays null, so the bean is
     * described without a customizer.
     */
    private static final Class beanClass, customizerClass;

    static {
        try {
            // Looked up by simple name, so Clock must sit in the unnamed package and be loadable
            // by this class's loader.
            beanClass = Class.forName("Clock");
            customizerClass = null;
        }
        catch(Throwable t) {
            // Any lookup failure is thrown on unchanged, so class initialization fails instead of
            // leaving beanClass unset.
            throw rethrow(t);
        }
    }

    /**
     * @return beans property descriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each descriptor needs matching accessors on Clock, such as getTimeColor and
            // setTimeColor; if one is missing, the IntrospectionException is turned into an Error.
            PropertyDescriptor timeColor =
              new PropertyDescriptor("timeColor", beanClass);
            timeColor.setDisplayName("Time Color");

            PropertyDescriptor dateColor =
              new PropertyDescriptor("dateColor", beanClass);
            dateColor.setDisplayName("Date Color");

            PropertyDescriptor alarm =
              new PropertyDescriptor("alarm", beanClass);
            alarm.setDisplayName("Alarm");

            PropertyDescriptor alarmInterval =
              new PropertyDescriptor("alarmInterval", beanClass);
            alarmInterval.setDisplayName("Alarm Interval (min)");

            // Order matters: getDefaultPropertyIndex returns 0, which selects timeColor.
            PropertyDescriptor[] pd = {timeColor, dateColor, alarm, alarmInterval};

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
     * @return beans event set descriptors
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            try {
                // The set name action makes introspection expect addActionListener and
                // removeActionListener on Clock, taking an ActionListener.
                EventSetDescriptor alarmEvt =
                  new EventSetDescriptor(beanClass, "action",
                                         Class.forName("java.awt.event.ActionListener"),
                                         "actionPerformed");
                // Builders show this set as alarm, though its programmatic name stays action.
                alarmEvt.setDisplayName("alarm");

                EventSetDescriptor[] rv = {alarmEvt};

                return rv;
            }
            catch(IntrospectionException e) {
                throw new Error(e.toString());
            }
        }
        catch(Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * @return default event set index
     */
    public int getDefaultEventIndex() {return 0;}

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
        // Only the two colour sizes have icons; every other kind gets null.
        if(iconKind == ICON_COLOR_16x16) {
            return loadImage("ClockIcon16.gif");
        }

        if(iconKind == ICON_COLOR_32x32) {
            return loadImage("ClockIcon32.gif");
        }

        return null;
    }

    /**
     * Rethrows the given throwable unchanged, including checked exceptions,
     * without the caller having to declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates as is; the RuntimeException
        // return type exists only so callers can write throw rethrow(t).
        throw (T)thrown;
    }

}
