package notification;

import com.follow.clash.service.models.NotificationParams;

/**
 * Shows the running service's notification with the given texts.
 */
public interface NotificationController {
    /**
     * Called with the texts to show; the speed line is not part of the params.
     */
    void updateNotification(NotificationParams params);
}
