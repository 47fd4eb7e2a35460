/*
 * Maps the swarm description between a JSON object and the Swarm model with Moshi, covering eleven
 * keys from ID through JoinTokens. Nested objects such as the version, spec, TLS info and join
 * tokens go to adapters obtained from the same Moshi instance, so those types decide their own
 * shape. fromJson collects each value into a local and tracks in a bit mask which keys appeared.
 * When all eleven were present it calls the primary constructor; otherwise a cached reflective
 * constructor lets the missing properties fall back to their defaults. toJson writes the eleven
 * keys in the same order as the options table.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SwarmJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Swarm>() {
    /**
     * selectName returns a matched name's position in this list, and fromJson's when branches and
     * mask bits rely on exactly this order, so inserting a name shifts every index after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID",
        "Version",
        "CreatedAt",
        "UpdatedAt",
        "Spec",
        "TLSInfo",
        "RootRotationInProgress",
        "DataPathPort",
        "DefaultAddrPool",
        "SubnetSize",
        "JoinTokens"
    )

    /**
     * Shared by ID, CreatedAt and UpdatedAt; the name passed belongs only to the first of those.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "ID")

    private val nullableObjectVersionAdapter: JsonAdapter<ObjectVersion?> =
            moshi.adapter<ObjectVersion?>(ObjectVersion::class.java, emptySet(), "version")

    private val nullableSwarmSpecAdapter: JsonAdapter<SwarmSpec?> =
            moshi.adapter<SwarmSpec?>(SwarmSpec::class.java, emptySet(), "spec")

    private val nullableTLSInfoAdapter: JsonAdapter<TLSInfo?> =
            moshi.adapter<TLSInfo?>(TLSInfo::class.java, emptySet(), "tlsInfo")

    /**
     * javaObjectType asks for the boxed Boolean, so the adapter can yield null when the JSON holds
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "rootRotationInProgress")

    /**
     * Shared by DataPathPort and SubnetSize, which are both read as boxed nullable integers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "dataPathPort")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "defaultAddrPool")

    private val nullableJoinTokensAdapter: JsonAdapter<JoinTokens?> =
            moshi.adapter<JoinTokens?>(JoinTokens::class.java, emptySet(), "joinTokens")

    @Volatile
    private var constructorRef: Constructor<Swarm>? = null

    /**
     * 27 matches the result's length: 21 prefix characters, 5 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Swarm").append(')') }

    override fun fromJson(reader: JsonReader): Swarm {
        var ID: String? = null
        var version: ObjectVersion? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var spec: SwarmSpec? = null
        var tlsInfo: TLSInfo? = null
        var rootRotationInProgress: Boolean? = null
        var dataPathPort: Int? = null
        var defaultAddrPool: List<String>? = null
        var subnetSize: Int? = null
        var joinTokens: JoinTokens? = null
        // All bits start set. Bit n stands for the option at index n, from 0 for ID to 10 for
        // JoinTokens, and reading that key clears its bit whether the value is null or not.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // ID
                    ID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // version
                    version = nullableObjectVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // createdAt
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // updatedAt
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // spec
                    spec = nullableSwarmSpecAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // tlsInfo
                    tlsInfo = nullableTLSInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // rootRotationInProgress
                    rootRotationInProgress = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // dataPathPort
                    dataPathPort = nullableIntAdapter.fromJson(reader)
                    // Moshi's integer adapter reads the value with nextInt, so a fractional or
                    // out-of-range number fails the parse instead of being truncated.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // defaultAddrPool
                    defaultAddrPool = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // subnetSize
                    subnetSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // joinTokens
                    joinTokens = nullableJoinTokensAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has exactly bits 0 to 10 cleared, meaning every key was seen. Example: a body
        // holding just ID and JoinTokens clears bits 0 and 10 and leaves 0xfffffbfe. The
        // reflective path then runs, and the other nine properties get their declared defaults.
        return if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Swarm(
                ID = ID,
                version = version,
                createdAt = createdAt,
                updatedAt = updatedAt,
                spec = spec,
                tlsInfo = tlsInfo,
                rootRotationInProgress = rootRotationInProgress,
                dataPathPort = dataPathPort,
                defaultAddrPool = defaultAddrPool,
                subnetSize = subnetSize,
                joinTokens = joinTokens
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Swarm> =
                this.constructorRef ?: Swarm::class.java.getDeclaredConstructor(String::class.java, ObjectVersion::class.java,
                    String::class.java, String::class.java, SwarmSpec::class.java, TLSInfo::class.java,
                    Boolean::class.javaObjectType, Int::class.javaObjectType, List::class.java,
                    Int::class.javaObjectType, JoinTokens::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Arguments follow the looked-up parameter list: the eleven properties (with boxed
            // Boolean and Int for the nullable ones), then the primitive int mask, then null for
            // the marker. Any change to Swarm's property types or order must be mirrored in both
            // lists.
            localConstructor.newInstance(ID, version, createdAt, updatedAt, spec, tlsInfo, rootRotationInProgress,
                dataPathPort, defaultAddrPool, subnetSize, joinTokens, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Swarm?) {
        // Only the Swarm itself must be non-null; each of its properties may be null and goes to a
        // nullable adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order; Moshi's JsonWriter leaves out a key whose value is
        // null unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("ID")
        nullableStringAdapter.toJson(writer, value_.ID)
        writer.name("Version")
        nullableObjectVersionAdapter.toJson(writer, value_.version)
        writer.name("CreatedAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("UpdatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("Spec")
        // Nested objects are written by the adapters Moshi resolved for their types, so their
        // inner keys are not chosen here.
        nullableSwarmSpecAdapter.toJson(writer, value_.spec)
        writer.name("TLSInfo")
        nullableTLSInfoAdapter.toJson(writer, value_.tlsInfo)
        writer.name("RootRotationInProgress")
        nullableBooleanAdapter.toJson(writer, value_.rootRotationInProgress)
        writer.name("DataPathPort")
        nullableIntAdapter.toJson(writer, value_.dataPathPort)
        writer.name("DefaultAddrPool")
        nullableListOfStringAdapter.toJson(writer, value_.defaultAddrPool)
        writer.name("SubnetSize")
        nullableIntAdapter.toJson(writer, value_.subnetSize)
        writer.name("JoinTokens")
        nullableJoinTokensAdapter.toJson(writer, value_.joinTokens)
        writer.endObject()
    }
}
