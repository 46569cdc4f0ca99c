package co.ronash.pushe.messaging

import co.ronash.pushe.CustomIdHolder
import co.ronash.pushe.PusheConfig
import co.ronash.pushe.messaging.fcm.FcmMessageHandler
import co.ronash.pushe.utils.AppUtils

/**
 * Stamps upstream parcels with what identifies this install.
 */
internal class MessageProcessor(private val fcmMessageHandler: FcmMessageHandler,
                                private val appUtils: AppUtils,
                                private val pusheConfig: PusheConfig,
                                private val customIdHolder: CustomIdHolder)
