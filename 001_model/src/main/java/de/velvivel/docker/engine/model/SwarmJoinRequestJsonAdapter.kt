/*
 * Converts a swarm join request to and from a JSON object keyed by ListenAddr, AdvertiseAddr,
 * DataPathAddr, RemoteAddrs and JoinToken, using Moshi. fromJson reads each recognised name into a
 * local and records in a bit mask which keys appeared. It then builds the object either directly
 * or through the Kotlin defaults constructor. toJson writes all five names in a fixed order. The
 * element adapters are resolved once from the Moshi instance when this adapter is built, and both
 * directions share them.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SwarmJoinRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwarmJoinRequest>() {
    /**
     * selectName returns indexes in this order, so the when branches in fromJson must stay in step
     * with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ListenAddr",
        "AdvertiseAddr",
        "DataPathAddr",
        "RemoteAddrs",
        "JoinToken"
    )

    /**
     * One nullable string adapter serves all four string properties; the last argument names only
     * the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "listenAddr")

    /**
     * Built from a parameterized List<String> type, so each element is read and written as a
     * string, and a null list stays distinct from an empty array.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "remoteAddrs")

    /**
     * Holds the reflective defaults constructor after its first lookup; concurrent first calls may
     * each look it up, and the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<SwarmJoinRequest>? = null

    /**
     * 38 is the exact length of the result: 21 prefix characters, 16 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("SwarmJoinRequest").append(')') }

    override fun fromJson(reader: JsonReader): SwarmJoinRequest {
        var listenAddr: String? = null
        var advertiseAddr: String? = null
        var dataPathAddr: String? = null
        var remoteAddrs: List<String>? = null
        var joinToken: String? = null
        // All bits start set, and bits 0 to 4 stand for the five properties in options order.
        // Reading a key clears its bit even when its value is null, so an explicit null replaces
        // the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // listenAddr
                    listenAddr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // advertiseAddr
                    advertiseAddr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // dataPathAddr
                    dataPathAddr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // remoteAddrs
                    remoteAddrs = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // joinToken
                    joinToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffffe0 only when all five bits are cleared. Example: a body with
        // only ListenAddr and JoinToken clears bits 0 and 4, giving 0xffffffee. The else branch
        // then runs, and the three missing properties take their declared defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SwarmJoinRequest(
                listenAddr = listenAddr,
                advertiseAddr = advertiseAddr,
                dataPathAddr = dataPathAddr,
                remoteAddrs = remoteAddrs,
                joinToken = joinToken
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SwarmJoinRequest> =
                this.constructorRef ?: SwarmJoinRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The mask's still-set bits tell the defaults constructor which arguments to ignore in
            // favour of defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(listenAddr, advertiseAddr, dataPathAddr, remoteAddrs,
                joinToken, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SwarmJoinRequest?) {
        // Null property values are allowed, but a null object itself is rejected here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Moshi's JsonWriter drops a null name/value pair unless serializeNulls is enabled, so
        // null properties may be missing from the output.
        writer.beginObject()
        writer.name("ListenAddr")
        nullableStringAdapter.toJson(writer, value_.listenAddr)
        writer.name("AdvertiseAddr")
        nullableStringAdapter.toJson(writer, value_.advertiseAddr)
        writer.name("DataPathAddr")
        nullableStringAdapter.toJson(writer, value_.dataPathAddr)
        writer.name("RemoteAddrs")
        nullableListOfStringAdapter.toJson(writer, value_.remoteAddrs)
        writer.name("JoinToken")
        nullableStringAdapter.toJson(writer, value_.joinToken)
        writer.endObject()
    }
}
