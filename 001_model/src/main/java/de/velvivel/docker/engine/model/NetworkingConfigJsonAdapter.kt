/*
 * Converts NetworkingConfig to and from a JSON object with the single key EndpointsConfig.
 * fromJson reads that key through a map adapter and records in a one-bit mask whether it appeared.
 * It then calls the constructor directly or, when the key is missing, the reflective
 * default-argument constructor. toJson writes the one key back.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkingConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkingConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("EndpointsConfig")

  /**
   * Builds the runtime type Map<String, EndpointSettings> so Moshi can find the adapter for each
   * map value.
   */
  private val nullableMapOfStringEndpointSettingsAdapter: JsonAdapter<Map<String, EndpointSettings>?>
      = moshi.adapter<Map<String, EndpointSettings>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, EndpointSettings::class.java), emptySet(), "endpointsConfig")

  @Volatile
  private var constructorRef: Constructor<NetworkingConfig>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NetworkingConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): NetworkingConfig {
    var endpointsConfig: Map<String, EndpointSettings>? = null
    // All bits set at first; only bit 0 is ever cleared, when EndpointsConfig is read, even as
    // JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          endpointsConfig = nullableMapOfStringEndpointSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole values are skipped, so extra fields in the JSON are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the key was seen. A missing key leaves -1, which selects the
    // default-argument path; since the declared default is null, both paths give the same result
    // when the value is null.
    if (mask0 == 0xfffffffe.toInt()) {
      return NetworkingConfig(
          endpointsConfig = endpointsConfig
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NetworkingConfig> = this.constructorRef ?:
          NetworkingConfig::class.java.getDeclaredConstructor(Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          endpointsConfig,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value; wrap the adapter with nullSafe to write nullable values. The single
   * key is always written, and a null map is dropped unless the writer serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value_: NetworkingConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EndpointsConfig")
    nullableMapOfStringEndpointSettingsAdapter.toJson(writer, value_.endpointsConfig)
    writer.endObject()
  }
}
