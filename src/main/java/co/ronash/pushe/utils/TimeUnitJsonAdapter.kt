/*
 * Reads and writes a TimeSpan as a bare JSON number in the unit given by the annotation class
 * passed at construction.
 */
package co.ronash.pushe.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.concurrent.TimeUnit

class TimeUnitJsonAdapter(private val unitAnnotation: Any): JsonAdapter<TimeSpan>(){
    override fun fromJson(reader: JsonReader): TimeSpan {
        // The number is taken in the chosen unit, so 2 under Hours becomes a two-hour span.
        val amount = reader.nextLong()
        val timeUnit = when (unitAnnotation) {
                Millis::class.java -> TimeUnit.MILLISECONDS
                Seconds::class.java -> TimeUnit.SECONDS
                Minutes::class.java -> TimeUnit.MINUTES
                Hours::class.java -> TimeUnit.HOURS
                Days::class.java -> TimeUnit.DAYS
                else -> throw IllegalArgumentException("Invalid time unit annotation $unitAnnotation")
            }
        return TimeSpan(amount, timeUnit)
    }

    override fun toJson(writer: JsonWriter, value: TimeSpan?) {
        // TimeUnit conversion truncates, so 90 minutes written under Hours becomes 1 and reads
        // back as one hour. A null value gives a null amount.
        val amount = when (unitAnnotation) {
                Millis::class.java -> value?.toMillis()
                Seconds::class.java -> value?.toSeconds()
                Minutes::class.java -> value?.toMinutes()
                Hours::class.java -> value?.toHours()
                Days::class.java -> value?.toDays()
                else -> throw IllegalArgumentException("Invalid time unit annotation $unitAnnotation")
            }
        writer.value(amount)
    }

}
