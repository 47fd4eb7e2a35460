/*
 * Reads and writes ServiceSpecModeReplicated as a JSON object with one optional key, Replicas,
 * which is read through a nullable Long adapter obtained from Moshi. fromJson records in a bit
 * mask whether the key appeared, then uses either the ordinary constructor or a reflectively found
 * one that lets Kotlin defaults fill the absent field. toJson always writes the Replicas name.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceSpecModeReplicatedJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceSpecModeReplicated>() {

  private val options: JsonReader.Options = JsonReader.Options.of("Replicas")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "replicas")

  @Volatile
  private var constructorRef: Constructor<ServiceSpecModeReplicated>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ServiceSpecModeReplicated").append(')')
    }

  override fun fromJson(reader: JsonReader): ServiceSpecModeReplicated {
    var replicas: Long? = null
    // Every bit starts set, and a set bit tells the default-aware constructor to use that
    // parameter's default. Reading Replicas clears bit 0 even when its value is JSON null, so an
    // explicit null is passed instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          replicas = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is every bit set except bit 0, which means Replicas was seen, so no default is needed and
    // the ordinary constructor is enough.
    if (mask0 == -2) {
      return ServiceSpecModeReplicated(
        replicas = replicas
      )
    }
    // The reflective lookup is cached in the volatile field after the first miss. Concurrent first
    // calls may each look it up, which only repeats the same store.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      @Suppress("UNCHECKED_CAST")
      localConstructor = ServiceSpecModeReplicated::class.java.getDeclaredConstructor(
        Long::class.javaObjectType,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
    }
    return localConstructor.newInstance(
      replicas,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServiceSpecModeReplicated?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Replicas")
    nullableLongAdapter.toJson(writer, value_.replicas)
    writer.endObject()
  }
}
