/*
 * Converts a mount description between a JSON object with eight capitalized keys and the Kotlin
 * object. fromJson reads the keys in any order, delegating each value to an adapter obtained from
 * Moshi, including the nested bind, volume and tmpfs option objects. It tracks which keys were
 * seen in one bit mask, and that mask decides between the plain constructor and the reflective
 * defaults constructor cached in constructorRef. toJson writes the same eight keys in the same
 * order for every value.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Mount].
 */
public class MountJsonAdapter(moshi: Moshi) : JsonAdapter<Mount>() {
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Mount").append(')')
    }

    /**
     * Indices 0 to 7 in this order match the when branches and bits 0 to 7 of mask0; unlisted or
     * differently cased names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Target", "Source", "Type", "ReadOnly",
            "Consistency", "BindOptions", "VolumeOptions", "TmpfsOptions")

    /**
     * This one String adapter serves Target, Source and Consistency.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "target")

    private val nullableTypeAdapter: JsonAdapter<Mount.Type?> = moshi.adapter(Mount.Type::class.java, emptySet(), "type")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "readOnly")

    private val nullableMountBindOptionsAdapter: JsonAdapter<MountBindOptions?> =
            moshi.adapter(MountBindOptions::class.java, emptySet(), "bindOptions")

    private val nullableMountVolumeOptionsAdapter: JsonAdapter<MountVolumeOptions?> =
            moshi.adapter(MountVolumeOptions::class.java, emptySet(), "volumeOptions")

    private val nullableMountTmpfsOptionsAdapter: JsonAdapter<MountTmpfsOptions?> =
            moshi.adapter(MountTmpfsOptions::class.java, emptySet(), "tmpfsOptions")

    @Volatile
    private var constructorRef: Constructor<Mount>? = null

    public override fun fromJson(reader: JsonReader): Mount {
        var target: String? = null
        var source: String? = null
        var type: Mount.Type? = null
        var readOnly: Boolean? = null
        var consistency: String? = null
        var bindOptions: MountBindOptions? = null
        var volumeOptions: MountVolumeOptions? = null
        var tmpfsOptions: MountTmpfsOptions? = null
        // Bit n is cleared when key n is read, even when its JSON value is null, so a present null
        // overrides the property default; a repeated key keeps the last value read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    readOnly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    consistency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    bindOptions = nullableMountBindOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    volumeOptions = nullableMountVolumeOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    tmpfsOptions = nullableMountTmpfsOptionsAdapter.fromJson(reader)
                    // TmpfsOptions is index 7, so it clears bit 7, giving 0xffffff7f when it is
                    // the only key read.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys cannot break the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eight low bits clear means every key was present; reading only Target and Type gives
        // 0xfffffffa, so the defaults constructor runs for the other six parameters.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Mount(
                target = target,
                source = source,
                type = type,
                readOnly = readOnly,
                consistency = consistency,
                bindOptions = bindOptions,
                volumeOptions = volumeOptions,
                tmpfsOptions = tmpfsOptions
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Mount> = this.constructorRef ?:
                Mount::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Mount.Type::class.java, Boolean::class.javaObjectType, String::class.java,
                MountBindOptions::class.java, MountVolumeOptions::class.java, MountTmpfsOptions::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Cached so later objects missing a key skip the reflective lookup; concurrent
                // first calls may each look it up and store an equal Constructor.
                this.constructorRef = it
                }
        // Arguments follow the constructor's parameter order, then the mask whose set bits select
        // defaults, then null for the marker parameter.
        return localConstructor.newInstance(
            target,
            source,
            type,
            readOnly,
            consistency,
            bindOptions,
            volumeOptions,
            tmpfsOptions,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Mount?) {
        // Callers that must write null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null; the value is passed to its adapter,
        // and the nested option objects are written by whatever adapters Moshi supplied.
        writer.beginObject()
        writer.name("Target")
        nullableStringAdapter.toJson(writer, value_.target)

        writer.name("Source")
        nullableStringAdapter.toJson(writer, value_.source)

        writer.name("Type")
        nullableTypeAdapter.toJson(writer, value_.type)

        writer.name("ReadOnly")
        nullableBooleanAdapter.toJson(writer, value_.readOnly)

        writer.name("Consistency")
        nullableStringAdapter.toJson(writer, value_.consistency)

        writer.name("BindOptions")
        nullableMountBindOptionsAdapter.toJson(writer, value_.bindOptions)

        writer.name("VolumeOptions")
        nullableMountVolumeOptionsAdapter.toJson(writer, value_.volumeOptions)

        writer.name("TmpfsOptions")
        nullableMountTmpfsOptionsAdapter.toJson(writer, value_.tmpfsOptions)

        writer.endObject()
    }
}
