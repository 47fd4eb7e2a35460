/*
 * Converts EndpointPortConfig to and from a JSON object with five keys, using nested adapters for
 * strings, ints and the two nested enum-like types. fromJson tracks each key it meets in a bit
 * mask. If all five were present, it calls the constructor directly. Otherwise it passes the mask
 * to a cached reflective constructor so the missing properties get their defaults. toJson emits
 * every key in the same order as the options list.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EndpointPortConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EndpointPortConfig>() {
  /**
   * The order here fixes the selectName indexes 0 to 4, and each index maps to one bit of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Name", "Protocol", "TargetPort", "PublishedPort",
      "PublishMode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableProtocolAdapter: JsonAdapter<EndpointPortConfig.Protocol?> = moshi.adapter(
      EndpointPortConfig.Protocol::class.java, emptySet(), "protocol")

  /**
   * The boxed Integer type lets JSON null decode to null. The same adapter serves both TargetPort
   * and PublishedPort.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "targetPort")

  private val nullablePublishModeAdapter: JsonAdapter<EndpointPortConfig.PublishMode?> =
      moshi.adapter(EndpointPortConfig.PublishMode::class.java, emptySet(), "publishMode")

  @Volatile
  private var constructorRef: Constructor<EndpointPortConfig>? = null

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("EndpointPortConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): EndpointPortConfig {
    var name: String? = null
    var protocol: EndpointPortConfig.Protocol? = null
    var targetPort: Int? = null
    var publishedPort: Int? = null
    var publishMode: EndpointPortConfig.PublishMode? = null
    // Each key found clears its bit. A repeated key overwrites the earlier value and clears the
    // same bit again, so the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // protocol
          protocol = nullableProtocolAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // targetPort
          targetPort = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // publishedPort
          publishedPort = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // publishMode
          publishMode = nullablePublishModeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xffffffe0 means the five low bits are cleared, so all keys were read.
    if (mask0 == 0xffffffe0.toInt()) {
      return EndpointPortConfig(
          name = name,
          protocol = protocol,
          targetPort = targetPort,
          publishedPort = publishedPort,
          publishMode = publishMode
      )
    } else {
      // The parameter list must match the property types exactly, with Integer for the nullable
      // ports, then the int mask, then the marker. For example, input with only Name and
      // TargetPort leaves mask0 at 0xfffffffa. Bits 1, 3 and 4 stay set, so protocol,
      // publishedPort and publishMode receive their defaults.
      val localConstructor = constructorRef ?: EndpointPortConfig::class.java.getDeclaredConstructor(String::class.java,
          EndpointPortConfig.Protocol::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          EndpointPortConfig.PublishMode::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return localConstructor.newInstance(
          name,
          protocol,
          targetPort,
          publishedPort,
          publishMode,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected here rather than written. Each property then goes through its own
   * adapter, so how nulls and enum values appear in the output depends on those adapters and the
   * writer.
   */
  override fun toJson(writer: JsonWriter, value_: EndpointPortConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("Protocol")
    nullableProtocolAdapter.toJson(writer, value_.protocol)
    writer.name("TargetPort")
    nullableIntAdapter.toJson(writer, value_.targetPort)
    writer.name("PublishedPort")
    nullableIntAdapter.toJson(writer, value_.publishedPort)
    writer.name("PublishMode")
    nullablePublishModeAdapter.toJson(writer, value_.publishMode)
    writer.endObject()
  }
}
