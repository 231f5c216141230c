/*
 * Static wrappers around single Android platform calls for notification channels, job scheduling
 * constraints and text paint font variations. The channel settings act on a NotificationChannel
 * object, so they take effect only if made before the channel is registered with the
 * NotificationManager.
 */
package app.calendar.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.text.TextPaint;

public abstract class NotificationChannels {

    public static NotificationChannel getAvailabilityChannel(
            NotificationManager note) {
        // Returns null when no channel with this id has been created.
        return note.getNotificationChannel(
                "com.google.android.gms.availability"
        );
    }
    /**
     * Both reminder channels are high importance and differ here only in id; silenceChannel is the
     * call that removes sound.
     */
    public static NotificationChannel createReminderChannel(String label) {
        int level = NotificationManager.IMPORTANCE_HIGH;
        String id = "REMINDER";
        return new NotificationChannel(id, label, level);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setBatteryNotLowRequired(
            JobInfo.Builder builder,
            boolean requireBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requireBatteryNotLow);
    }

    public static void setFontVariation(
            TextPaint paint,
            String var) {
        paint.setFontVariationSettings(var);
    }
    public static NotificationChannel createSilentReminderChannel(String label) {
        int level = NotificationManager.IMPORTANCE_HIGH;
        String id = "REMINDER_SILENT";
        return new NotificationChannel(id, label, level);
    }

    /**
     * VISIBILITY_PUBLIC lets the full notification content show on the lock screen.
     */
    public static void setLockscreenPublic(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void setStorageNotLowRequired(
            JobInfo.Builder builder,
            boolean requireStorageNotLow) {
        builder.setRequiresStorageNotLow(requireStorageNotLow);
    }
    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void silenceChannel(NotificationChannel channel) {
        // A null sound and null attributes give the channel no notification sound.
        channel.setSound(null, null);
    }

    /**
     * Uses the same id that getAvailabilityChannel looks up.
     */
    public static NotificationChannel createAvailabilityChannel(String label) {
        int level = NotificationManager.IMPORTANCE_HIGH;
        String id = "com.google.android.gms.availability";
        return new NotificationChannel(id, label, level);
    }
}
