/*
 * Keeps the three user ids in shared preferences through RxSharedPreferences; each read goes
 * straight to the stored value.
 */
package co.ronash.pushe

import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * The ids the server gave this user (type 62): custom id, email and phone number. An id the
 * server sends as null is removed.
 */
class CustomIdHolder(rxPreferences: RxSharedPreferences) {
    /**
     * An id that was never set reads as the empty string.
     */
    private val customIdPreference = rxPreferences.getString("custom_id", "")
    private val emailPreference = rxPreferences.getString("email", "")
    private val phoneNumberPreference = rxPreferences.getString("phone_number", "")

    val customId: String get() = customIdPreference.get()
    val email: String get() = emailPreference.get()
    val phoneNumber: String get() = phoneNumberPreference.get()

    fun setIds(customId: String?, email: String?, phoneNumber: String?) {
        // A null id is stored as empty, so a reader cannot tell a cleared id from one that was
        // never set.
        customIdPreference.set(customId ?: "")
        emailPreference.set(email ?: "")
        phoneNumberPreference.set(phoneNumber ?: "")
    }
}
