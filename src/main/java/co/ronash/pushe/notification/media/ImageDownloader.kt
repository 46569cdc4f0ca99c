/*
 * Turns an image URL into a Bitmap. MediaLoader picks the cache file, the stream is copied there
 * only when that file is absent, and the file is then decoded.
 */
package co.ronash.pushe.notification.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import co.ronash.pushe.notification.NotificationBuildException
import co.ronash.pushe.utils.HttpClient

/**
 * Downloads the notifications' images and icons over HttpClient. A downloaded file is kept in the
 * cache, so a retried build does not download it again.
 */
class ImageDownloader(private val context: Context, private val httpClient: HttpClient) {
    private val mediaLoader = MediaLoader(context)

    fun downloadImage(url: String): Bitmap {
        val file = mediaLoader.file(url)
        if (!file.exists()) {
            // The bytes go to a side file that is renamed only after copying ends, so an
            // interrupted download never leaves a file that the exists check would take as
            // complete.
            val partFile = java.io.File(file.path + ".part")
            HttpClient.openStream(url).use { input -> partFile.outputStream().use { input.copyTo(it) } }
            partFile.renameTo(file)
        }
        // A file that will not decode is deleted before the exception leaves, so the next attempt
        // downloads it again.
        return BitmapFactory.decodeFile(file.path)
                ?: throw NotificationBuildException("Unable to decode image downloaded from $url").also { file.delete() }
    }
}
