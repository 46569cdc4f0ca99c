/*
 * Base exception that can carry a callback taking a LogItem.
 */
package co.ronash.pushe.utils.log

abstract class LogException(message: String, cause: Throwable?,
                             val callback: ((LogItem) -> Unit)?) : Exception(message, cause)
