/*
 * Adapts a no-argument lambda into a View.OnClickListener that runs it on every click, ignoring
 * which view was clicked.
 */
package co.ronash.pushe.analytics.util

import android.view.View

class ButtonClickListener(private val buttonOnClick: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        buttonOnClick()
    }
}
