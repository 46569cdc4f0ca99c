/*
 * Maps each media URL to one file in a cache subfolder, so the downloader and the cleanup in
 * remove use the same path for a URL.
 */
package co.ronash.pushe.notification.media

import android.content.Context
import java.io.File

/**
 * The notifications' downloaded media, kept in the app's cache folder by URL.
 */
class MediaLoader(private val context: Context) {
    private val cacheDir: File
        get() = File(context.cacheDir, "pushe_media").apply { mkdirs() }

    /**
     * The file name is the URL's hash in hex, so a hash of -1 gives "ffffffff".
     */
    fun file(url: String): File = File(cacheDir, Integer.toHexString(url.hashCode()))

    /** Drops the cached media of these URLs. */
    fun remove(urls: Collection<String?>) {
        urls.filterNotNull().forEach { file(it).delete() }
    }
}
