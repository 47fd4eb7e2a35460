/*
 * Converts OCIPlatform values to and from JSON objects with Moshi, mapping the keys architecture,
 * os, os.version, os.features and variant onto five nullable properties. fromJson matches each key
 * against a prebuilt options table and hands the value to a nullable String or List<String>
 * adapter. It also records in a bit mask which keys it has seen. If any key is absent, the mask
 * drives a reflective constructor that fills in default arguments, and that constructor is looked
 * up once and cached in a volatile field.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class OCIPlatformJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OCIPlatform>() {
  /**
   * Each name's index here is the branch number returned by selectName in fromJson, so this order
   * must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("architecture",
      "os",
      "os.version",
      "os.features",
      "variant")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "architecture")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "osFeatures")

  @Volatile
  private var constructorRef: Constructor<OCIPlatform>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OCIPlatform").append(')')
  }

  override fun fromJson(reader: JsonReader): OCIPlatform {
    var architecture: String? = null
    var os: String? = null
    var osVersion: String? = null
    var osFeatures: List<String>? = null
    var variant: String? = null
    // Starts with all bits set, and each key read clears its own bit, from bit 0 for architecture
    // to bit 4 for variant. With all five keys the mask is -32. With only os and variant it goes
    // -1, -3, -19.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value of an unknown key so the loop can continue with the next name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null still counts as present, because the bit is cleared whatever value is
          // read.
          architecture = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          os = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          osVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          osFeatures = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          variant = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All five properties were present, so the primary constructor can be used directly.
    if (mask0 == (-32)) {
      return OCIPlatform(
        architecture = architecture,
        os = os,
        osVersion = osVersion,
        osFeatures = osFeatures,
        variant = variant
      )
    }
    // The field is read once into a local. Threads racing on first use may each look up and store
    // an equivalent constructor.
    val localConstructor = this.constructorRef
    @Suppress("UNCHECKED_CAST")
    return if (localConstructor == null) {
      val typedConstructor = OCIPlatform::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = typedConstructor
      // The bits still set tell Kotlin's default-argument constructor which parameters take their
      // declared defaults, and the trailing null fills the marker parameter.
      typedConstructor.newInstance(
        architecture,
        os,
        osVersion,
        osFeatures,
        variant,
        mask0, null)
    } else {
      localConstructor.newInstance(
        architecture,
        os,
        osVersion,
        osFeatures,
        variant,
        mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: OCIPlatform?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key in a fixed order, passing null property values to the same adapters.
    writer.beginObject()
    writer.name("architecture")
    nullableStringAdapter.toJson(writer, value_.architecture)
    writer.name("os")
    nullableStringAdapter.toJson(writer, value_.os)
    writer.name("os.version")
    nullableStringAdapter.toJson(writer, value_.osVersion)
    writer.name("os.features")
    nullableListOfStringAdapter.toJson(writer, value_.osFeatures)
    writer.name("variant")
    nullableStringAdapter.toJson(writer, value_.variant)
    writer.endObject()
  }
}
