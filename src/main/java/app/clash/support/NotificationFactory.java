/*
 * Builds notification data from service parameters. The title and stop text are copied over, and
 * the speed text is computed from the Core singleton and the only-statistics-proxy flag, which is
 * also passed on.
 */
package app.clash.support;

import com.follow.clash.core.Core;
import com.follow.clash.service.models.NotificationParams;
import com.follow.clash.service.models.TrafficKt;

public abstract class NotificationFactory {
	public static final notification.NotificationData createNotificationData(NotificationParams params) {
		return new notification.NotificationData(params.getTitle(),
			params.getStopText(),
			TrafficKt.getSpeedTrafficText(Core.INSTANCE, params.getOnlyStatisticsProxy()),
			params.getOnlyStatisticsProxy());
	}
}
