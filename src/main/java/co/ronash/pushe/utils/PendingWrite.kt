/*
 * Declares the hook a store uses to put a value's pending changes into one shared editor.
 */
package co.ronash.pushe.utils

import android.content.SharedPreferences

internal interface PendingWrite {
    fun writeTo(editor: SharedPreferences.Editor)
}
