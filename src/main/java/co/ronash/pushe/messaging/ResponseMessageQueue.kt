/*
 * Typed message decoder for ResponseMessage, converting through ResponseMessageJsonAdapter.
 */
package co.ronash.pushe.messaging

internal class ResponseMessageQueue(capacity: Int)
    : TypedMessageDecoder<ResponseMessage>(10, { ResponseMessageJsonAdapter(it) })
