// Stand-in for OneSignal (not served): the result of opening a notification; c is the notification.
package b.a;

public class o2 {
    public OSNotification c;

    public o2(OSNotification notification) {
        this.c = notification;
    }
}
