/*
 * Fills a log item with an exception and the fragment it concerns, for use as a logging block.
 */
package co.ronash.pushe.analytics

import android.support.v4.app.Fragment
import co.ronash.pushe.utils.log.LogItem

class FragmentErrorReporter(
        private val exception: Exception,
        private val fragment: Fragment
) : (LogItem) -> Unit {
    override fun invoke(it: LogItem) {
        it.setError(exception)
        // canonicalName is null for anonymous or local fragment classes.
        it.putData("Fragment Name", fragment.javaClass.canonicalName)
        it.putData("Fragment Id", fragment.id)
    }
}
