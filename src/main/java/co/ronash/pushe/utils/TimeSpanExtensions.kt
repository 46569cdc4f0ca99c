/*
 * Builds TimeSpans from Long counts, so 5L.minutes() equals 300000L.millis().
 */
package co.ronash.pushe.utils

import java.util.concurrent.TimeUnit

fun Long.millis() = TimeSpan(this, TimeUnit.MILLISECONDS)
fun Long.seconds() = TimeSpan(this, TimeUnit.SECONDS)
fun Long.minutes() = TimeSpan(this, TimeUnit.MINUTES)
fun Long.hours() = TimeSpan(this, TimeUnit.HOURS)
fun Long.days() = TimeSpan(this, TimeUnit.DAYS)
