package co.ronash.pushe.messaging

import co.ronash.pushe.internal.MoshiProvider

/**
 * Sends the stored upstream messages through the courier.
 */
internal class MessageDispatcher2(private val postOffice: PostOffice,
                                  private val messageSender: MessageSender,
                                  private val moshi: MoshiProvider)
