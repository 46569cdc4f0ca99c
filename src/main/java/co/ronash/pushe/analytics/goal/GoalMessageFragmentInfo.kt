/*
 * Identifies a fragment by its name, its id and a map from Long keys to alternative names. JSON
 * keys come from the @Json annotations, and equality covers all three properties.
 */
package co.ronash.pushe.analytics.goal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with GoalMessageFragmentInfoJsonAdapter, whose fromJson supplies the
 * empty-map default when the map key is missing.
 */
@JsonClass(generateAdapter = true)
class GoalMessageFragmentInfo(
    @Json(name = "actual_name") val actualName: String,
    @Json(name="obfuscated_names") val obfuscatedNames: Map<Long, String> = mutableMapOf(),
    @Json(name = "id") val fragmentId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class means a subclass instance is never equal to a
        // plain one.
        if (javaClass != other?.javaClass) return false
        other as GoalMessageFragmentInfo

        if (actualName != other.actualName) return false
        if (obfuscatedNames != other.obfuscatedNames) return false
        if (fragmentId != other.fragmentId) return false

        return true
    }

    /**
     * Hashes the same three properties that equals compares, so equal infos hash equal, including
     * as part of a ViewGoal's hash.
     */
    override fun hashCode(): Int {
        var result = fragmentId.hashCode()
        result = 31 * result + actualName.hashCode()
        result = 31 * result + obfuscatedNames.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoalFragmentInfo(fragmentName='$actualName', obfuscatedNames='$obfuscatedNames', fragmentId='$fragmentId')"
    }
}
