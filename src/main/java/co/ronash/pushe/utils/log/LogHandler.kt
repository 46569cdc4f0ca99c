/*
 * Implementations decide where each written log item goes.
 */
package co.ronash.pushe.utils.log

/**
 * Receives every log item a logger lets through.
 */
interface LogHandler {
    fun write(logItem: LogItem)
}
