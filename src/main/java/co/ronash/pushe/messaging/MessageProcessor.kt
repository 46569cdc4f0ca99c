/*
 * Adds identifying fields to an upstream parcel by wrapping it in StampedParcel together with a
 * map of those fields.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.CustomIdHolder
import co.ronash.pushe.PusheConfig
import co.ronash.pushe.messaging.fcm.FcmMessageHandler
import co.ronash.pushe.utils.AppUtils

/**
 * Stamps upstream parcels with what identifies this install: its FCM token and the ids the server
 * gave the user (those that are set).
 */
internal class MessageProcessor(private val fcmMessageHandler: FcmMessageHandler,
                                private val appUtils: AppUtils,
                                private val pusheConfig: PusheConfig,
                                private val customIdHolder: CustomIdHolder) {

    fun stamp(parcel: SendRequest): SendRequest {
        val stamp = mutableMapOf<String, Any>("token" to fcmMessageHandler.token)
        // The token key is always present, and empty ids are left out. For example, a customId of
        // abc with an empty email and phone number gives a stamp with only token and cid.
        mapOf("cid" to customIdHolder.customId, "email" to customIdHolder.email, "pn" to customIdHolder.phoneNumber)
                .filterValues { it.isNotEmpty() }
                .forEach { (key, value) -> stamp[key] = value }
        return StampedParcel(parcel, stamp)
    }
}
