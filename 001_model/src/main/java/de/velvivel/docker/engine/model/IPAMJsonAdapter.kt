/*
 * Converts IPAM values to and from JSON objects with the keys "Driver", "Config" and "Options",
 * passing each value to a nullable adapter built once from the Moshi instance. fromJson collects
 * the three values and tracks in mask0 which keys appeared. It then calls the IPAM constructor
 * directly, or, when some key was absent, calls a reflectively found constructor that fills the
 * absent ones with their declared null defaults. toJson writes all three keys in a fixed order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IPAMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IPAM>() {
  /**
   * The order here fixes the indices that selectName returns below: 0 is Driver, 1 is Config and 2
   * is Options, and names must match exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Driver", "Config", "Options")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "driver")

  private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> =
      moshi.adapter<List<Map<String, String>>?>(Types.newParameterizedType(MutableList::class.java,
      Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "config")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java), emptySet(), "options")

  @Volatile
  private var constructorRef: Constructor<IPAM>? = null

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("IPAM").append(')')
  }

  override fun fromJson(reader: JsonReader): IPAM {
    var driver: String? = null
    var config: List<Map<String, String>>? = null
    var options: Map<String, String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched keys are skipped, so extra fields do not fail parsing; a repeated key overwrites
      // the value read earlier.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          driver = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          config = nullableListOfMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          options = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 cleared, meaning all three keys were read. If only "Driver"
    // arrived, mask0 is 0xfffffffe, and the reflective constructor receives that mask so config
    // and options get their null defaults.
    if (mask0 == 0xfffffff8L.toInt()) {
      return IPAM(
          driver = driver,
          config = config,
          options = options
      )
    } else {
      val localConstructor: Constructor<IPAM> = this.constructorRef ?:
          IPAM::class.java.getDeclaredConstructor(String::class.java,
          MutableList::class.java, MutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that sets this constructor apart from the
      // plain one.
      return localConstructor.newInstance(
          driver,
          config,
          options,
          mask0,
          null
      )
    }
  }

  /**
   * Null properties are still passed to the nested adapters, and the writer's serializeNulls
   * setting decides whether they appear as JSON null or are left out with their key.
   */
  override fun toJson(writer: JsonWriter, value_: IPAM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Driver")
    nullableStringAdapter.toJson(writer, value_.driver)
    writer.name("Config")
    nullableListOfMapOfStringStringAdapter.toJson(writer, value_.config)
    writer.name("Options")
    nullableMapOfStringStringAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
