/*
 * Converts TaskSpecNetworkAttachmentSpec to and from a JSON object with the single key
 * "ContainerID". fromJson reads that key through the shared nullable string adapter and records in
 * a bit mask whether the key appeared. The mask then decides between the plain constructor and a
 * reflected constructor that fills in the default. toJson writes the same key back with the same
 * adapter.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskSpecNetworkAttachmentSpecJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskSpecNetworkAttachmentSpec>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ContainerID"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "containerID")

    @Volatile
    private var constructorRef: Constructor<TaskSpecNetworkAttachmentSpec>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("TaskSpecNetworkAttachmentSpec").append(')')
    }

    override fun fromJson(reader: JsonReader): TaskSpecNetworkAttachmentSpec {
        // All bits start set, and bit 0 is cleared once ContainerID is read, even when its value
        // is JSON null, so a bit still set means "use the default".
        var mask0 = -1
        var containerID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for any key not in options, and that key and its value
                    // are skipped, so extra fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    containerID = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and 0xfffffffe
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // With the key present the mask is 0xfffffffe and the constructor is called directly; when
        // it is absent the mask stays -1 and the reflected path applies the default.
        @Suppress("DEPRECATION")
        if (mask0 == (0xfffffffe.toInt())) {
            // All parameters with defaults are set, invoke the constructor directly
            return TaskSpecNetworkAttachmentSpec(
                containerID
            )
        } else {
            // The reflected constructor is looked up on first need and cached in the volatile
            // field; two threads racing here only repeat the same lookup.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<TaskSpecNetworkAttachmentSpec> = this.constructorRef ?: TaskSpecNetworkAttachmentSpec::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                containerID,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TaskSpecNetworkAttachmentSpec?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ContainerID")
        nullableStringAdapter.toJson(writer, value_.containerID)
        writer.endObject()
    }
}
