/*
 * Reads and writes ContainerSummaryHealth as a JSON object with the keys Status and FailingStreak,
 * passing each value to an adapter obtained from the given Moshi instance. fromJson records in a
 * bit mask which keys appeared. When both keys appeared it calls the ordinary constructor.
 * Otherwise it calls Kotlin's default-argument constructor, found by reflection once and cached,
 * so missing keys take the class's defaults. toJson writes both keys in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContainerSummaryHealthJsonAdapter(moshi: Moshi) : JsonAdapter<ContainerSummaryHealth>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "Status",
      "FailingStreak")

  private val nullableStatusAdapter: JsonAdapter<ContainerSummaryHealth.Status?> = moshi.adapter(
      ContainerSummaryHealth.Status::class.java, emptySet(), "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "failingStreak")

  @Volatile
  private var constructorRef: Constructor<ContainerSummaryHealth>? = null

  override fun toString(): String = buildString(
      capacity = 44,
  ) {
    append("GeneratedJsonAdapter(").append("ContainerSummaryHealth").append(')')
  }

  override fun fromJson(reader: JsonReader): ContainerSummaryHealth {
    var status: ContainerSummaryHealth.Status? = null
    var failingStreak: Int? = null
    // Every bit starts set. Reading a key clears its bit, bit 0 for Status and bit 1 for
    // FailingStreak, and an explicit JSON null still clears it.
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
          status = nullableStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          failingStreak = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // With both keys read the mask is 0xfffffffc. With only Status read it is 0xfffffffe, so the
    // else branch runs and the set bit 1 makes failingStreak take its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ContainerSummaryHealth(
          status = status,
          failingStreak = failingStreak,
      )
    } else {
      // The trailing int mask and marker parameters match Kotlin's synthetic default-argument
      // constructor, and the marker argument is passed as null.
      val localConstructor = this.constructorRef ?: ContainerSummaryHealth::class.java.getDeclaredConstructor(
          ContainerSummaryHealth.Status::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
      localConstructor.newInstance(
          status,
          failingStreak,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContainerSummaryHealth?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Status")
    // Null property values still go to the delegate adapters. Whether a null is actually written
    // depends on the writer's null handling.
    nullableStatusAdapter.toJson(writer, value_.status)
    writer.name("FailingStreak")
    nullableIntAdapter.toJson(writer, value_.failingStreak)
    writer.endObject()
  }
}
