/*
 * Converts TaskSpecPlacement to and from a JSON object with the keys Constraints, Preferences,
 * MaxReplicas and Platforms. fromJson dispatches each key by its index in options to one of four
 * nullable adapters built once from the Moshi instance. Each key it reads clears one bit of a
 * local mask. When all four keys were seen it calls the constructor directly; otherwise it calls a
 * reflected constructor, cached in constructorRef, that receives the mask so missing properties
 * take their defaults. toJson writes all four keys in the same fixed order through the same
 * adapters.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskSpecPlacementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskSpecPlacement>() {
    /**
     * The order of these names fixes the index selectName returns, and with it the mask bit each
     * key clears: Constraints 0, Preferences 1, MaxReplicas 2, Platforms 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Constraints",
        "Preferences",
        "MaxReplicas",
        "Platforms"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "constraints")

    private val nullableListOfTaskSpecPlacementPreferencesAdapter: JsonAdapter<List<TaskSpecPlacementPreferences>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            TaskSpecPlacementPreferences::class.java), emptySet(), "preferences")

    /**
     * The boxed Long type is requested so that a JSON null can yield a null maxReplicas.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "maxReplicas")

    private val nullableListOfPlatformAdapter: JsonAdapter<List<Platform>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Platform::class.java), emptySet(),
            "platforms")

    @Volatile
    private var constructorRef: Constructor<TaskSpecPlacement>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TaskSpecPlacement").append(')')
    }

    override fun fromJson(reader: JsonReader): TaskSpecPlacement {
        // Starts with all bits set; a duplicated key overwrites the earlier value, and its bit is
        // simply cleared again.
        var mask0 = -1
        var constraints: List<String>? = null
        var preferences: List<TaskSpecPlacementPreferences>? = null
        var maxReplicas: Long? = null
        var platforms: List<Platform>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    constraints = nullableListOfStringAdapter.fromJson(reader)
                    // $mask = $mask and 0xfffffffe
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    preferences = nullableListOfTaskSpecPlacementPreferencesAdapter.fromJson(reader)
                    // $mask = $mask and 0xfffffffd
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    maxReplicas = nullableLongAdapter.fromJson(reader)
                    // $mask = $mask and 0xfffffffb
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    platforms = nullableListOfPlatformAdapter.fromJson(reader)
                    // $mask = $mask and 0xfffffff7
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff0 only when all four keys were read. For example, if only
        // Constraints and MaxReplicas appear, -1 with bits 0 and 2 cleared is 0xfffffffa, so the
        // reflected path runs and the still-set bits 1 and 3 make Preferences and Platforms take
        // their defaults.
        @Suppress("DEPRECATION")
        if (mask0 == (0xfffffff0.toInt())) {
            // All parameters with defaults are set, invoke the constructor directly
            return TaskSpecPlacement(
                constraints,
                preferences,
                maxReplicas,
                platforms
            )
        } else {
            // The parameter types must match the constructor's order of properties, followed by
            // the int mask and the marker type. null is passed for the marker argument.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<TaskSpecPlacement> = this.constructorRef ?: TaskSpecPlacement::class.java.getDeclaredConstructor(List::class.java, List::class.java, Long::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                constraints,
                preferences,
                maxReplicas,
                platforms,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written, even when its property is null. Whether such a name with a null value
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TaskSpecPlacement?) {
        // A null object is refused here; callers that need null output must use the nullSafe
        // wrapper of this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Constraints")
        nullableListOfStringAdapter.toJson(writer, value_.constraints)
        writer.name("Preferences")
        nullableListOfTaskSpecPlacementPreferencesAdapter.toJson(writer, value_.preferences)
        writer.name("MaxReplicas")
        nullableLongAdapter.toJson(writer, value_.maxReplicas)
        writer.name("Platforms")
        nullableListOfPlatformAdapter.toJson(writer, value_.platforms)
        writer.endObject()
    }
}
