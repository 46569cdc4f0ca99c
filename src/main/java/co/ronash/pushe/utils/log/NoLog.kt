/*
 * A single shared Logger instance that adds no behaviour of its own.
 */
package co.ronash.pushe.utils.log

object NoLog : Logger()
