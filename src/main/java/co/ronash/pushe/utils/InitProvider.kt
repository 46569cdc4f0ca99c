/*
 * Gives a subclass a hook to run setup when Android creates the content provider, which happens as
 * the app process starts and before Application.onCreate. Every data operation is a no-op.
 */
package co.ronash.pushe.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

abstract class InitProvider : ContentProvider() {

    abstract fun initialize(context: Context)

    override fun onCreate(): Boolean {
        // When context is null, initialize is skipped, but true is still returned so the provider
        // counts as loaded.
        context?.let { initialize(it) }
        return true
    }

    /**
     * Insert, query, update, delete and getType all return null or 0, so the provider serves no
     * data.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
