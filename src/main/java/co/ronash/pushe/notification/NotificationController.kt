/*
 * Checks, schedules and publishes downstream notification messages. handle applies the enable and
 * repeat rules, then either sets an alarm for a future time or calls show. show puts the message
 * and a timestamp into a build task, which later calls buildAndPublish or, once its attempts run
 * out, onBuildFailed. Publishing records the one-time key and the publish time that later handle
 * calls and reports rely on. notificationId gives notify and cancel the same id.
 */
package co.ronash.pushe.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.PowerManager
import android.support.v4.app.NotificationManagerCompat
import androidx.work.Data
import co.ronash.pushe.PusheLifecycle
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.scheduleIo
import co.ronash.pushe.internal.task.TaskScheduler
import co.ronash.pushe.notification.media.ImageDownloader
import co.ronash.pushe.notification.media.MediaLoader
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.notification.messages.downstream.createNotificationMessageAdapter
import co.ronash.pushe.notification.tasks.NotificationBuildTask
import co.ronash.pushe.notification.tasks.NotificationBuildTaskSpec
import co.ronash.pushe.utils.Clock
import co.ronash.pushe.utils.PackageInfoReader
import co.ronash.pushe.utils.log.NoLog

/**
 * Decides by the module's rules whether a notification message is shown, and shows it: a message
 * for later is left to an alarm (ScheduledNotificationReceiver), the others are built by
 * NotificationBuildTask and published. Each outcome is reported upstream.
 */
internal class NotificationController(private val context: Context,
                                      private val notificationBuilderFactory: NotificationBuilderFactory,
                                      private val notificationReporter: NotificationReporter,
                                      private val notificationBuilder: NotificationBuilder,
                                      private val mediaLoader: MediaLoader,
                                      private val taskScheduler: TaskScheduler,
                                      private val moshi: MoshiProvider,
                                      private val notificationSettings: NotificationPreferences,
                                      private val notificationImage: NotificationImage,
                                      private val notificationErrorTracker: NotificationErrorTracker,
                                      private val pusheLifecycle: PusheLifecycle,
                                      private val packageInfoReader: PackageInfoReader,
                                      private val imageDownloader: ImageDownloader,
                                      private val pusheConfig: ConfigReader) {

    private val logger = NoLog.withTags("Notification")

    /**
     * A downstream notification message: checked against the rules, then shown now or at its
     * scheduled time.
     */
    fun handle(message: NotificationMessage) {
        // The checks run in order and the first match is the only status reported. For example,
        // with notifications off both in config and in the app, only PUSHE_DISABLED is reported.
        val status = when {
            !pusheConfig.get("notification_enabled", true) -> NotificationStatus.PUSHE_DISABLED
            !notificationSettings.isNotificationsEnabled -> NotificationStatus.APP_DISABLED
            !NotificationManagerCompat.from(context).areNotificationsEnabled() -> NotificationStatus.SYSTEM_DISABLED
            // A key joins usedOneTimeKeys only after a successful publish. A second message with
            // the same key is then dropped here, while a message that failed to build does not
            // block a resend.
            message.oneTimeKey != null && message.oneTimeKey in notificationSettings.usedOneTimeKeys -> NotificationStatus.NOT_PUBLISHED_OTK
            // The installed version is read only when the message sets updateToAppVersion. With 40
            // in the message and version code 42 installed, 42 >= 40 holds and the message is not
            // published.
            message.updateToAppVersion?.let { appVersionCode() >= it } == true -> NotificationStatus.NOT_PUBLISHED_UPDATE
            else -> null
        }
        if (status != null) {
            logger.info("Notification ${message.messageId} is not shown: $status")
            notificationReporter.reportStatus(message, status)
            return
        }

        val scheduledTime = message.scheduledTime
        // A scheduled time equal to or before now is shown at once, as is a message with no
        // scheduled time.
        if (scheduledTime != null && scheduledTime.time > Clock.currentMillis()) {
            scheduleAlarm(message, scheduledTime.time)
        } else {
            show(message)
        }
    }

    /**
     * Schedules the notification's build now.
     */
    fun show(message: NotificationMessage) {
        // The message reaches the task as JSON. DATA_RECEIVED_AT is stamped here, so the expiry
        // check in buildAndPublish counts from this call, not from when the message first arrived.
        val data = Data.Builder()
                .putString(NotificationBuildTask.DATA_MESSAGE, NotificationMessage.createNotificationMessageAdapter(moshi.moshi).toJson(message))
                .putLong(NotificationBuildTask.DATA_RECEIVED_AT, Clock.currentMillis())
                .build()
        taskScheduler.scheduleTask(NotificationBuildTaskSpec(message), data)
    }

    /**
     * Run by NotificationBuildTask: a message older than the notification lifetime is reported
     * expired; otherwise it is built, published and reported.
     */
    fun buildAndPublish(message: NotificationMessage, receivedAt: Long) {
        // The default is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. A message stamped at T and
        // built at T + 259,200,001 ms is reported EXPIRED and never shown.
        val lifetime = pusheConfig.get("notif_expiration_time", 3L * 24 * 60 * 60 * 1000)
        if (Clock.currentMillis() - receivedAt > lifetime) {
            notificationReporter.reportStatus(message, NotificationStatus.EXPIRED)
            return
        }

        // A failing build throws out of this method before anything is posted or reported, and the
        // exception goes to the calling task.
        val notification = notificationBuilderFactory.create(message).build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId(message), notification)
        // These steps run only after notify succeeded. The key blocks repeats in handle, and the
        // publish time is what later action and install reports carry.
        message.oneTimeKey?.let { notificationSettings.usedOneTimeKeys.add(it) }
        notificationBuilder.onNotificationPublished(message.messageId)
        notificationReporter.reportStatus(message, NotificationStatus.PUBLISHED)
        // The image URLs the processor downloaded are passed for removal once the notification is
        // posted, nulls included as they stand.
        mediaLoader.remove(listOf(message.imageUrl, message.iconUrl, message.bigIconUrl, message.justImgUrl))

        if (message.wakeScreen) wakeScreen()
        val soundUrl = message.soundUrl
        // This is the counterpart of the processor's SOUND step, which sets the default sound only
        // when this branch will not run, so only one sound is used.
        if (!soundUrl.isNullOrBlank() && notificationSettings.isCustomSoundEnabled) {
            scheduleIo {
                try {
                    // This runs off the calling thread. A failure is only logged, because the
                    // notification is already posted and reported.
                    SoundPlayer(soundUrl, MediaPlayer()).play()
                } catch (ex: Exception) {
                    logger.warn("Unable to play notification sound", ex)
                }
            }
        }
    }

    /** Reports a notification whose build ran out of attempts. */
    fun onBuildFailed(message: NotificationMessage) {
        notificationReporter.reportStatus(message, NotificationStatus.FAILED)
    }

    fun cancel(message: NotificationMessage) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This uses the same tag-or-id hash as notify, so cancelling one message of a tag removes
        // whichever notification of that tag is showing.
        notificationManager.cancel(notificationId(message))
    }


    private fun appVersionCode(): Long =
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()

    private fun scheduleAlarm(message: NotificationMessage, time: Long) {
        logger.info("Notification ${message.messageId} is scheduled for $time")
        val intent = Intent(context, ScheduledNotificationReceiver::class.java)
                .putExtra("message", NotificationMessage.createNotificationMessageAdapter(moshi.moshi).toJson(message))
        // The request code comes from the message id and FLAG_UPDATE_CURRENT is set. Handling the
        // same message again updates the existing pending intent, and setting the alarm with it
        // replaces the earlier alarm instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(context, message.messageId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock time and wakes the device. The platform may deliver set()
        // alarms later than the requested time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
    }

    private fun wakeScreen() {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        @Suppress("DEPRECATION")
        powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "pushe:notification")
                .acquire(3000)
    }

    companion object {
        /** The Android id of a message's notification: messages of one tag replace each other. */
        fun notificationId(message: NotificationMessage) = (message.tag ?: message.messageId).hashCode()
    }
}
