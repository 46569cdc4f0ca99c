/*
 * Singleton message status with the name "TooBig".
 */
package co.ronash.pushe.messaging

object TooBigResult : MessageStatus("TooBig")
