/*
 * Converts TLSInfo objects to and from JSON objects with the keys TrustRoot, CertIssuerSubject and
 * CertIssuerPublicKey, using Moshi. fromJson matches keys against a prebuilt options table and
 * records which keys appeared in a bit mask. It then calls either the primary constructor or a
 * reflectively found defaults constructor, so absent keys take the class's default values. toJson
 * always writes all three keys in a fixed order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TLSInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TLSInfo>() {
    /**
     * The index of each name here (0, 1, 2) is what selectName returns, so it must match the when
     * branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TrustRoot", "CertIssuerSubject",
        "CertIssuerPublicKey")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "trustRoot")

    @Volatile
    private var constructorRef: Constructor<TLSInfo>? = null

    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("TLSInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TLSInfo {
        var trustRoot: String? = null
        var certIssuerSubject: String? = null
        var certIssuerPublicKey: String? = null
        // All bits start set, and bit i is cleared when key i is read, so a set bit means that key
        // was absent. For example, JSON with only TrustRoot and CertIssuerSubject leaves the mask
        // at 0xfffffffc, with bit 2 still set.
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
                    // A JSON null still counts as present, so it replaces any default value with
                    // null.
                    trustRoot = nullableStringAdapter.fromJson(reader)
                    // Clear the bit to mark this value as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    certIssuerSubject = nullableStringAdapter.fromJson(reader)
                    // Clear the bit to mark this value as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    certIssuerPublicKey = nullableStringAdapter.fromJson(reader)
                    // Clear the bit to mark this value as present.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Use the primary constructor if all fields are present.
        if (mask0 == 0xfffffff8.toInt()) {
            return TLSInfo(
                trustRoot = trustRoot,
                certIssuerSubject = certIssuerSubject,
                certIssuerPublicKey = certIssuerPublicKey,
            )
        }
        // Some fields are absent: use the defaults constructor with the mask.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            @Suppress("UNCHECKED_CAST")
            localConstructor = TLSInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Kotlin's defaults constructor uses a parameter's default value wherever its mask bit is
        // set, so in the example above certIssuerPublicKey gets its declared default.
        return localConstructor.newInstance(
            trustRoot, certIssuerSubject, certIssuerPublicKey, mask0, /*DefaultConstructorMarker*/ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TLSInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written even when their values are null, and they follow the same
        // order as the options table.
        writer.beginObject()
        writer.name("TrustRoot")
        nullableStringAdapter.toJson(writer, value_.trustRoot)
        writer.name("CertIssuerSubject")
        nullableStringAdapter.toJson(writer, value_.certIssuerSubject)
        writer.name("CertIssuerPublicKey")
        nullableStringAdapter.toJson(writer, value_.certIssuerPublicKey)
        writer.endObject()
    }
}
