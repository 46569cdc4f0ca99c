/*
 * Message status labelled "Fail" that keeps the throwable behind the failure.
 */
package co.ronash.pushe.messaging

class FailedStatus(val cause: Throwable) : MessageStatus("Fail")
