package co.ronash.pushe.datalytics.messages.upstream

import co.ronash.pushe.messaging.UpstreamPayload
import com.squareup.moshi.JsonClass

/**
 * Signals the boot completed event
 *
 */
@JsonClass(generateAdapter = true)
class BootCompletedMessage : UpstreamPayload<BootCompletedMessage>(21, { BootCompletedMessageJsonAdapter(it) });
