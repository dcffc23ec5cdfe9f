// Stand-in for JPush's NotificationMessage (not served): a push notification the user opened.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent + "'}";
    }
}
