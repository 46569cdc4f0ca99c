/*
 * Plays a sound from a URL on the notification stream using the given MediaPlayer, then stops it
 * on a computation thread five seconds later if it is still playing.
 */
package co.ronash.pushe.notification

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import co.ronash.pushe.internal.Schedulers
import co.ronash.pushe.utils.log.NoLog
import java.util.concurrent.TimeUnit

class SoundPlayer(private val url: String, private val mediaPlayer: MediaPlayer) {
    fun play() {

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)

        // AudioAttributes exist only from API 21; older devices rely on the stream type set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .build()
            mediaPlayer.setAudioAttributes(audioAttributes)
        }

        mediaPlayer.setDataSource(url)
        // Loads the source synchronously on the calling thread, and start() needs a prepared
        // player.
        mediaPlayer.prepare()
        mediaPlayer.start()
        // Stop the sound after five seconds if it is still playing
        Schedulers.computation().scheduleDirect(Runnable {
            // Errors from checking or stopping the player are caught and logged here, because this
            // runs later on a scheduler thread, away from the caller of play().
            try {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
            } catch (e: Exception) {
                NoLog.withTags("Notification").error("Error in stopping media player of notification's sound")
            }
        }, 5L, TimeUnit.SECONDS)
    }
}
