/*
 * Reads and writes ContainerCreateResponse as a JSON object with the keys Id and Warnings. A Moshi
 * string adapter handles Id and a nullable string-list adapter handles Warnings. fromJson takes
 * keys in any order and rejects a missing or null Id. It records in a bit mask whether Warnings
 * appeared, and that mask picks either the plain constructor or a reflective one that takes the
 * mask.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContainerCreateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContainerCreateResponse>() {
    /**
     * The order of these keys sets the indices that selectName returns: 0 for Id and 1 for
     * Warnings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Id",
        "Warnings"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
        emptySet(),
        "warnings"
        )

    @Volatile
    private var constructorRef: Constructor<ContainerCreateResponse>? = null

    override fun toString(): String = buildString (45) {
        append("GeneratedJsonAdapter(").append("ContainerCreateResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ContainerCreateResponse {
        var id: String? = null
        var warnings: MutableList<String>? = null
        // With all bits set, every optional property counts as absent; bit 1 (value 2) belongs to
        // warnings.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
                1 -> {
                    // An explicit JSON null still counts as present, so warnings becomes null
                    // rather than the default.
                    warnings = nullableMutableListOfStringAdapter.fromJson(reader)
                    // Clear the bit marking warnings as absent
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFD is -3, all bits except bit 1. For example, {"Id":"a","Warnings":[]} leaves -3
        // and takes the plain constructor, while {"Id":"a"} leaves -1 and goes to the else branch.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            ContainerCreateResponse(
                id = id ?: throw Util.missingProperty("id", "Id", reader),
                warnings = warnings
            )
        } else {
            // Absent properties are filled with their defaults by the synthetic constructor
            @Suppress("UNCHECKED_CAST", "LocalVariableName")
            val localConstructor: Constructor<ContainerCreateResponse> = this.constructorRef
            ?: ContainerCreateResponse::class.java.getDeclaredConstructor(
                String::class.java/* id */,
                MutableList::class.java/* warnings */,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default, and the final null fills
            // the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "Id", reader),
                warnings,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContainerCreateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        stringAdapter.toJson(writer, value_.id)
        // Warnings is written even when it is null, through the nullable adapter.
        writer.name("Warnings")
        nullableMutableListOfStringAdapter.toJson(writer, value_.warnings)
        writer.endObject()
    }
}
