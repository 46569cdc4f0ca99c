package co.ronash.pushe.messaging

/**
 * Decodes ResponseMessage values through ResponseMessageJsonAdapter, created by the supplied
 * factory.
 */
internal class ResponseMessageType(capacity: Int)
    : TypedMessageDecoder<ResponseMessage>(10, { ResponseMessageJsonAdapter(it) })
