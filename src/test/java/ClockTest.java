/*
 * Checks the Clock bean: alarms reach only listeners still registered and only while the alarm is
 * on, a serialized and restored Clock ticks again with its alarm settings, and introspection
 * reports its properties, alarm event set and icons.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionListener;
import java.beans.EventSetDescriptor;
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

        // With the alarm off alarmDue returns false, so 1.5 s, more than a full tick, passes with
        // no permit.
        assertFalse("the alarm went off while off", kept.tryAcquire(1500, TimeUnit.MILLISECONDS));
        clock.setAlarm(true);
        // Switching on sets alarmSince to now, and with interval 0 the very next tick is due, so a
        // permit should come within about a second.
        assertTrue("no alarm while on", kept.tryAcquire(3, TimeUnit.SECONDS));
        assertEquals(0, removed.availablePermits());
    }

    @Test
    public void restoredClockTicksAndKeepsItsAlarm() throws Exception {
        Clock clock = new Clock();
        clock.setAlarmInterval(0);
        clock.setAlarm(true);
        // alarm and alarmInterval survive serialization, while readObject calls start, giving the
        // copy its own thread and a fresh alarmSince; listeners are transient, so the copy has
        // none until the next line.
        Clock restored = BeanChecks.restored(clock);
        Semaphore alarms = new Semaphore(0);
        restored.addActionListener(e -> alarms.release());
        assertTrue("a restored clock did not tick", alarms.tryAcquire(3, TimeUnit.SECONDS));
    }

    @Test
    public void beanInfoDescribesPropertiesAlarmAndIcons() throws Exception {
        EventSetDescriptor[] events = BeanChecks.assertDescribed(Clock.class, "timeColor",
          "alarm", "Alarm", "alarmInterval", "Alarm Interval (min)",
          "dateColor", "Date Color", "timeColor", "Time Color").getEventSetDescriptors();
        assertEquals(1, events.length);
        assertEquals("alarm", events[0].getDisplayName());
        assertEquals(ActionListener.class, events[0].getListenerType());
    }
}
