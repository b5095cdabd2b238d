import static org.junit.Assert.*;

import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ClockTest {

    // An interval of 0 minutes makes the alarm due at each tick of the clock, once a second.

    @Test
    public void alarmReachesAddedListenersWhileOn() throws Exception {
        Clock clock = new Clock();
        Semaphore kept = new Semaphore(0), removed = new Semaphore(0);
        ActionListener gone = e -> removed.release();
        clock.addActionListener(e -> kept.release());
        clock.addActionListener(gone);
        clock.removeActionListener(gone);
        clock.setAlarmInterval(0);

        assertFalse("the alarm went off while off", kept.tryAcquire(1500, TimeUnit.MILLISECONDS));
        clock.setAlarm(true);
        assertTrue("no alarm while on", kept.tryAcquire(3, TimeUnit.SECONDS));
        assertEquals(0, removed.availablePermits());
    }

    @Test
    public void restoredClockTicksAndKeepsItsAlarm() throws Exception {
        Clock clock = new Clock();
        clock.setAlarmInterval(0);
        clock.setAlarm(true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try(ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(clock);
        }
        Clock restored = (Clock)new ObjectInputStream(
          new ByteArrayInputStream(bytes.toByteArray())).readObject();
        Semaphore alarms = new Semaphore(0);
        restored.addActionListener(e -> alarms.release());
        assertTrue("a restored clock did not tick", alarms.tryAcquire(3, TimeUnit.SECONDS));
    }

    @Test
    public void beanInfoDescribesPropertiesAlarmAndIcons() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(Clock.class, Clock.class.getSuperclass());
        PropertyDescriptor[] properties = info.getPropertyDescriptors();
        String[][] expected = {{"alarm", "Alarm"}, {"alarmInterval", "Alarm Interval (min)"},
          {"dateColor", "Date Color"}, {"timeColor", "Time Color"}};
        assertEquals(expected.length, properties.length);
        for(int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], properties[i].getName());
            assertEquals(expected[i][1], properties[i].getDisplayName());
        }
        assertEquals("timeColor", properties[info.getDefaultPropertyIndex()].getName());

        EventSetDescriptor[] events = info.getEventSetDescriptors();
        assertEquals(1, events.length);
        assertEquals("alarm", events[0].getDisplayName());
        assertEquals(ActionListener.class, events[0].getListenerType());
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_32x32));
    }
}
