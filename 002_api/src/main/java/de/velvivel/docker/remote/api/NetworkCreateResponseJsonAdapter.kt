/*
 * Converts NetworkCreateResponse to and from a JSON object with the keys "Id" and "Warning", and
 * one nullable String adapter serves both keys. fromJson records in a bit mask which keys it
 * found. When both keys were found, it calls the constructor directly. Otherwise it uses Kotlin's
 * default-argument constructor through reflection, and it caches that constructor for later calls.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetworkCreateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkCreateResponse>() {
      /**
       * The capacity 43 is the exact length: 21 characters for "GeneratedJsonAdapter(", 21 for the
       * class name and 1 for ")".
       */
      public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("NetworkCreateResponse").append(')')
      }

    private val options: JsonReader.Options = JsonReader.Options.of("Id",
        "Warning")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<NetworkCreateResponse>? = null

    public override fun fromJson(reader: JsonReader): NetworkCreateResponse {
        var id: String? = null
        var warning: String? = null
        // Every bit starts set, and each key that is read clears its bit, so a bit still set marks
        // a parameter that takes its declared default. A key given as JSON null still clears its
        // bit and keeps the null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    warning = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -4, so this holds only when both keys were read.
        if (mask0 == -4) {
            return NetworkCreateResponse(
                id = id,
                warning = warning
            )
        }
        // On the reflective path, the constructor receives mask0 and a null marker. The volatile
        // field makes the cached lookup visible to other threads, and a race between threads only
        // repeats the lookup.
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = NetworkCreateResponse::class.java.getDeclaredConstructor(
                    java.lang.String::class.java, java.lang.String::class.java, kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        }
        return localConstructorRef.newInstance(
                id,
                warning,
                mask0,
                null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NetworkCreateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("Warning")
        this.nullableStringAdapter.toJson(writer, value_.warning)
        writer.endObject()
    }
}
