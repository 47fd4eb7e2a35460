/*
 * Converts NetworkSettings to and from a JSON object whose keys are the capitalised names in
 * `options`. fromJson passes each known key's value to a delegate adapter for that value's type
 * and clears one bit per key in a mask. When all eighteen keys have appeared, it calls the
 * constructor directly. Otherwise it calls the Kotlin default-argument constructor, found by
 * reflection, so absent properties take their declared defaults. toJson writes all eighteen keys
 * in a fixed order through the same delegates, which are resolved once from the Moshi instance;
 * the only mutable state is the cached constructor.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkSettings>() {
  /**
   * selectName returns a matched key's position in this list, and fromJson's branch numbers and
   * mask bits follow these positions, so reordering the names shifts every bit. Matching is exact,
   * so a differently cased key counts as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Bridge", "SandboxID", 
      "HairpinMode", "LinkLocalIPv6Address", "LinkLocalIPv6PrefixLen", "Ports", "SandboxKey", 
      "SecondaryIPAddresses", "SecondaryIPv6Addresses", "EndpointID", "Gateway", 
      "GlobalIPv6Address", "GlobalIPv6PrefixLen", "IPAddress", "IPPrefixLen", "IPv6Gateway", 
      "MacAddress", "Networks")

  /**
   * One String adapter serves all ten string properties; "bridge" is only the property name Moshi
   * attaches to it, not a limit on where it is used.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "bridge")

  /**
   * The boxed Boolean class is used so that a JSON null reads as null instead of failing as a
   * primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "hairpinMode")

  /**
   * Boxed Int for the same reason; shared by the three prefix-length properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "linkLocalIPv6PrefixLen")

  /**
   * Builds the runtime type Map<String, List<PortBinding>> so Moshi can find the element adapters
   * for the nested list values.
   */
  private val nullableMapOfStringListOfPortBindingAdapter: JsonAdapter<Map<String, List<PortBinding>>?>
      = moshi.adapter<Map<String, List<PortBinding>>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, PortBinding::class.java)),
      emptySet(), "ports")

  /**
   * Shared by both secondaryIPAddresses and secondaryIPv6Addresses.
   */
  private val nullableListOfAddressAdapter: JsonAdapter<List<Address>?> =
      moshi.adapter<List<Address>?>(Types.newParameterizedType(List::class.java, Address::class.java),
      emptySet(), "secondaryIPAddresses")

  private val nullableMapOfStringEndpointSettingsAdapter: JsonAdapter<Map<String, EndpointSettings>?>
      = moshi.adapter<Map<String, EndpointSettings>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, EndpointSettings::class.java), emptySet(), "networks")

  @Volatile
  private var constructorRef: Constructor<NetworkSettings>? = null

  /**
   * 37 is the exact length of "GeneratedJsonAdapter(NetworkSettings)": 21 + 15 + 1 characters, so
   * the builder never grows.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NetworkSettings").append(')')
  }

  /**
   * All locals start null and are filled only by keys that appear; the mask decides whether absent
   * ones become null or take the class's defaults.
   */
  override fun fromJson(reader: JsonReader): NetworkSettings {
    var bridge: String? = null
    var sandboxID: String? = null
    var hairpinMode: Boolean? = null
    var linkLocalIPv6Address: String? = null
    var linkLocalIPv6PrefixLen: Int? = null
    var ports: Map<String, List<PortBinding>>? = null
    var sandboxKey: String? = null
    var secondaryIPAddresses: List<Address>? = null
    var secondaryIPv6Addresses: List<Address>? = null
    var endpointID: String? = null
    var gateway: String? = null
    var globalIPv6Address: String? = null
    var globalIPv6PrefixLen: Int? = null
    var ipAddress: String? = null
    var ipPrefixLen: Int? = null
    var ipv6Gateway: String? = null
    var macAddress: String? = null
    var networks: Map<String, EndpointSettings>? = null
    // Starts with every bit set; reading the key at options index i clears bit i, so a bit still
    // set means "absent, use default". For example, JSON with only Bridge and Networks leaves
    // 0xfffdfffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one; its bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
          bridge = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value was JSON null, so an explicit null is passed to
          // the constructor instead of falling back to the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sandboxID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hairpinMode = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          linkLocalIPv6Address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          linkLocalIPv6PrefixLen = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          ports = nullableMapOfStringListOfPortBindingAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          sandboxKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          secondaryIPAddresses = nullableListOfAddressAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          secondaryIPv6Addresses = nullableListOfAddressAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          endpointID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          gateway = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          globalIPv6Address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          globalIPv6PrefixLen = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          ipAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          ipPrefixLen = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          ipv6Gateway = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          macAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          networks = nullableMapOfStringEndpointSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Fails if the object is not properly closed; the object must be fully consumed before
    // construction.
    reader.endObject()
    // 0xfffc0000 has bits 0 to 17 cleared, meaning all eighteen keys were seen, so no default is
    // needed and reflection is avoided.
    if (mask0 == 0xfffc0000.toInt()) {
      return NetworkSettings(
          bridge = bridge,
          sandboxID = sandboxID,
          hairpinMode = hairpinMode,
          linkLocalIPv6Address = linkLocalIPv6Address,
          linkLocalIPv6PrefixLen = linkLocalIPv6PrefixLen,
          ports = ports,
          sandboxKey = sandboxKey,
          secondaryIPAddresses = secondaryIPAddresses,
          secondaryIPv6Addresses = secondaryIPv6Addresses,
          endpointID = endpointID,
          gateway = gateway,
          globalIPv6Address = globalIPv6Address,
          globalIPv6PrefixLen = globalIPv6PrefixLen,
          ipAddress = ipAddress,
          ipPrefixLen = ipPrefixLen,
          ipv6Gateway = ipv6Gateway,
          macAddress = macAddress,
          networks = networks
      )
    } else {
      // The constructor's parameters are the eighteen property types in declaration order, then an
      // int mask and the DefaultConstructorMarker. Kotlin substitutes the declared default for
      // each parameter whose bit is set. Primitive int for the mask and boxed types for the
      // properties must match exactly, or the lookup throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NetworkSettings> = this.constructorRef ?:
          NetworkSettings::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Map::class.java, String::class.java,
          List::class.java, List::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stored so that later partial objects skip the reflective lookup.
          this.constructorRef = it
      }
      // Arguments must follow the parameter order of the lookup above; the trailing null fills the
      // marker slot.
      return localConstructor.newInstance(
          bridge,
          sandboxID,
          hairpinMode,
          linkLocalIPv6Address,
          linkLocalIPv6PrefixLen,
          ports,
          sandboxKey,
          secondaryIPAddresses,
          secondaryIPv6Addresses,
          endpointID,
          gateway,
          globalIPv6Address,
          globalIPv6PrefixLen,
          ipAddress,
          ipPrefixLen,
          ipv6Gateway,
          macAddress,
          networks,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects null instead of writing it; callers that need nulls wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: NetworkSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order whatever its value. A null property goes to its
    // delegate as null, and Moshi's writer then drops that member unless serializeNulls is
    // enabled.
    writer.beginObject()
    writer.name("Bridge")
    nullableStringAdapter.toJson(writer, value_.bridge)
    writer.name("SandboxID")
    nullableStringAdapter.toJson(writer, value_.sandboxID)
    writer.name("HairpinMode")
    nullableBooleanAdapter.toJson(writer, value_.hairpinMode)
    writer.name("LinkLocalIPv6Address")
    nullableStringAdapter.toJson(writer, value_.linkLocalIPv6Address)
    writer.name("LinkLocalIPv6PrefixLen")
    nullableIntAdapter.toJson(writer, value_.linkLocalIPv6PrefixLen)
    writer.name("Ports")
    nullableMapOfStringListOfPortBindingAdapter.toJson(writer, value_.ports)
    writer.name("SandboxKey")
    nullableStringAdapter.toJson(writer, value_.sandboxKey)
    writer.name("SecondaryIPAddresses")
    nullableListOfAddressAdapter.toJson(writer, value_.secondaryIPAddresses)
    writer.name("SecondaryIPv6Addresses")
    nullableListOfAddressAdapter.toJson(writer, value_.secondaryIPv6Addresses)
    writer.name("EndpointID")
    nullableStringAdapter.toJson(writer, value_.endpointID)
    writer.name("Gateway")
    nullableStringAdapter.toJson(writer, value_.gateway)
    writer.name("GlobalIPv6Address")
    nullableStringAdapter.toJson(writer, value_.globalIPv6Address)
    writer.name("GlobalIPv6PrefixLen")
    nullableIntAdapter.toJson(writer, value_.globalIPv6PrefixLen)
    writer.name("IPAddress")
    nullableStringAdapter.toJson(writer, value_.ipAddress)
    writer.name("IPPrefixLen")
    nullableIntAdapter.toJson(writer, value_.ipPrefixLen)
    writer.name("IPv6Gateway")
    nullableStringAdapter.toJson(writer, value_.ipv6Gateway)
    writer.name("MacAddress")
    nullableStringAdapter.toJson(writer, value_.macAddress)
    writer.name("Networks")
    nullableMapOfStringEndpointSettingsAdapter.toJson(writer, value_.networks)
    writer.endObject()
  }
}
