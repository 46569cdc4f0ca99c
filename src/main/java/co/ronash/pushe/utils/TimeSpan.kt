/*
 * Represents a duration as an amount plus a TimeUnit. Equality, hashing, ordering, subtraction and
 * toString all go through the millisecond value, so equal lengths in different units compare
 * equal. describe renders a readable breakdown from days down to milliseconds.
 */
package co.ronash.pushe.utils

import java.util.concurrent.TimeUnit

open class TimeSpan(val amount: Long, val unit: TimeUnit) {
    constructor(amount:Int, unit:TimeUnit) : this(amount.toLong(), unit)
    fun toMillis() = unit.toMillis(amount)
    fun toSeconds() = unit.toSeconds(amount)
    fun toMinutes() = unit.toMinutes(amount)
    fun toHours() = unit.toHours(amount)
    fun toDays() = unit.toDays(amount)


    override fun toString(): String = this.toMillis().toString()
    /**
     * 1L.seconds() equals 1000L.millis(), because both convert to 1000 ms.
     */
    override fun equals(other: Any?): Boolean = other is TimeSpan && this.toMillis() == other.toMillis()
    override fun hashCode(): Int = this.toMillis().hashCode()

    /**
     * The result is always in milliseconds and is negative when other is longer.
     */
    operator fun minus(other: TimeSpan) = TimeSpan(this.toMillis() - other.toMillis(), TimeUnit.MILLISECONDS)

    operator fun compareTo(other: TimeSpan) = this.toMillis().compareTo(other.toMillis())

    /**
     * Keeps the original unit and only takes the absolute value of amount.
     */
    fun abs(): TimeSpan = TimeSpan(kotlin.math.abs(this.amount), this.unit)

    fun describe() : String {
        var description = ""
        val ms = this.toMillis()
        if (ms == 0L)
            return "0"

        // Each step divides the remainder left by the previous one: 90,061,001 ms gives "1 days 1
        // hours 1 minutes 1 seconds 1 milliseconds". Only the days part lacks a leading space, so
        // 5,000 ms gives " 5 seconds".
        val days = ms / 86_400_000
        if (days > 0)
            description += "$days days"

        val daysRemainder = ms % 86_400_000
        val hours = daysRemainder / 3_600_000
        if (hours > 0)
            description += " $hours hours"

        val hoursRemainder = daysRemainder % 3_600_000
        val minutes = hoursRemainder / 60_000
        if (minutes > 0)
            description += " $minutes minutes"

        val minutesRemainder = hoursRemainder % 60_000
        val seconds = minutesRemainder / 1_000
        if (seconds > 0)
            description += " $seconds seconds"

        val milliseconds = minutesRemainder % 1_000
        if (milliseconds > 0)
            description += " $milliseconds milliseconds"

        return description
    }
}
