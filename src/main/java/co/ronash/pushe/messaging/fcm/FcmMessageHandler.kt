/*
 * Stores the FCM token in a shared preference, so it survives restarts and can be observed.
 */
package co.ronash.pushe.messaging.fcm

import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable

/**
 * Keeps the FCM token the module was given.
 */
class FcmMessageHandler(rxPreferences: RxSharedPreferences, private val fcmClient: FcmClient) {
    private val tokenPreference = rxPreferences.getString("fcm_token", "")

    val token: String get() = tokenPreference.get()

    /** The kept token, then each new one. */
    val tokenChanges: Observable<String> get() = tokenPreference.asObservable()

    /**
     * Subscribers of tokenChanges receive each value saved here.
     */
    fun saveToken(token: String) {
        tokenPreference.set(token)
    }
}
