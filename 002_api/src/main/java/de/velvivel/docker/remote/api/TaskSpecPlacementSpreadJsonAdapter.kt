/*
 * Converts TaskSpecPlacementSpread to and from a JSON object whose only known key is
 * "SpreadDescriptor", using Moshi. fromJson reads that key through a nullable string adapter and
 * records in a bit mask whether it appeared. If it appeared, the constructor is called directly.
 * Otherwise a reflectively found defaults constructor, cached in a volatile field, is called so
 * the property's default applies.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskSpecPlacementSpreadJsonAdapter(moshi: Moshi) : JsonAdapter<TaskSpecPlacementSpread>() {
  private val options: JsonReader.Options = JsonReader.Options.of("SpreadDescriptor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "spreadDescriptor")

  @Volatile
  private var constructorRef: Constructor<TaskSpecPlacementSpread>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TaskSpecPlacementSpread").append(')')
    }

  override fun fromJson(reader: JsonReader): TaskSpecPlacementSpread {
    var spreadDescriptor: String? = null
    // All bits start set; a cleared bit marks a parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          spreadDescriptor = nullableStringAdapter.fromJson(reader)
          // Bit 0 is cleared even when the value is JSON null, because an explicit null still
          // counts as supplied.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "SpreadDescriptor" was read, the mask is -1 with bit 0 cleared, which is -2 or
    // 0xfffffffe, so this branch runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TaskSpecPlacementSpread(
          spreadDescriptor = spreadDescriptor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, to ignore JVM null checks
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TaskSpecPlacementSpread> =
          this.constructorRef ?: TaskSpecPlacementSpread::class.java.getDeclaredConstructor(
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caching skips the reflective lookup on later calls; racing threads may each look it up,
        // which gives the same result.
        this.constructorRef = it
      }
      // The mask tells the defaults constructor which parameters to default, and the trailing null
      // fills the marker slot.
      return localConstructor.newInstance(
          spreadDescriptor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaskSpecPlacementSpread?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SpreadDescriptor")
    nullableStringAdapter.toJson(writer, value_.spreadDescriptor)
    writer.endObject()
  }
}
