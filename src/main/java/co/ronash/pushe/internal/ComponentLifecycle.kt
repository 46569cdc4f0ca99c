/*
 * Abstract base whose two initialization hooks each receive an Android Context.
 */
package co.ronash.pushe.internal

import android.content.Context
import android.content.pm.PackageManager

abstract class ComponentLifecycle {
    /**
     * Java callers must handle PackageManager.NameNotFoundException from implementations.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun preInitialize(context: Context)

    abstract fun postInitialize(context: Context)
}
