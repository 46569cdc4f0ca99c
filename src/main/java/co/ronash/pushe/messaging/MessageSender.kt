package co.ronash.pushe.messaging

import co.ronash.pushe.PusheConfig
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.messaging.fcm.FcmClient
import co.ronash.pushe.messaging.fcm.FcmMessaging

/**
 * The courier that sends upstream parcels through FCM.
 */
internal class MessageSender(private val moshi: MoshiProvider,
                             private val fcmClient: FcmClient,
                             private val fcmMessaging: FcmMessaging,
                             private val pusheConfig: PusheConfig)
