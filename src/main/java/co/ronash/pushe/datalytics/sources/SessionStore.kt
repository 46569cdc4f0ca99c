package co.ronash.pushe.datalytics.sources

import android.content.SharedPreferences
import co.ronash.pushe.datalytics.messages.upstream.AppIsHiddenMessage
import co.ronash.pushe.utils.PackageInfoReader

/**
 * Whether the app is hidden (has no enabled launcher activity). The last state sent is kept, so a
 * state is reported once, when it changes.
 */
internal class SessionStore(private val packageInfoReader: PackageInfoReader, private val preferences: SharedPreferences) {

    fun getHiddenAppChange(): AppIsHiddenMessage? {
        val isHidden = packageInfoReader.isAppDisabled()
        if (preferences.contains(KEY_APP_HIDDEN) && preferences.getBoolean(KEY_APP_HIDDEN, false) == isHidden) {
            return null
        }
        preferences.edit().putBoolean(KEY_APP_HIDDEN, isHidden).apply()
        return AppIsHiddenMessage(isHidden)
    }

    companion object {
        private const val KEY_APP_HIDDEN = "datalytics_app_hidden"
    }
}
