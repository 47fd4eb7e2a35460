/*
 * Reads and writes TaskSpecPlacementPreferences as a JSON object with one key, Spread, whose value
 * goes through the TaskSpecPlacementSpread adapter. fromJson tracks in one mask bit whether Spread
 * appeared. If it did, the primary constructor builds the result; if not, the cached defaults
 * constructor does. Unknown keys are skipped.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskSpecPlacementPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<TaskSpecPlacementPreferences>() {
    private val options = JsonReader.Options.of("Spread")
    private val nullableTaskSpecPlacementSpreadAdapter =
        moshi.adapter<TaskSpecPlacementSpread?>(TaskSpecPlacementSpread::class.java, emptySet(), "spread")
    /**
     * Filled in on the first read that lacks Spread. Concurrent readers may each look it up and
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TaskSpecPlacementPreferences>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TaskSpecPlacementPreferences").append(')')
    }

    override fun fromJson(reader: JsonReader): TaskSpecPlacementPreferences {
        var spread: TaskSpecPlacementSpread? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    spread = nullableTaskSpecPlacementSpreadAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // This is -1 with bit 0 cleared, meaning Spread was present, even as an explicit null. An
        // empty object {} leaves mask0 at -1 and takes the reflective path, so spread gets its
        // default.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters present, we can even use the primary constructor
            return TaskSpecPlacementPreferences(spread = spread)
        }
        
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = this.constructorRef ?: (TaskSpecPlacementPreferences::class.java.getDeclaredConstructor(TaskSpecPlacementSpread::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
        val components = arrayOfNulls<Any?>(3)
        components[0] = spread
        components[1] = mask0
        components[2] = null
        return localConstructor.newInstance(*components)
    }

    override fun toJson(writer: JsonWriter, value_: TaskSpecPlacementPreferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        // The key is always written; whether a null spread actually appears depends on the
        // writer's null-serialization setting.
        writer.name("Spread")
        nullableTaskSpecPlacementSpreadAdapter.toJson(writer, value_.spread)
        writer.endObject()
    }
}
