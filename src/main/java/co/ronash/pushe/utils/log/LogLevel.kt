package co.ronash.pushe.utils.log

import com.squareup.moshi.Json

/**
 * Severity levels from lowest to highest; declaration order drives compareTo, and Moshi serialises
 * each as its lowercase name.
 */
enum class LogLevel {
    @Json(name = "trace")
    TRACE,
    @Json(name = "debug")
    DEBUG,
    @Json(name = "info")
    INFO,
    @Json(name = "warn")
    WARN,
    @Json(name = "error")
    ERROR,
    @Json(name = "wtf")
    WTF
}
