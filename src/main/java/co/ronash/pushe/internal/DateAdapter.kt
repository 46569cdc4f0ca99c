/*
 * Moshi adapter writing a Date as text in yyyy-MM-dd'T'HH:mm:ssZ form, with a numeric zone offset,
 * and parsing it back.
 */
package co.ronash.pushe.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class DateAdapter {
    @ToJson
    fun toJson(date: Date): String {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date)
    }

    @FromJson
    @Throws(ParseException::class)
    fun fromJson(json: String): Date {
        // Throws ParseException when the text does not match the pattern.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(json)
    }
}
