/*
 * Converts JSON objects with keys such as Name, IPAM, Containers and Status to and from
 * NetworkInspect instances through Moshi. Reading matches each key against a fixed option list and
 * decodes its value with a delegate adapter for that type, resolved once from the Moshi instance.
 * It records which of the nineteen properties appeared in a bit mask. When every property
 * appeared, the primary constructor is called directly; otherwise a Kotlin default-arguments
 * constructor is found by reflection, cached, and given the mask so omitted properties keep their
 * declared defaults. Writing emits all nineteen keys in the same fixed order through the same
 * delegates.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkInspectJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkInspect>() {
    /**
     * Key order here defines the indices selectName returns in fromJson, so index 0 is Name and 18
     * is Status; inserting or reordering a key shifts every when branch and mask bit that follows
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*
    arrayOf("Name",
            "Id",
            "Created",
            "Scope",
            "Driver",
            "EnableIPv4",
            "EnableIPv6",
            "IPAM",
            "Internal",
            "Attachable",
            "Ingress",
            "ConfigFrom",
            "ConfigOnly",
            "Options",
            "Labels",
            "Peers",
            "Containers",
            "Services",
            "Status"))

    /**
     * One String adapter serves all five string properties; the last argument only names the
     * property in Moshi error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Uses the boxed Boolean class so JSON null can decode to null rather than being rejected as a
     * primitive would; shared by all six boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "enableIPv4")

    private val nullableIPAMAdapter: JsonAdapter<IPAM?> = moshi.adapter(IPAM::class.java,
            emptySet(), "IPAM")

    private val nullableConfigReferenceAdapter: JsonAdapter<ConfigReference?> = moshi.adapter(
            ConfigReference::class.java, emptySet(), "configFrom")

    /**
     * Shared by Options and Labels, both decoded as string-to-string maps.
     */
    private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> = moshi.adapter(
           Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "options")

    /**
     * Each list entry is decoded by the adapter Moshi supplies for PeerInfo; a JSON null list
     * yields null.
     */
    private val nullableMutableListOfPeerInfoAdapter: JsonAdapter<MutableList<PeerInfo>?> = moshi.adapter(
           Types.newParameterizedType(MutableList::class.java, PeerInfo::class.java), emptySet(),
            "peers")

    private val nullableMutableMapOfStringEndpointResourceAdapter: JsonAdapter<MutableMap<String,
            EndpointResource>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, EndpointResource::class.java), emptySet(), "containers")

    /**
     * Values are typed Any, so Moshi's built-in object adapter yields plain maps, lists, strings,
     * Double numbers and booleans rather than model classes.
     */
    private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Any::class.java), emptySet(), "services")

    private val nullableNetworkStatusAdapter: JsonAdapter<NetworkStatus?> = moshi.adapter(
            NetworkStatus::class.java, emptySet(), "status")

    /**
     * Lazily resolved default-arguments constructor; volatile so a value stored by one thread is
     * visible to others, and concurrent first reads may each repeat the same lookup.
     */
    @Volatile
        private var constructorRef: Constructor<NetworkInspect>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NetworkInspect").append(')')
    }

    /**
     * Keys may arrive in any order, a repeated key keeps its last value, and unknown keys are
     * skipped; each local stays null unless its key is seen.
     */
    override fun fromJson(reader: JsonReader): NetworkInspect {
        var name: String? = null
        var id: String? = null
        var created: String? = null
        var scope: String? = null
        var driver: String? = null
        var enableIPv4: Boolean? = null
        var enableIPv6: Boolean? = null
        var IPAM_: IPAM? = null
        var internal_: Boolean? = null
        var attachable: Boolean? = null
        var ingress: Boolean? = null
        var configFrom: ConfigReference? = null
        var configOnly: Boolean? = null
        var options_: MutableMap<String, String>? = null
        var labels: MutableMap<String, String>? = null
        var peers: MutableList<PeerInfo>? = null
        var containers: MutableMap<String, EndpointResource>? = null
        var services: MutableMap<String, Any>? = null
        var status: NetworkStatus? = null
        // All 32 bits start set and each decoded key clears its own bit, bit 0 for Name up to bit
        // 18 for Status, so a set bit among the low 19 marks a property absent from the JSON; a
        // key present with an explicit null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    created = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    scope = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    driver = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    enableIPv4 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    enableIPv6 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    IPAM_ = nullableIPAMAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    internal_ = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    attachable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    ingress = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    configFrom = nullableConfigReferenceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    configOnly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    options_ = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    labels = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    peers = nullableMutableListOfPeerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    containers = nullableMutableMapOfStringEndpointResourceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    services = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    status = nullableNetworkStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                else -> {
                }
            }
        }
        // endObject needs the reader at the closing brace, which holds because the loop only exits
        // once hasNext reports no more names.
        reader.endObject()
        // 0xfff80000 has exactly the low 19 bits clear, so equality means every key was seen; for
        // example, an object with only Name and Id leaves mask0 at 0xFFFFFFFC, which fails this
        // test and takes the reflective path.
        if (mask0 == 0xfff80000.toInt()) {
            // All properties were present, so the primary constructor runs directly and no
            // defaults apply, even for keys that held null.
            return NetworkInspect(
                    name = name,
                    id = id,
                    created = created,
                    scope = scope,
                    driver = driver,
                    enableIPv4 = enableIPv4,
                    enableIPv6 = enableIPv6,
                    IPAM = IPAM_,
                    internal = internal_,
                    attachable = attachable,
                    ingress = ingress,
                    configFrom = configFrom,
                    configOnly = configOnly,
                    options = options_,
                    labels = labels,
                    peers = peers,
                    containers = containers,
                    services = services,
                    status = status
            )
        } else {
            // Copying the volatile field into a local gives one read for both the null check and
            // the call.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Looks up the constructor Kotlin emits for default arguments: the nineteen
                // property types in declaration order, then an Int mask and a marker parameter,
                // with boolean slots using the boxed type to match the nullable properties. This
                // list must follow any change to NetworkInspect's constructor, or the lookup
                // throws NoSuchMethodException.
                localConstructorRef = NetworkInspect::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        IPAM::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, ConfigReference::class.java,
                        Boolean::class.javaObjectType,
                        MutableMap::class.java, MutableMap::class.java, MutableList::class.java,
                        MutableMap::class.java,
                        MutableMap::class.java, NetworkStatus::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Passes mask0 so each set bit makes the constructor use that property's default
            // instead of the null held in the local, and the trailing null fills the marker slot;
            // in the Name-and-Id example bits 2 to 18 are set, so the other seventeen properties
            // take their defaults.
            return localConstructorRef.newInstance(
                    name,
                    id,
                    created,
                    scope,
                    driver,
                    enableIPv4,
                    enableIPv6,
                    IPAM_,
                    internal_,
                    attachable,
                    ingress,
                    configFrom,
                    configOnly,
                    options_,
                    labels,
                    peers,
                    containers,
                    services,
                    status,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every key in the same order as options whatever the values hold; whether null values
     * appear as JSON null or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NetworkInspect?) {
        // Only non-null values are accepted here; callers that need null support wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("Created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("Scope")
        nullableStringAdapter.toJson(writer, value_.scope)
        writer.name("Driver")
        nullableStringAdapter.toJson(writer, value_.driver)
        writer.name("EnableIPv4")
        nullableBooleanAdapter.toJson(writer, value_.enableIPv4)
        writer.name("EnableIPv6")
        nullableBooleanAdapter.toJson(writer, value_.enableIPv6)
        writer.name("IPAM")
        nullableIPAMAdapter.toJson(writer, value_.IPAM)
        writer.name("Internal")
        nullableBooleanAdapter.toJson(writer, value_.internal)
        writer.name("Attachable")
        nullableBooleanAdapter.toJson(writer, value_.attachable)
        writer.name("Ingress")
        nullableBooleanAdapter.toJson(writer, value_.ingress)
        writer.name("ConfigFrom")
        nullableConfigReferenceAdapter.toJson(writer, value_.configFrom)
        writer.name("ConfigOnly")
        nullableBooleanAdapter.toJson(writer, value_.configOnly)
        writer.name("Options")
        // Options and Labels share one adapter, so both are written as string-to-string maps.
        nullableMutableMapOfStringStringAdapter.toJson(writer, value_.options)
        writer.name("Labels")
        nullableMutableMapOfStringStringAdapter.toJson(writer, value_.labels)
        writer.name("Peers")
        nullableMutableListOfPeerInfoAdapter.toJson(writer, value_.peers)
        writer.name("Containers")
        nullableMutableMapOfStringEndpointResourceAdapter.toJson(writer, value_.containers)
        writer.name("Services")
        // The object adapter writes each Services value according to its runtime type.
        nullableMutableMapOfStringAnyAdapter.toJson(writer, value_.services)
        writer.name("Status")
        nullableNetworkStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
