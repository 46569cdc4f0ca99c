/*
 * Holds two standalone helpers: a URL check using Android's web-URL pattern, and a formatter
 * turning bytes into lowercase hex pairs separated by colons.
 */
package co.ronash.pushe.utils

import android.util.Patterns

fun isValidUrl(url: String?): Boolean {
    // Null and empty strings fail before the pattern runs, and matches() requires the whole string
    // to fit the pattern, not just a part of it.
    return !(url == null || url.isEmpty()) && Patterns.WEB_URL.matcher(url).matches()
}

fun ByteArray.toHex(): String {
    val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    val hexChars = CharArray(this.size * 2)

    for (index in this.indices) {
        // Masking with 0xff maps negative bytes into 0..255, so 0xAB (-85) becomes 171, giving
        // nibbles 10 and 11, written as "ab".
        val value = this[index].toInt() and 0xff
        hexChars[index * 2] = hexDigits[value ushr 4]
        hexChars[index * 2 + 1] = hexDigits[value and 0x0f]
    }

    val hex = String(hexChars)

    // Separate each pair of hex digits with a colon
    val hashBuilder = StringBuilder()
    for (index in 0 until hex.length) {
        // A colon goes before each even index except the first, so [0x0A, 0xFF] becomes "0a:ff"
        // and an empty array gives an empty string.
        if (index % 2 == 0 && index != 0) {
            val char = hex[index]
            hashBuilder.append(":")
            hashBuilder.append(char)
        } else {
            hashBuilder.append(hex[index])
        }
    }

    return hashBuilder.toString()
}
