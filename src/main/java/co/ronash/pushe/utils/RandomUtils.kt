/*
 * Produces random ints and random strings of lowercase letters and digits.
 */
package co.ronash.pushe.utils

import java.util.Random

object RandomUtils {
    private val random = Random()

    fun randomAlphanumeric(length: Int): String {
        val stringBuilder = StringBuilder()
        val random = Random()
        // A length of zero or less yields an empty string; otherwise characters are drawn
        // uniformly until the length matches.
        if (length > 0) {
            do {
                stringBuilder.append("abcdefghijklmnopqrstuvxyz0123456789"[random.nextInt("abcdefghijklmnopqrstuvxyz0123456789".length)])
            } while (stringBuilder.length != length)
        }
        return stringBuilder.toString()
    }

    fun nextRandomInt(): Int {
        return random.nextInt()
    }
}
