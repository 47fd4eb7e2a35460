/*
 * Converts NetworkCreateRequest objects to and from JSON objects with capitalised keys such as
 * Name and CheckDuplicate, using Moshi. Reading walks the object once, keeps each recognised key
 * in a local variable and clears one bit of a mask for every optional key it sees. The final mask
 * decides between calling the constructor directly and calling Kotlin's default-argument
 * constructor by reflection, so that absent keys take the class defaults. Writing emits all
 * thirteen keys in a fixed order through the same child adapters. Only Name is required, and a
 * missing or null Name fails the read.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkCreateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkCreateRequest>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the when
     * branches in fromJson and the bit each branch clears: index i clears bit i, e.g. Labels at
     * index 12 clears 0x1000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "CheckDuplicate",
            "Driver", "Scope", "Internal", "Attachable", "Ingress", "ConfigOnly", "ConfigFrom",
            "IPAM", "EnableIPv6", "Options", "Labels")

    /**
     * Non-null adapter used only for Name; the other string properties go through
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "checkDuplicate")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "driver")

    private val nullableConfigReferenceAdapter: JsonAdapter<ConfigReference?> =
            moshi.adapter(ConfigReference::class.java, emptySet(), "configFrom")

    private val nullableIPAMAdapter: JsonAdapter<IPAM?> = moshi.adapter(IPAM::class.java, emptySet(),
            "IPAM")

    /**
     * Shared by Options and Labels, which have the same map type.
     */
    private val nullableMutableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "options")

    @Volatile
    private var constructorRef: Constructor<NetworkCreateRequest>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("NetworkCreateRequest").append(')') }

    override fun fromJson(reader: JsonReader): NetworkCreateRequest {
        var name: String? = null
        var checkDuplicate: Boolean? = null
        var driver: String? = null
        var scope: String? = null
        var internal: Boolean? = null
        var attachable: Boolean? = null
        var ingress: Boolean? = null
        var configOnly: Boolean? = null
        var configFrom: ConfigReference? = null
        var IPAM_: IPAM? = null
        var enableIPv6: Boolean? = null
        var options: Map<String, String>? = null
        var labels: Map<String, String>? = null
        // All 32 bits start set, and bit i is cleared when the key at options index i is read,
        // even with an explicit null. So a JSON null overrides the class default while an absent
        // key keeps it. Bit 0 is never cleared because Name has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for Name throws at once rather than being stored. In every branch a
                // repeated key simply overwrites the earlier value.
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "Name", reader)
                1 -> {
                    checkDuplicate = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    driver = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    scope = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    internal = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }
                5 -> {
                    attachable = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }
                6 -> {
                    ingress = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }
                7 -> {
                    configOnly = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }
                8 -> {
                    configFrom = this.nullableConfigReferenceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0100.inv()
                }
                9 -> {
                    IPAM_ = this.nullableIPAMAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }
                10 -> {
                    enableIPv6 = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv()
                }
                11 -> {
                    options = this.nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0800.inv()
                }
                12 -> {
                    labels = this.nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unrecognised key and skipValue drops its whole value,
                    // nested objects and arrays included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 to 12 leaves ~0x1FFE, which is 0xFFFFE001, meaning every optional key
        // was present and no default is needed. If only Name and Driver arrived, just bit 2 is
        // cleared, the mask is 0xFFFFFFFB and the else branch runs.
        if (mask0 == 0xffffe001.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NetworkCreateRequest(
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                checkDuplicate = checkDuplicate,
                driver = driver,
                scope = scope,
                internal = internal,
                attachable = attachable,
                ingress = ingress,
                configOnly = configOnly,
                configFrom = configFrom,
                IPAM = IPAM_,
                enableIPv6 = enableIPv6,
                options = options,
                labels = labels
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            // The parameter list mirrors the thirteen property types followed by the Int mask and
            // the marker type. If a property's type or position in NetworkCreateRequest changes
            // and this list does not, getDeclaredConstructor throws NoSuchMethodException.
            if (localConstructor == null) {
                localConstructor = NetworkCreateRequest::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    ConfigReference::class.java, IPAM::class.java, Boolean::class.javaObjectType,
                    Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // A set bit in mask0 tells the constructor to use that parameter's default instead of
            // the passed null, and the trailing null fills the marker slot. Name is still checked
            // here because it stays required on this path.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "Name", reader),
                checkDuplicate,
                driver,
                scope,
                internal,
                attachable,
                ingress,
                configOnly,
                configFrom,
                IPAM_,
                enableIPv6,
                options,
                labels,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key in the same order as the options list. Whether null
     * properties appear as null or are left out depends on the writer's serializeNulls setting. A
     * null value_ itself throws, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NetworkCreateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("CheckDuplicate")
        this.nullableBooleanAdapter.toJson(writer, value_.checkDuplicate)
        writer.name("Driver")
        this.nullableStringAdapter.toJson(writer, value_.driver)
        writer.name("Scope")
        this.nullableStringAdapter.toJson(writer, value_.scope)
        writer.name("Internal")
        this.nullableBooleanAdapter.toJson(writer, value_.internal)
        writer.name("Attachable")
        this.nullableBooleanAdapter.toJson(writer, value_.attachable)
        writer.name("Ingress")
        this.nullableBooleanAdapter.toJson(writer, value_.ingress)
        writer.name("ConfigOnly")
        this.nullableBooleanAdapter.toJson(writer, value_.configOnly)
        writer.name("ConfigFrom")
        this.nullableConfigReferenceAdapter.toJson(writer, value_.configFrom)
        writer.name("IPAM")
        this.nullableIPAMAdapter.toJson(writer, value_.IPAM)
        writer.name("EnableIPv6")
        this.nullableBooleanAdapter.toJson(writer, value_.enableIPv6)
        writer.name("Options")
        this.nullableMutableMapOfStringStringAdapter.toJson(writer, value_.options)
        writer.name("Labels")
        this.nullableMutableMapOfStringStringAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }
}
