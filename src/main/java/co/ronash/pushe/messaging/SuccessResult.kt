/*
 * Singleton message status with the name "Success".
 */
package co.ronash.pushe.messaging

object SuccessResult : MessageStatus("Success")
