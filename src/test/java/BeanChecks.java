import static org.junit.Assert.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** What the tests of the three beans share. */
class BeanChecks {

    /** Writes the bean to an object stream and reads it back, as builders save and load beans. */
    @SuppressWarnings("unchecked")
    static <T> T restored(T bean) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try(ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bean);
        }
        return (T)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    /**
     * Checks the bean's own properties, as name and display name pairs in name order, its default
     * property and its two colour icons, as the Introspector gives them.
     */
    static BeanInfo assertDescribed(Class<?> beanClass, String defaultProperty, String... names)
      throws Exception {
        // Stopping at the superclass leaves out what the bean only inherits from it.
        BeanInfo info = Introspector.getBeanInfo(beanClass, beanClass.getSuperclass());
        PropertyDescriptor[] properties = info.getPropertyDescriptors();
        // names holds pairs, so half its length is the property count; an odd last entry is never
        // checked.
        assertEquals(names.length / 2, properties.length);
        for(int i = 0; i < properties.length; i++) {
            assertEquals(names[2 * i], properties[i].getName());
            assertEquals(names[2 * i + 1], properties[i].getDisplayName());
        }
        // A bean with no default property gives index -1, and the array access throws instead of
        // failing the assertion.
        assertEquals(defaultProperty, properties[info.getDefaultPropertyIndex()].getName());
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_32x32));
        return info;
    }
}
