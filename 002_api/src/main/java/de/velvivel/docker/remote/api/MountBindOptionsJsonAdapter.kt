/*
 * Converts bind options between a JSON object with the keys "Propagation" and "NonRecursive" and
 * the Kotlin object. fromJson records in a bit mask which keys appeared. It then calls the plain
 * constructor, or, when a key was absent, the Kotlin defaults constructor found by reflection and
 * cached in constructorRef. toJson writes both keys for every value.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [MountBindOptions].
 */
public class MountBindOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<MountBindOptions>() {
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MountBindOptions").append(')')
    }

    /**
     * This order sets the indices selectName returns; matching is exact, so a key such as
     * "propagation" gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Propagation", "NonRecursive")

    private val nullablePropagationAdapter: JsonAdapter<MountBindOptions.Propagation?> =
            moshi.adapter(MountBindOptions.Propagation::class.java, emptySet(), "propagation")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "nonRecursive")

    @Volatile
    private var constructorRef: Constructor<MountBindOptions>? = null

    public override fun fromJson(reader: JsonReader): MountBindOptions {
        var propagation: MountBindOptions.Propagation? = null
        var nonRecursive: Boolean? = null
        // Bit 0 stands for propagation and bit 1 for nonRecursive; a bit is cleared once its key
        // is read, even for a JSON null, so an explicit null replaces the default; a repeated key
        // keeps the last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    propagation = nullablePropagationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nonRecursive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading only NonRecursive leaves 0xfffffffd with bit 0 still set, so the defaults
        // constructor runs and fills in propagation.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MountBindOptions(
                propagation = propagation,
                nonRecursive = nonRecursive
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<MountBindOptions> = this.constructorRef ?:
                MountBindOptions::class.java.getDeclaredConstructor(MountBindOptions.Propagation::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
                }
        // A set bit in the mask tells Kotlin to use that parameter's default; the final null fills
        // the marker parameter.
        return localConstructor.newInstance(
            propagation,
            nonRecursive,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MountBindOptions?) {
        // Callers that must write null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Propagation")
        nullablePropagationAdapter.toJson(writer, value_.propagation)

        writer.name("NonRecursive")
        nullableBooleanAdapter.toJson(writer, value_.nonRecursive)

        writer.endObject()
    }
}
