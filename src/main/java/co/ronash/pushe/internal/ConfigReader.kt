package co.ronash.pushe.internal

import android.content.Context
import co.ronash.pushe.utils.log.NoLog

/**
 * The module's settings, which the server changes with config update messages (type 61). Values are
 * kept as strings in the "pushe_config" preferences and read as the type the caller asks for; a
 * missing or unreadable value gives the caller's default.
 */
class ConfigReader(context: Context, val moshiProvider: MoshiProvider) {
    private val preferences = context.getSharedPreferences("pushe_config", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String = preferences.getString(key, null) ?: defaultValue

    fun getInt(key: String, defaultValue: Int): Int = preferences.getString(key, null)?.toIntOrNull() ?: defaultValue

    fun getLong(key: String, defaultValue: Long): Long = preferences.getString(key, null)?.toLongOrNull() ?: defaultValue

    fun get(key: String, defaultValue: Long): Long = getLong(key, defaultValue)

    fun get(key: String, defaultValue: Int): Int = getInt(key, defaultValue)

    fun get(key: String, defaultValue: String): String = getString(key, defaultValue)

    fun get(key: String, defaultValue: Boolean): Boolean =
            preferences.getString(key, null)?.toBoolean() ?: defaultValue

    /**
     * Reads the value through the module's Moshi, e.g. "linear" as a BackoffPolicy.
     */
    fun <T> get(key: String, valueType: Class<T>, defaultValue: T): T {
        val value = preferences.getString(key, null) ?: return defaultValue
        return try {
            moshiProvider.adapter(valueType).fromJsonValue(value) ?: defaultValue
        } catch (ex: Exception) {
            NoLog.withTags("Config").warn("Unable to read config value $key", ex)
            defaultValue
        }
    }

    fun updateConfig(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun removeConfig(key: String) {
        preferences.edit().remove(key).apply()
    }
}
