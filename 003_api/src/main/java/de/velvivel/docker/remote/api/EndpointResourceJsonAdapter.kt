/*
 * Converts EndpointResource to and from JSON objects with the keys Name, EndpointID, MacAddress,
 * IPv4Address and IPv6Address, handling every value through one nullable String adapter. fromJson
 * tracks which keys it has seen in a bitmask. When all five keys are present, it calls the plain
 * constructor. Otherwise it calls a reflective constructor that takes the mask and a marker; this
 * constructor is looked up once and cached. toJson writes the five keys in the same fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EndpointResourceJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointResource>() {
    /**
     * The order here sets the selectName indices 0 to 4, and each index matches one bit of mask0
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Name",
        "EndpointID",
        "MacAddress",
        "IPv4Address",
        "IPv6Address"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<EndpointResource>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EndpointResource").append(')')
    }

    override fun fromJson(reader: JsonReader): EndpointResource {
        var name: String? = null
        var endpointID: String? = null
        var macAddress: String? = null
        var ipv4Address: String? = null
        var ipv6Address: String? = null
        // Starts with all bits set, and each key found clears its own bit. Name clears bit 0 (and
        // -2) and IPv6Address clears bit 4 (and -17), so reading all five keys leaves -1 minus 31,
        // which is -32.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2}
                1 -> {
                    endpointID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3}
                2 -> {
                    macAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5}
                3 -> {
                    ipv4Address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -9}
                4 -> {
                    ipv6Address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -17}
                -1 -> {
                    // An unmatched key returns -1 without being consumed, so both its name and its
                    // value must be skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, reading only Name and MacAddress leaves the mask at -6, not -32, so that
        // mask is passed to the reflective constructor.
        if (mask0 == -32) {
            return EndpointResource(name, endpointID, macAddress, ipv4Address, ipv6Address)
        } else {
            // The field is volatile, so other threads see the cached constructor. Two calls racing
            // on first use may each look it up before one stores it.
            val localConstructor: Constructor<EndpointResource> = this.constructorRef ?:
            EndpointResource::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(name, endpointID, macAddress, ipv4Address,
                ipv6Address, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EndpointResource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("EndpointID")
        nullableStringAdapter.toJson(writer, value_.endpointID)
        writer.name("MacAddress")
        nullableStringAdapter.toJson(writer, value_.macAddress)
        writer.name("IPv4Address")
        nullableStringAdapter.toJson(writer, value_.ipv4Address)
        writer.name("IPv6Address")
        nullableStringAdapter.toJson(writer, value_.ipv6Address)
        writer.endObject()
    }
}
