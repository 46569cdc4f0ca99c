/*
 * Exception whose message carries the HTTP status code and reason.
 */
package co.ronash.pushe.utils

class HttpErrorException(private val statusCode: Int, private val reason: String)
    : Exception("Http Error: $statusCode $reason")
