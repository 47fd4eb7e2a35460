/*
 * Converts a Network to and from a JSON object of 13 keys, and delegates nested values to adapters
 * obtained from the shared Moshi instance. The String, Boolean and Map<String, String> adapters
 * each serve several keys. fromJson keeps one local per property and clears bit i of mask0 when it
 * reads the key at index i of options. When all 13 keys were seen, it builds Network directly.
 * Otherwise it goes through the cached default-argument constructor so that absent keys get their
 * declared defaults. toJson writes every property under the same key names and in the same order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetworkJsonAdapter(moshi: Moshi) : JsonAdapter<Network>() {
      /**
       * The capacity 29 is 21 characters for "GeneratedJsonAdapter(", 7 for "Network" and 1 for
       * ")".
       */
      public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Network").append(')')
      }

    /**
     * The position of each name here is the index selectName returns and the bit it clears in
     * mask0, so reordering this list means renumbering both the branches and the masks.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Name", "Id", "Created", "Scope", "Driver", "EnableIPv6",
        "IPAM", "Internal", "Attachable", "Ingress", "Containers", "Options",
        "Labels")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "enableIPv6")

    /**
     * IPAM is a nested object, and its adapter comes from moshi, so its parsing rules live in that
     * adapter.
     */
    private val nullableIPAMAdapter: JsonAdapter<IPAM?> = moshi.adapter<IPAM?>(IPAM::class.java,
        emptySet(), "IPAM")

    /**
     * Types.newParameterizedType builds the full Map<String, NetworkContainer> type, so each value
     * in the object parses as a NetworkContainer rather than a raw map.
     */
    private val nullableMutableMapOfStringNetworkContainerAdapter:
            JsonAdapter<kotlin.collections.MutableMap<String, NetworkContainer>?> =
            moshi.adapter<kotlin.collections.MutableMap<String, NetworkContainer>?>(Types.newParameterizedType(kotlin.collections.MutableMap::class.java,
            String::class.java, NetworkContainer::class.java), emptySet(), "containers")

    /**
     * One adapter serves both "Options" and "Labels", because both are string-to-string maps.
     */
    private val nullableMutableMapOfStringStringAdapter:
            JsonAdapter<kotlin.collections.MutableMap<String, String>?> =
            moshi.adapter<kotlin.collections.MutableMap<String, String>?>(Types.newParameterizedType(kotlin.collections.MutableMap::class.java,
            String::class.java, String::class.java), emptySet(), "options")

    @Volatile
    private var constructorRef: Constructor<Network>? = null

    public override fun fromJson(reader: JsonReader): Network {
        var name: String? = null
        var id: String? = null
        var created: String? = null
        var scope: String? = null
        var driver: String? = null
        var enableIPv6: Boolean? = null
        var IPAM: IPAM? = null
        var internal: Boolean? = null
        var attachable: Boolean? = null
        var ingress: Boolean? = null
        var containers: kotlin.collections.MutableMap<String, NetworkContainer>? = null
        // This local shadows the options field, which is why selectName below must say
        // this.options.
        var options: kotlin.collections.MutableMap<String, String>? = null
        var labels: kotlin.collections.MutableMap<String, String>? = null
        // Bits 0 through 12 track the 13 keys, and every bit starts set.
        var mask0 = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value, and its bit stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the list are consumed and dropped without error, together with
                    // any nested value.
                    reader.skipValue()
                }
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    created = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    scope = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    driver = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    enableIPv6 = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    IPAM = this.nullableIPAMAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    internal = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    attachable = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    ingress = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    containers = this.nullableMutableMapOfStringNetworkContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    options = this.nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    labels = this.nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its low 13 bits cleared, 8191 = 2^13 - 1, is -8192. Example: if only "Labels" is
        // missing, mask0 is -8192 + 4096 = -4096, and Network is built reflectively with bit 12
        // set.
        if (mask0 == -8192) {
            return Network(
                name = name,
                id = id,
                created = created,
                scope = scope,
                driver = driver,
                enableIPv6 = enableIPv6,
                IPAM = IPAM,
                internal = internal,
                attachable = attachable,
                ingress = ingress,
                containers = containers,
                options = options,
                labels = labels
            )
        }
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            // The JVM signature erases MutableMap to java.util.Map, nullable Booleans are boxed,
            // and the last two types are the int mask and DefaultConstructorMarker. The order must
            // match Network's primary constructor exactly, or the lookup fails with
            // NoSuchMethodException.
            localConstructorRef = Network::class.java.getDeclaredConstructor(java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.Boolean::class.javaObjectType,
                    de.velvivel.docker.remote.api.IPAM::class.java, java.lang.Boolean::class.javaObjectType,
                    java.lang.Boolean::class.javaObjectType, java.lang.Boolean::class.javaObjectType,
                    Map::class.java, Map::class.java, Map::class.java,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
        }
        // The arguments follow the same order as the lookup. The marker is passed as null, and
        // mask0 tells the constructor which parameters to default.
        return localConstructorRef.newInstance(
                name,
                id,
                created,
                scope,
                driver,
                enableIPv6,
                IPAM,
                internal,
                attachable,
                ingress,
                containers,
                options,
                labels,
                mask0,
                null
        )
    }

    /**
     * A null value is rejected here, while nullSafe() wraps this adapter to handle null.
     */
    public override fun toJson(writer: JsonWriter, value_: Network?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, including properties that were defaulted during
        // parsing. A null value is dropped or written according to the writer's serializeNulls
        // setting.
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
        writer.name("Containers")
        this.nullableMutableMapOfStringNetworkContainerAdapter.toJson(writer, value_.containers)
        writer.name("Options")
        this.nullableMutableMapOfStringStringAdapter.toJson(writer, value_.options)
        writer.name("Labels")
        this.nullableMutableMapOfStringStringAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }
}
