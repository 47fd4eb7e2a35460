package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResourcesBlkioWeightDeviceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResourcesBlkioWeightDevice>() {
    /**
     * Index order matters: selectName returns 0 for "Path" and 1 for "Weight", which the when
     * branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Path", "Weight")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "path"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "weight"
    )

    @Volatile
    private var constructorRef: Constructor<ResourcesBlkioWeightDevice>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ResourcesBlkioWeightDevice").append(')')
    }

    override fun fromJson(reader: JsonReader): ResourcesBlkioWeightDevice {
        var path: String? = null
        var weight: Int? = null
        // Starts with every bit set; each field that is read clears its own bit, so a bit still
        // set means that property was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears bit 0, so the null overrides any default
                    // for path.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    // Unknown keys are dropped with their values rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 are both cleared, so both keys appeared and the plain
        // constructor can be used.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            ResourcesBlkioWeightDevice(
                path = path,
                weight = weight
            )
        } else {
            // The mask and marker constructor applies Kotlin defaults for properties whose bits
            // are still set; with only "Path" read, mask0 is 0xFFFFFFFE, so weight gets its
            // default.
            val localConstructor: Constructor<ResourcesBlkioWeightDevice> = this.constructorRef ?:
                ResourcesBlkioWeightDevice::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                path,
                weight,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResourcesBlkioWeightDevice?) {
        // Both properties are always written, as JSON null when null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("Weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }
}
