/*
 * Acts as a NotificationCompat extender that gives the builder the service's custom content view
 * and returns the same builder, so it can be chained.
 */
package app.push;

import androidx.core.app.NotificationCompat;

import com.dalrilia.pushnotificationhandler.NotificationServiceExtension;

public final class CustomContentExtender implements NotificationCompat.Extender {
    public final NotificationServiceExtension service;

    public CustomContentExtender(NotificationServiceExtension service) {
        this.service = service;
    }

    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        // contentView is read when extend runs, not when this extender is built.
        return builder.setCustomContentView(service.contentView);
    }
}
