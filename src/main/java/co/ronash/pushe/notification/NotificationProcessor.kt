/*
 * Turns one NotificationMessage into an Android Notification. build runs each part inside step,
 * which reports failures to the error tracker and either aborts the whole build or skips that
 * part. Images are downloaded first and applied in later steps. On newer Android, the finished
 * notification may be rebuilt once with a bitmap small icon. Problems such as an unknown icon name
 * or a bad LED color are recorded without failing the build.
 */
package co.ronash.pushe.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.widget.RemoteViews
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.notification.media.ImageDownloader
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.notification.messages.downstream.createNotificationMessageAdapter
import co.ronash.pushe.utils.log.NoLog
import ir.dalviro.successtools.R

/**
 * Builds the Android notification of one message step by step. A step that fails is recorded;
 * the build then fails (and its task is retried) until that step's attempts are exhausted, after
 * which the notification is built without it.
 */
internal class NotificationProcessor(private val message: NotificationMessage,
                                     private val context: Context,
                                     private val notificationSettings: NotificationPreferences,
                                     private val errorHandler: NotificationErrorTracker,
                                     private val imageDownloader: ImageDownloader,
                                     private val moshi: MoshiProvider) {

    private val logger = NoLog.withTags("Notification")

    fun build(): Notification {
        // Nothing else can run without a builder, so if this step is skipped after exhaustion the
        // build fails outright.
        val builder = step(BuildStep.CREATE_BUILDER) { createBuilder() }
                ?: throw NotificationBuildException("Unable to create notification builder")

        step(BuildStep.CONTENT) {
            builder.setContentTitle(message.title)
            builder.setContentText(message.content)
            message.summary?.let { builder.setSubText(it) }
        }
        // Each download is its own step. A skipped download yields null and later steps leave that
        // part out; for example, STYLE falls back to big text when the picture is missing.
        val image = message.imageUrl?.let { url -> step(BuildStep.IMAGE_DOWNLOAD) { imageDownloader.downloadImage(url) } }
        val largeIcon = message.iconUrl?.let { url -> step(BuildStep.ICON_DOWNLOAD) { imageDownloader.downloadImage(url) } }
        val smallIcon = message.smallIconUrl?.let { url -> step(BuildStep.SMALL_ICON_DOWNLOAD) { imageDownloader.downloadImage(url) } }
        val bigIcon = message.bigIconUrl?.let { url -> step(BuildStep.LARGE_ICON_DOWNLOAD) { imageDownloader.downloadImage(url) } }
        val background = message.justImgUrl?.let { url -> step(BuildStep.BACKGROUND_IMAGE_DOWNLOAD) { imageDownloader.downloadImage(url) } }

        step(BuildStep.ICON) { largeIcon?.let { builder.setLargeIcon(it) } }
        step(BuildStep.SMALL_ICON) { builder.setSmallIcon(smallIconResource()) }
        step(BuildStep.STYLE) { setStyle(builder, image, bigIcon) }
        step(BuildStep.CUSTOM_LAYOUT) {
            background?.let {
                val views = RemoteViews(context.packageName, R.layout.pushe_custom_notification)
                views.setImageViewBitmap(R.id.pushe_notif_bkgrnd_image, it)
                builder.setCustomContentView(views)
            }
        }
        step(BuildStep.ACTION_INTENT) {
            builder.setContentIntent(actionIntent(NotificationConstants.ACTION_CLICKED, null))
        }
        step(BuildStep.DISMISS_INTENT) {
            builder.setDeleteIntent(actionIntent(NotificationConstants.ACTION_DISMISSED, null))
        }
        step(BuildStep.BUTTONS) {
            // Buttons are added in ascending order. A button icon name that is null or not found
            // gives 0, which makes an action with no icon.
            message.buttons.sortedBy { it.order }.forEach { button ->
                builder.addAction(drawable(button.icon), button.content, actionIntent(NotificationConstants.ACTION_CLICKED, button.id))
            }
        }
        step(BuildStep.SOUND) {
            // When a custom sound is set and enabled, the controller plays it after publishing, so
            // the default sound is left off here.
            if (message.soundUrl.isNullOrBlank() || !notificationSettings.isCustomSoundEnabled) {
                builder.setDefaults(Notification.DEFAULT_SOUND)
            }
        }
        step(BuildStep.LED) { setLights(builder) }
        // Maps the priority onto the compat range -2 to 2. For example, 3 becomes 0, 5 becomes 2,
        // and 0 becomes -3, which is clamped to -2.
        step(BuildStep.PRIORITY) { builder.priority = (message.priority - 3).coerceIn(NotificationCompat.PRIORITY_MIN, NotificationCompat.PRIORITY_MAX) }
        step(BuildStep.TICKER) { message.ticker?.let { builder.setTicker(it) } }
        // A permanent push is ongoing and not auto-cancelled; any other notification is cleared
        // when tapped.
        step(BuildStep.ON_GOING) { builder.setOngoing(message.permanentPush) }
        step(BuildStep.AUTO_CANCEL) { builder.setAutoCancel(!message.permanentPush) }
        val notification = step(BuildStep.FINALIZE) { builder.build() }
                ?: throw NotificationBuildException("Unable to build notification")
        // The support builder takes resource small icons only; the platform's builder, recovered from
        // the notification (Android 7 on), takes the downloaded bitmap.
        if (smallIcon == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return notification
        // Failures here count against the same SMALL_ICON step as the resource icon above. Once
        // that step is exhausted, the notification keeps its resource icon.
        return step(BuildStep.SMALL_ICON) {
            Notification.Builder.recoverBuilder(context, notification).setSmallIcon(Icon.createWithBitmap(smallIcon)).build()
        } ?: notification
    }

    /**
     * Returns the block's value, or null once the tracker says this step has used up its attempts.
     * Before that, a failure is rethrown as NotificationException so the whole build fails. A
     * block that returns null itself looks the same as a skipped step.
     */
    private fun <T> step(step: BuildStep, block: () -> T): T? {
        return try {
            block()
        } catch (ex: Exception) {
            errorHandler.recordStepFailure(message, step)
            if (!errorHandler.isStepExhausted(message, step)) {
                throw NotificationException("Notification build step $step failed", ex)
            }
            logger.warn("Notification build step $step failed and is skipped", ex)
            null
        }
    }

    private fun createBuilder(): NotificationCompat.Builder {
        // On Android 8 and above, a missing channel is created with default importance and an
        // existing channel is reused unchanged. Below that, the channel id has no effect.
        val channelId = message.notifChannelId ?: NotificationConstants.DEFAULT_CHANNEL_ID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(
                        NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
            }
        }
        return NotificationCompat.Builder(context, channelId)
    }

    private fun smallIconResource(): Int {
        val named = drawable(message.smallIcon)
        // A name that is given but not found is recorded as a validation error, and the build goes
        // on with a fallback icon.
        if (message.smallIcon != null && named == 0) {
            errorHandler.recordError(message, ValidationError.ICON_NOT_EXIST)
        }
        // The fallback order is the named drawable, then the app's icon, then a platform info
        // icon. Both getIdentifier and a missing app icon give 0.
        return named.takeIf { it != 0 }
                ?: context.applicationInfo.icon.takeIf { it != 0 }
                ?: android.R.drawable.ic_dialog_info
    }

    private fun drawable(name: String?): Int = name?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0

    private fun setStyle(builder: NotificationCompat.Builder, image: Bitmap?, bigIcon: Bitmap?) {
        // A picture takes precedence over big text, and with neither no style is set. The big
        // title and text fall back to the normal title and content.
        if (image != null) {
            builder.setStyle(NotificationCompat.BigPictureStyle()
                    .bigPicture(image)
                    .bigLargeIcon(bigIcon)
                    .setBigContentTitle(message.bigTitle ?: message.title)
                    .setSummaryText(message.bigContent ?: message.content))
        } else if (message.bigContent != null) {
            builder.setStyle(NotificationCompat.BigTextStyle()
                    .setBigContentTitle(message.bigTitle ?: message.title)
                    .bigText(message.bigContent))
        }
    }

    private fun setLights(builder: NotificationCompat.Builder) {
        val ledColor = message.ledColor ?: return
        // An unparseable color such as "#12" is a validation error, not a step failure, so the
        // lights are simply left off.
        val color = try {
            Color.parseColor(ledColor)
        } catch (ex: IllegalArgumentException) {
            errorHandler.recordError(message, ValidationError.LED_WRONG_FORMAT)
            return
        }
        builder.setLights(color, message.ledOnTime, message.ledOffTime)
    }

    private fun actionIntent(action: String, buttonId: String?): PendingIntent {
        // The whole message is attached as JSON, so the service can act on the tap or dismissal
        // from the intent alone.
        val intent = Intent(context, NotificationActionService::class.java)
                .putExtra(NotificationConstants.EXTRA_NOTIFICATION,
                        NotificationMessage.createNotificationMessageAdapter(moshi.moshi).toJson(message))
                .putExtra(NotificationConstants.EXTRA_ACTION, action)
                .putExtra(NotificationConstants.EXTRA_BUTTON_ID, buttonId)
        // The request code must differ per message, action and button. These intents differ only
        // in extras, which PendingIntent matching ignores, so a shared code with
        // FLAG_UPDATE_CURRENT would overwrite another button's extras.
        val requestCode = "${message.messageId}/$action/$buttonId".hashCode()
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
