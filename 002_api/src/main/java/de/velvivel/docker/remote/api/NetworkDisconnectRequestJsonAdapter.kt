/*
 * Reads and writes NetworkDisconnectRequest as a JSON object with "Container" and "Force", using
 * one nullable adapter per property type. fromJson clears a bit in mask0 for each key it meets and
 * then picks a constructor. With both keys present it calls the constructor directly. Otherwise it
 * calls the reflective default-argument constructor, which fills each missing property with its
 * declared null default. toJson always writes both keys.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetworkDisconnectRequestJsonAdapter(moshi: Moshi) :
      JsonAdapter<NetworkDisconnectRequest>() {
      /**
       * The capacity 46 is 21 characters for "GeneratedJsonAdapter(", 24 for the class name and 1
       * for ")".
       */
      public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("NetworkDisconnectRequest").append(')')
      }

    private val options: JsonReader.Options = JsonReader.Options.of("Container", "Force")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "container")

    /**
     * javaObjectType requests boxed java.lang.Boolean rather than primitive boolean, which lets a
     * JSON null come back as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "force")

    @Volatile
    private var constructorRef: Constructor<NetworkDisconnectRequest>? = null

    public override fun fromJson(reader: JsonReader): NetworkDisconnectRequest {
        var container: String? = null
        var force: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    container = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    force = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"Container":"abc"} leaves mask0 at -2 rather than -4, so the code falls
        // through and force takes its null default.
        if (mask0 == -4) {
            return NetworkDisconnectRequest(
                container = container,
                force = force
            )
        }
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            // The parameter list mirrors the synthetic constructor: both properties, then an int
            // mask, then DefaultConstructorMarker. A change to the data class's properties must be
            // matched here and in newInstance below.
            localConstructorRef = NetworkDisconnectRequest::class.java.getDeclaredConstructor(java.lang.String::class.java,
                    java.lang.Boolean::class.javaObjectType, kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        }
        return localConstructorRef.newInstance(
                container,
                force,
                mask0,
                null
        )
    }

    /**
     * Nulls pass through the nullable adapters, so whether a null key is written depends on the
     * writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: NetworkDisconnectRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Container")
        this.nullableStringAdapter.toJson(writer, value_.container)
        writer.name("Force")
        this.nullableBooleanAdapter.toJson(writer, value_.force)
        writer.endObject()
    }
}
