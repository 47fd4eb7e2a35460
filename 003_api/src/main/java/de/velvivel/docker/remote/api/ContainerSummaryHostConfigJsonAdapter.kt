/*
 * Converts ContainerSummaryHostConfig to and from a JSON object with the keys NetworkMode and
 * Annotations, using a nullable String adapter and a nullable Map<String, String> adapter taken
 * from Moshi. fromJson tracks which keys are present in a bit mask. When both are present it calls
 * the constructor directly. Otherwise it looks up Kotlin's default-argument constructor once,
 * caches it, and passes the mask so absent properties keep their null defaults. toJson rejects a
 * null value and writes both keys in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContainerSummaryHostConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ContainerSummaryHostConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "NetworkMode",
      "Annotations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "networkMode")

  /**
   * Built from the parameterized type Map<String, String>, so one delegate reads and writes the
   * whole Annotations object as string pairs.
   */
  private val nullableMutableMapOfStringStringAdapter:
      JsonAdapter<kotlin.collections.Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "annotations")

  @Volatile
  private var constructorRef: Constructor<ContainerSummaryHostConfig>? = null

  override fun toString(): String = buildString(
      capacity = 48,
  ) {
    append("GeneratedJsonAdapter(").append("ContainerSummaryHostConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): ContainerSummaryHostConfig {
    var networkMode: String? = null
    var annotations: kotlin.collections.Map<String, String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // The options lookup returns the key's index, or -1 for any other name. A key that appears
      // twice overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          networkMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          annotations = nullableMutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // For {"NetworkMode":"host"} only bit 0 is cleared, so the mask is 0xfffffffe and the
    // reflective path runs, leaving annotations at its default of null.
    return if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ContainerSummaryHostConfig(
          networkMode = networkMode,
          annotations = annotations,
      )
    } else {
      // Concurrent first calls may each do this lookup. Every lookup finds the same constructor,
      // so whichever one is stored in the volatile field serves later calls.
      val localConstructor = this.constructorRef
          ?: ContainerSummaryHostConfig::class.java.getDeclaredConstructor(String::class.java,
          kotlin.collections.Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          networkMode,
          annotations,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContainerSummaryHostConfig?) {
    // A null value is rejected here rather than written as JSON null. Wrapping the adapter with
    // nullSafe() handles nulls before this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("NetworkMode")
    nullableStringAdapter.toJson(writer, value_.networkMode)
    writer.name("Annotations")
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.annotations)
    writer.endObject()
  }
}
