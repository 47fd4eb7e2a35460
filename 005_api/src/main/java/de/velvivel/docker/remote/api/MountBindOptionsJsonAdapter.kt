/*
 * Converts MountBindOptions to and from a JSON object with five named fields, handing each field
 * value to a nested Moshi adapter. Reading collects values in locals and records in a bitmask
 * which names appeared. It then builds the object either directly or through a reflected
 * defaults-aware constructor that is looked up once and cached. Writing emits the five names in a
 * fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MountBindOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<MountBindOptions>() {

    /**
     * Positions here must match the when branches in fromJson, from index 0 for Propagation to 4
     * for ReadOnlyForceRecursive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Propagation",
        "NonRecursive",
        "CreateMountpoint",
        "ReadOnlyNonRecursive",
        "ReadOnlyForceRecursive")

    private val nullablePropagationAdapter: JsonAdapter<MountBindOptions.Propagation?> = moshi.adapter<MountBindOptions.Propagation?>(MountBindOptions.Propagation::class.java, emptySet(), "propagation")

    /**
     * This one Boolean adapter serves all four flag fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "nonRecursive")

    /**
     * Caches the reflected constructor; if two threads race, both may look it up, and either
     * result works.
     */
    @Volatile
    private var constructorRef: Constructor<MountBindOptions>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MountBindOptions)"

    override fun fromJson(reader: JsonReader): MountBindOptions {
        var propagation: MountBindOptions.Propagation? = null
        var nonRecursive: Boolean? = null
        var createMountpoint: Boolean? = null
        var readOnlyNonRecursive: Boolean? = null
        var readOnlyForceRecursive: Boolean? = null
        // Starts with all bits set, and each name read clears its own bit, from 1 for Propagation
        // to 0x10 for ReadOnlyForceRecursive. A name given with an explicit null still clears its
        // bit, so the null is kept rather than the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a name repeats, the later value overwrites the earlier one.
                    propagation = nullablePropagationAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    nonRecursive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    createMountpoint = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    readOnlyNonRecursive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    readOnlyForceRecursive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // The mask is -32 only when all five low bits are cleared, meaning every name appeared, so
        // the primary constructor can take every value as read.
        if (mask0 == -32) {
            return MountBindOptions(
                propagation = propagation,
                nonRecursive = nonRecursive,
                createMountpoint = createMountpoint,
                readOnlyNonRecursive = readOnlyNonRecursive,
                readOnlyForceRecursive = readOnlyForceRecursive
            )
        } else {
            // Example: if only Propagation and NonRecursive were read, mask0 is -4, so bits 4, 8
            // and 0x10 stay set and the constructor uses the declared defaults for those three
            // parameters instead of the null locals.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MountBindOptions> = this.constructorRef ?:
            MountBindOptions::class.java.getDeclaredConstructor(MountBindOptions.Propagation::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@MountBindOptionsJsonAdapter.constructorRef = this
            }
            return localConstructor.newInstance(
                propagation,
                nonRecursive,
                createMountpoint,
                readOnlyNonRecursive,
                readOnlyForceRecursive,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MountBindOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every name is written even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("Propagation")
        nullablePropagationAdapter.toJson(writer, value_.propagation)

        writer.name("NonRecursive")
        nullableBooleanAdapter.toJson(writer, value_.nonRecursive)

        writer.name("CreateMountpoint")
        nullableBooleanAdapter.toJson(writer, value_.createMountpoint)

        writer.name("ReadOnlyNonRecursive")
        nullableBooleanAdapter.toJson(writer, value_.readOnlyNonRecursive)

        writer.name("ReadOnlyForceRecursive")
        nullableBooleanAdapter.toJson(writer, value_.readOnlyForceRecursive)

        writer.endObject()
    }
}
