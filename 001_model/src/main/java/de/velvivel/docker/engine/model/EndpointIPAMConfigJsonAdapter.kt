/*
 * Converts EndpointIPAMConfig to and from a JSON object with the keys IPv4Address, IPv6Address and
 * LinkLocalIPs. fromJson reads the keys in any order and records which ones it saw in a bit mask.
 * That mask decides whether the object is built through its normal constructor or through a
 * reflectively cached one that fills in defaults. toJson writes all three keys in a fixed order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EndpointIPAMConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EndpointIPAMConfig>() {
  /**
   * The position of each key here is the index selectName returns, and index i matches bit i of
   * mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IPv4Address", "IPv6Address", "LinkLocalIPs")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "ipv4Address")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "linkLocalIPs")

  /**
   * The constructor is looked up once and shared across threads. If two threads race, each does
   * the same lookup, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<EndpointIPAMConfig>? = null

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("EndpointIPAMConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): EndpointIPAMConfig {
    var ipv4Address: String? = null
    var ipv6Address: String? = null
    var linkLocalIPs: List<String>? = null
    // All bits start set. Reading a key clears its bit, even when its value is JSON null, so an
    // explicit null is passed through and does not fall back to a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // ipv4Address
          ipv4Address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // ipv6Address
          ipv6Address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // linkLocalIPs
          linkLocalIPs = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Here the three low bits are clear, meaning every key was present, so no default is needed.
    if (mask0 == 0xfffffff8.toInt()) {
      return EndpointIPAMConfig(
          ipv4Address = ipv4Address,
          ipv6Address = ipv6Address,
          linkLocalIPs = linkLocalIPs
      )
    } else {
      // For example, input with only IPv4Address leaves mask0 at 0xfffffffe. Bits 1 and 2 are
      // still set, so Kotlin's default-argument constructor gives ipv6Address and linkLocalIPs
      // their declared defaults.
      val localConstructor = constructorRef ?: EndpointIPAMConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return localConstructor.newInstance(
          ipv4Address,
          ipv6Address,
          linkLocalIPs,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EndpointIPAMConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IPv4Address")
    nullableStringAdapter.toJson(writer, value_.ipv4Address)
    writer.name("IPv6Address")
    nullableStringAdapter.toJson(writer, value_.ipv6Address)
    writer.name("LinkLocalIPs")
    nullableListOfStringAdapter.toJson(writer, value_.linkLocalIPs)
    writer.endObject()
  }
}
