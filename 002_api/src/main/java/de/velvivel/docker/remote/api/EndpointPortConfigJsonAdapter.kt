/*
 * Converts EndpointPortConfig to and from JSON objects keyed Name, Protocol, TargetPort,
 * PublishedPort and PublishMode, handing each value to a nullable adapter taken from the supplied
 * Moshi. fromJson accepts keys in any order and records which ones appeared in a bit mask. That
 * mask decides between the plain constructor and a defaults constructor that is looked up once and
 * cached in constructorRef. toJson always hands all five properties to the writer, nulls included.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class EndpointPortConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EndpointPortConfig>() {
  /**
   * Index order here must match the branches in fromJson; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "Name",
      "Protocol",
      "TargetPort",
      "PublishedPort",
      "PublishMode"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableProtocolAdapter: JsonAdapter<EndpointPortConfig.Protocol?> =
      moshi.adapter(EndpointPortConfig.Protocol::class.java, emptySet(), "protocol")

  /**
   * Shared by TargetPort and PublishedPort; the boxed type lets a JSON null become a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "targetPort")

  private val nullablePublishModeAdapter: JsonAdapter<EndpointPortConfig.PublishMode?> =
      moshi.adapter(EndpointPortConfig.PublishMode::class.java, emptySet(), "publishMode")

  /**
   * Filled lazily on first use; concurrent first calls may each look it up, but they store an
   * equivalent constructor.
   */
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
    // Starts with all bits set; bits 0 to 4 are cleared as Name through PublishMode are read, and
    // a repeated key simply overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          protocol = nullableProtocolAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          targetPort = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          publishedPort = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          publishMode = nullablePublishModeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // All five bits cleared means every key was present; e.g. only Name and TargetPort leave
    // 0xfffffffa, so the other three take their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      return EndpointPortConfig(name, protocol, targetPort, publishedPort, publishMode)
    }
    // Some fields were absent: use the synthetic defaults constructor, whose mask marks them
    val localConstructor: Constructor<EndpointPortConfig> = this.constructorRef
        ?: EndpointPortConfig::class.java.getDeclaredConstructor(
            String::class.java,
            EndpointPortConfig.Protocol::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            EndpointPortConfig.PublishMode::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that the constructor's signature requires.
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

  /**
   * Rejects a null value; nullSafe() must be used to serialize nullable references.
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
