/*
 * Reads the system wall clock, either as raw milliseconds or wrapped as a millisecond TimeSpan.
 */
package co.ronash.pushe.utils

import java.util.concurrent.TimeUnit

object Clock {
    @JvmStatic
    fun currentMillis() = System.currentTimeMillis()

    fun now() = TimeSpan(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
}
