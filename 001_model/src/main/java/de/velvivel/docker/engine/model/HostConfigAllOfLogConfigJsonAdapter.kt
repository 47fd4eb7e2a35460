/*
 * Reads and writes HostConfigAllOfLogConfig as a JSON object with the keys "Type" and "Config",
 * passing each value to a nested adapter built once from the Moshi instance. fromJson walks the
 * keys and records in a bit mask which ones appeared. It then calls the plain constructor, or a
 * reflectively found default-argument constructor that it caches in constructorRef. toJson always
 * emits both keys in a fixed order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HostConfigAllOfLogConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HostConfigAllOfLogConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Type", "Config")

  private val nullableTypeAdapter: JsonAdapter<HostConfigAllOfLogConfig.Type?> =
      moshi.adapter<HostConfigAllOfLogConfig.Type?>(HostConfigAllOfLogConfig.Type::class.java,
      emptySet(), "type")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java), emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<HostConfigAllOfLogConfig>? = null

  /**
   * 46 is the exact length of the built text, so the builder never grows.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("HostConfigAllOfLogConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): HostConfigAllOfLogConfig {
    var type: HostConfigAllOfLogConfig.Type? = null
    var config: Map<String, String>? = null
    // Each set bit marks a parameter not yet seen: bit 0 is type and bit 1 is config. A key
    // present with a JSON null value still clears its bit, so an explicit null overrides any
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          config = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means every property was given, so the plain constructor is enough. For
    // example, if only "Type" is present, mask0 stays 0xfffffffe and the reflective path lets
    // config take its declared default.
    if (mask0 == 0xfffffffcL.toInt()) {
      return HostConfigAllOfLogConfig(
          type = type,
          config = config
      )
    } else {
      // The constructor is cached in a volatile field so the reflective lookup is normally done
      // once; threads racing here only repeat the lookup.
      val localConstructor: Constructor<HostConfigAllOfLogConfig> = this.constructorRef
          ?: HostConfigAllOfLogConfig::class.java.getDeclaredConstructor(HostConfigAllOfLogConfig.Type::class.java,
          MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          type,
          config,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HostConfigAllOfLogConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Type")
    nullableTypeAdapter.toJson(writer, value_.type)
    writer.name("Config")
    nullableMapOfStringStringAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
