package app.clash.support;

import static org.junit.Assert.assertEquals;

import com.follow.clash.core.Core;
import com.follow.clash.service.models.NotificationParams;

import java.util.Locale;

import notification.NotificationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationFactoryTest {
    @Test
    public void buildsTheNotificationWithTheProxiedSpeed() {
        Locale.setDefault(Locale.US);
        Core.INSTANCE.getTraffic(false);
        Core.INSTANCE.onTraffic(100, 100, false);
        Core.INSTANCE.onTraffic(1536, 512, true);
        NotificationData data =
            NotificationFactory.createNotificationData(new NotificationParams("Clash", "Stop", true));
        assertEquals(new NotificationData("Clash", "Stop", "↑ 1.5KB/s ↓ 512B/s", true), data);
    }
}
