// Stand-in for OneSignal (not served): keeps the notification-opened handler the app registers, for the caller that opens a notification.
package b.a;

public class t3 {
    private static t notificationOpenedHandler;

    public interface t {
        void a(o2 result);
    }

    public static void setNotificationOpenedHandler(t handler) {
        notificationOpenedHandler = handler;
    }

    public static t getNotificationOpenedHandler() {
        return notificationOpenedHandler;
    }
}
