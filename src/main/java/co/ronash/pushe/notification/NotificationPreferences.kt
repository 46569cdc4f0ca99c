/*
 * Keeps notification settings in shared preferences: two boolean flags, which default to true when
 * no value is stored, and a persisted set of strings created through the preference store. The
 * handler can be read from outside but only assigned inside this class.
 */
package co.ronash.pushe.notification

import android.content.Context
import co.ronash.pushe.utils.ElementSet
import co.ronash.pushe.utils.PreferenceStore
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

internal class NotificationPreferences(private val context: Context,
                              rxPreferences: RxSharedPreferences,
                              storageFactory: PreferenceStore) {
    private val notificationsEnabledPrefs: Preference<Boolean> =
            rxPreferences.getBoolean("notifications_enabled", true)
    /**
     * A set of strings kept under the key "used_one_time_keys"; callers hold the reference
     * directly to query or change it.
     */
    val usedOneTimeKeys: ElementSet<String> =
            storageFactory.createSetPreference("used_one_time_keys", String::class.java)
    private val customSoundEnabledPrefs: Preference<Boolean> =
            rxPreferences.getBoolean("custom_sound_enabled", true)

    var handler: NotificationListener? = null
        private set

    /**
     * Reads the stored value on each access, so a value written elsewhere under the same key shows
     * up without rebuilding this object.
     */
    val isNotificationsEnabled: Boolean
        get() = notificationsEnabledPrefs.get()


    val isCustomSoundEnabled: Boolean
        get() = customSoundEnabledPrefs.get()

}
