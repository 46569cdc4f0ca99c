/*
 * Converts IntentAction to and from JSON, mapping uri to data, category to categories and
 * market_package_name to marketPackageName. All five fields are optional and nullable. fromJson
 * records which keys appeared and takes every other value from a no-argument IntentAction. toJson
 * hands every key to the writer. Two Moshi adapters, one for strings and one for lists of strings,
 * are built once and shared by all the fields.
 */
package co.ronash.pushe.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IntentActionJsonAdapter(moshi: Moshi) : JsonAdapter<IntentAction>() {

    /**
     * Indices 0 to 4 follow this order and are matched by the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("uri",
        "action",
        "category",
        "market_package_name",
        "resolvers")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "data")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "categories")

    override fun fromJson(reader: JsonReader): IntentAction {
        var uri: String? = null
        var action: String? = null
        var category: List<String>? = null
        var marketPackageName: String? = null
        var resolvers: List<String>? = null

        // Each flag records that its key was present. An explicit null then overrides the default,
        // while an absent key keeps the default.
        var uriSet = false
        var actionSet = false
        var categorySet = false
        var marketPackageNameSet = false
        var resolversSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    uriSet = true
                }

                1 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    actionSet = true
                }

                2 -> {
                    // category holds a JSON array of strings, read whole into a list, and null is
                    // accepted.
                    category = nullableListOfStringAdapter.fromJson(reader)
                    categorySet = true
                }

                3 -> {
                    marketPackageName = nullableStringAdapter.fromJson(reader)
                    marketPackageNameSet = true
                }

                4 -> {
                    resolvers = nullableListOfStringAdapter.fromJson(reader)
                    resolversSet = true
                }
            }
        }
        reader.endObject()

        // This default instance is used only to read constructor defaults. With input
        // {"action":null}, the result has action null and every other field as in IntentAction().
        val default = IntentAction()
        return IntentAction(
                if (uriSet) uri else default.data,
                if (actionSet) action else default.action,
                if (categorySet) category else default.categories,
                if (marketPackageNameSet) marketPackageName else default.marketPackageName,
                if (resolversSet) resolvers else default.resolvers
        )
    }

    /**
     * Writes the keys "uri" and "category", which are the names fromJson looks for, so output
     * written here reads back into the same fields.
     */
    override fun toJson(writer: JsonWriter, value: IntentAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.data)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("category")
        nullableListOfStringAdapter.toJson(writer, value.categories)
        writer.name("market_package_name")
        nullableStringAdapter.toJson(writer, value.marketPackageName)
        writer.name("resolvers")
        nullableListOfStringAdapter.toJson(writer, value.resolvers)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(IntentAction)"
}
