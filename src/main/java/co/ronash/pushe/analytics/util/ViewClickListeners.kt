/*
 * Reads the click listener currently attached to a View through reflection on non-public framework
 * fields. On API 14 and later the listener sits inside the view's ListenerInfo holder; on older
 * releases it is a field of View itself. Missing classes or fields and access failures are logged
 * and give null, as does a view with no listener info.
 */
package co.ronash.pushe.analytics.util

import android.annotation.TargetApi
import android.os.Build
import android.view.View
import co.ronash.pushe.utils.log.NoLog

// Reads the click listener currently set on the view through reflection
fun getOnClickListener(view: View): View.OnClickListener?{
    // ICE_CREAM_SANDWICH is API level 14, where the listener moved from View into the ListenerInfo
    // holder.
    return if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        getOnClickListenerFromInfo(view)
    else
        getLegacyOnClickListener(view)
}

private fun getLegacyOnClickListener(view: View): View.OnClickListener? {

    try {
        val viewClass = Class.forName("android.view.View")
        val clickListenerField = viewClass.getDeclaredField("mOnClickListener")
        // Making the field accessible lets get read it despite its Java access modifier.
        clickListenerField.isAccessible = true
        return clickListenerField.get(view) as View.OnClickListener?
    } catch (nsfe: NoSuchFieldException) {
        NoLog.withTags("Reflection").error("No Such Field.")
    } catch (iae: IllegalAccessException) {

        NoLog.withTags("Reflection").error("Illegal Access.")

    } catch (cnfe: ClassNotFoundException) {

        NoLog.withTags("Reflection").error("Class Not Found.")

    }

    // Reached only after a caught reflection failure.
    return null

}

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
private fun getOnClickListenerFromInfo(view: View): View.OnClickListener? {

    try {
        val viewClass = Class.forName("android.view.View")
        val listenerInfoField = viewClass.getDeclaredField("mListenerInfo")
        // Stays null when the view has no listener info yet, which then leads to returning null.
        var listenerInfo: Any? = null
        if (listenerInfoField != null) {
            listenerInfoField.isAccessible = true
            listenerInfo = listenerInfoField.get(view)
        }
        // The "$" is escaped because ListenerInfo is a nested class whose binary name is
        // View$ListenerInfo.
        val listenerInfoClass = Class.forName("android.view.View\$ListenerInfo")
        val clickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener")
        if (clickListenerField != null && listenerInfo != null) {
            return clickListenerField.get(listenerInfo) as View.OnClickListener?
        }
    } catch (nsfe: NoSuchFieldException) {
        NoLog.withTags("Reflection").error("No Such Field.")
    } catch (iae: IllegalAccessException) {
        NoLog.withTags("Reflection").error("Illegal Access.")
    } catch (cnfe: ClassNotFoundException) {
        NoLog.withTags("Reflection").error("Class Not Found.")
    }

    // Reached after a caught failure or when the view has no listener info.
    return null
}
