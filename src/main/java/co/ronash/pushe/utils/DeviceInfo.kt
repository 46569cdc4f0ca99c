/*
 * Reports device details: screen pixels from the context's display metrics, and model, OS release
 * and manufacturer from Build constants, which need no context.
 */
package co.ronash.pushe.utils

import android.content.Context
import android.graphics.Point
import android.os.Build

class DeviceInfo(private val context: Context) {

    /**
     * Each read builds a new Point from the current display metrics.
     */
    val screenSize: Point
        get() {
            val size = Point()
            context.resources.displayMetrics.apply {
                size.set(widthPixels, heightPixels)
            }
            return size
        }

    companion object {

        @JvmStatic
        val model: String
            get() = Build.MODEL

        @JvmStatic
        val osVersion: String
            get() = Build.VERSION.RELEASE

        @JvmStatic
        val manufacturer: String
            get() = Build.MANUFACTURER
    }
}
