/*
 * Maps between a JSON object with one "Warnings" key and ServiceUpdateResponse, reading and
 * writing that key through a nullable list-of-strings adapter. fromJson records in a bitmask
 * whether the key appeared, then builds the object either directly or through Kotlin's defaults
 * constructor.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceUpdateResponse>() {

    /**
     * "Warnings" gets index 0 from selectName; any other name yields -1 and is skipped with its
     * value.
     */
    private val options = JsonReader.Options.of("Warnings")
    private val nullableMutableListOfStringAdapter = moshi.adapter<MutableList<String>?>(
            Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "warnings")
    @Volatile
    private var constructorRef: Constructor<ServiceUpdateResponse>? = null

    override fun toString(): String {
        // Capacity 43 is the exact length: 21 characters for "GeneratedJsonAdapter(", 21 for the
        // class name, 1 for ')'.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ServiceUpdateResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ServiceUpdateResponse {
        var warnings: MutableList<String>? = null
        // All bits start set; reading "Warnings" clears bit 0 even when its value is JSON null, so
        // an explicit null is kept instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    warnings = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return ServiceUpdateResponse(
                    warnings = warnings,
            )
        } else {
            // Used when the key was absent (mask still -1); the set bit tells the synthetic
            // constructor to apply the parameter's default. The lookup is cached in
            // constructorRef.
            val localConstructorRef = this.constructorRef ?: ServiceUpdateResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                    .also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                    warnings,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Warnings")
        nullableMutableListOfStringAdapter.toJson(writer, value_.warnings)
        writer.endObject()
    }
}
