/*
 * Reads and writes Network objects as JSON objects with capitalised keys through Moshi, passing
 * each property to a child adapter for its type, including maps of NetworkContainer and lists of
 * PeerInfo. fromJson keeps every recognised key in a local variable and clears one bit of a mask
 * per key. All sixteen properties are optional, so a missing key never fails the read. When every
 * key was present the primary constructor is called directly. Otherwise Kotlin's default-argument
 * constructor is found by reflection, cached, and given the mask so that absent properties take
 * the class defaults. toJson writes all sixteen keys in options order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Network>() {
    /**
     * The order fixes the indices that selectName returns: Name is 0 and Peers is 15, and branch i
     * in fromJson clears bit 1 shl i. Inserting a key here means renumbering both the branches and
     * their bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Id", "Created", "Scope",
            "Driver", "EnableIPv6", "IPAM", "Internal", "Attachable", "Ingress", "ConfigFrom",
            "ConfigOnly", "Containers", "Options", "Labels", "Peers")

    /**
     * Serves all five String properties; unlike in the request adapter, even Name may be null
     * here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableIPv6")

    private val nullableIPAMAdapter: JsonAdapter<IPAM?> = moshi.adapter(IPAM::class.java, emptySet(),
            "IPAM")

    private val nullableConfigReferenceAdapter: JsonAdapter<ConfigReference?> =
            moshi.adapter(ConfigReference::class.java, emptySet(), "configFrom")

    /**
     * Containers map values are parsed by whatever adapter Moshi resolves for NetworkContainer.
     */
    private val nullableMutableMapOfStringNetworkContainerAdapter:
            JsonAdapter<Map<String, NetworkContainer>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            NetworkContainer::class.java), emptySet(), "containers")

    private val nullableMutableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "options")

    /**
     * Decodes Peers as a list; a JSON null yields null rather than an empty list.
     */
    private val nullableMutableListOfPeerInfoAdapter: JsonAdapter<List<PeerInfo>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, PeerInfo::class.java),
            emptySet(), "peers")

    @Volatile
    private var constructorRef: Constructor<Network>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Network").append(')') }

    override fun fromJson(reader: JsonReader): Network {
        var name: String? = null
        var id: String? = null
        var created: String? = null
        var scope: String? = null
        var driver: String? = null
        var enableIPv6: Boolean? = null
        var IPAM_: IPAM? = null
        var internal: Boolean? = null
        var attachable: Boolean? = null
        var ingress: Boolean? = null
        var configFrom: ConfigReference? = null
        var configOnly: Boolean? = null
        var containers: Map<String, NetworkContainer>? = null
        var options: Map<String, String>? = null
        var labels: Map<String, String>? = null
        var peers: List<PeerInfo>? = null
        // All bits start set, and reading the key at index i, even as a JSON null, clears bit i.
        // Afterwards a set bit marks exactly the properties that were absent. For example, an
        // object with only Id and Driver clears bits 1 and 4, leaving 0xFFFFFFED.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A repeated key overwrites the earlier value; its bit is already cleared, so
                    // the mask does not change.
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    created = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    scope = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    driver = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }
                5 -> {
                    enableIPv6 = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }
                6 -> {
                    IPAM_ = this.nullableIPAMAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }
                7 -> {
                    internal = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }
                8 -> {
                    attachable = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0100.inv()
                }
                9 -> {
                    ingress = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }
                10 -> {
                    configFrom = this.nullableConfigReferenceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv()
                }
                11 -> {
                    configOnly = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0800.inv()
                }
                12 -> {
                    containers =
                            this.nullableMutableMapOfStringNetworkContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_1000.inv()
                }
                13 -> {
                    options = this.nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_2000.inv()
                }
                14 -> {
                    labels = this.nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_4000.inv()
                }
                15 -> {
                    peers = this.nullableMutableListOfPeerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_8000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys and their whole values, nested structures included, are
                    // consumed so the loop continues at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this object for any enclosing
        // adapter.
        reader.endObject()
        // Clearing bits 0 to 15 leaves 0xFFFF0000, the only value that means all sixteen keys were
        // read. The upper sixteen bits are never touched because no branch clears them.
        if (mask0 == 0xffff0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Network(
                name = name,
                id = id,
                created = created,
                scope = scope,
                driver = driver,
                enableIPv6 = enableIPv6,
                IPAM = IPAM_,
                internal = internal,
                attachable = attachable,
                ingress = ingress,
                configFrom = configFrom,
                configOnly = configOnly,
                containers = containers,
                options = options,
                labels = labels,
                peers = peers
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Looks up the constructor by the sixteen property types, then the Int mask and
                // the marker type. If Network's parameter list changes and this list does not,
                // getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = Network::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, IPAM::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    ConfigReference::class.java, Boolean::class.javaObjectType, Map::class.java,
                    Map::class.java, Map::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // A set mask bit makes the constructor ignore the passed null and use that parameter's
            // default; the final null fills the marker slot.
            return localConstructor.newInstance(
                name,
                id,
                created,
                scope,
                driver,
                enableIPv6,
                IPAM_,
                internal,
                attachable,
                ingress,
                configFrom,
                configOnly,
                containers,
                options,
                labels,
                peers,
                mask0,
                null
            )
        }
    }

    /**
     * Writes each of the sixteen properties under its key. Null properties are written as null or
     * left out according to the writer's serializeNulls setting. A null value_ throws, so callers
     * that need nullable values must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Network?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("Created")
        this.nullableStringAdapter.toJson(writer, value_.created)
        writer.name("Scope")
        this.nullableStringAdapter.toJson(writer, value_.scope)
        writer.name("Driver")
        this.nullableStringAdapter.toJson(writer, value_.driver)
        writer.name("EnableIPv6")
        this.nullableBooleanAdapter.toJson(writer, value_.enableIPv6)
        writer.name("IPAM")
        this.nullableIPAMAdapter.toJson(writer, value_.IPAM)
        writer.name("Internal")
        this.nullableBooleanAdapter.toJson(writer, value_.internal)
        writer.name("Attachable")
        this.nullableBooleanAdapter.toJson(writer, value_.attachable)
        writer.name("Ingress")
        this.nullableBooleanAdapter.toJson(writer, value_.ingress)
        writer.name("ConfigFrom")
        this.nullableConfigReferenceAdapter.toJson(writer, value_.configFrom)
        writer.name("ConfigOnly")
        this.nullableBooleanAdapter.toJson(writer, value_.configOnly)
        writer.name("Containers")
        this.nullableMutableMapOfStringNetworkContainerAdapter.toJson(writer, value_.containers)
        writer.name("Options")
        this.nullableMutableMapOfStringStringAdapter.toJson(writer, value_.options)
        writer.name("Labels")
        this.nullableMutableMapOfStringStringAdapter.toJson(writer, value_.labels)
        writer.name("Peers")
        this.nullableMutableListOfPeerInfoAdapter.toJson(writer, value_.peers)
        writer.endObject()
    }
}
