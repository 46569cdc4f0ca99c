/*
 * Gives lazy access to FirebaseMessaging, creating a Firebase app from the module's FCM settings
 * only when the process has none.
 */
package co.ronash.pushe.messaging.fcm

import android.content.Context
import co.ronash.pushe.PusheConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The module's FCM client. The Firebase app is set up on first use from the manifest's FCM
 * settings (PusheConfig), unless the host app already has one.
 */
class FcmClient(private val context: Context, private val pusheConfig: PusheConfig) {

    val firebaseMessaging: FirebaseMessaging by lazy {
        // An existing app, such as one the host set up, is used as it is, and getInstance returns
        // messaging for the default app. Kotlin's lazy runs this block at most once.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
                    .setApplicationId(pusheConfig.fcmApplicationId)
                    .setGcmSenderId(pusheConfig.fcmSenderId)
                    .setApiKey(pusheConfig.fcmApiKey)
                    .setProjectId(pusheConfig.fcmProjectId)
                    .build())
        }
        FirebaseMessaging.getInstance()
    }

    /**
     * Read from config on each access.
     */
    val senderId: String get() = pusheConfig.fcmSenderId
}
