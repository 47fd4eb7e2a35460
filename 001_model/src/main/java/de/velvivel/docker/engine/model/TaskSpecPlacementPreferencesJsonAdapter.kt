/*
 * Converts TaskSpecPlacementPreferences to and from a JSON object whose only key is "Spread". The
 * nested value is read and written by the Moshi adapter for TaskSpecPlacementSpread. fromJson
 * tracks in a one-bit mask whether Spread was present. It calls the constructor directly when it
 * was present and the cached reflected constructor when it was not. toJson writes the key back
 * unconditionally.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskSpecPlacementPreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskSpecPlacementPreferences>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Spread"
    )

    private val nullableTaskSpecPlacementSpreadAdapter: JsonAdapter<TaskSpecPlacementSpread?> =
            moshi.adapter(TaskSpecPlacementSpread::class.java, emptySet(), "spread")

    @Volatile
    private var constructorRef: Constructor<TaskSpecPlacementPreferences>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TaskSpecPlacementPreferences").append(')')
    }

    override fun fromJson(reader: JsonReader): TaskSpecPlacementPreferences {
        // Bit 0 stays set until Spread is read; a JSON null value still counts as read.
        var mask0 = -1
        var spread: TaskSpecPlacementSpread? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped so other fields in the object are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    spread = nullableTaskSpecPlacementSpreadAdapter.fromJson(reader)
                    // $mask = $mask and 0xfffffffe
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means Spread was read; any other value here is -1, meaning the default must
        // be applied.
        @Suppress("DEPRECATION")
        if (mask0 == (0xfffffffe.toInt())) {
            // All parameters with defaults are set, invoke the constructor directly
            return TaskSpecPlacementPreferences(
                spread
            )
        } else {
            // The lookup result is stored in the volatile field so later calls reuse it;
            // concurrent first calls only repeat the lookup.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<TaskSpecPlacementPreferences> = this.constructorRef ?: TaskSpecPlacementPreferences::class.java.getDeclaredConstructor(TaskSpecPlacementSpread::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                spread,
                mask0,
                null
            )
        }
    }

    /**
     * Spread is always named, and a null spread is passed to the nested adapter as a null value.
     */
    override fun toJson(writer: JsonWriter, value_: TaskSpecPlacementPreferences?) {
        // Only a non-null preferences object can be written; nullable values need the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Spread")
        nullableTaskSpecPlacementSpreadAdapter.toJson(writer, value_.spread)
        writer.endObject()
    }
}
