/*
 * Converts ContainerTopResponse values to and from a JSON object with the keys "Titles" and
 * "Processes". Reading matches each key to its index in options, passes the value to a list
 * adapter taken from Moshi, and records in a bit mask which keys appeared. If both keys appeared,
 * the constructor is called directly. Otherwise a constructor that takes the mask is found by
 * reflection, cached and used. Writing emits both keys in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContainerTopResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContainerTopResponse>() {
  /**
   * Index order must match the when branches in fromJson: 0 is Titles, 1 is Processes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Titles", "Processes")

  private val titlesAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "titles")

  private val processesAdapter: JsonAdapter<MutableList<MutableList<String>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      String::class.java)), emptySet(), "processes")

  /**
   * Volatile so a constructor found on one thread is visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ContainerTopResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ContainerTopResponse").append(')') }

  override fun fromJson(reader: JsonReader): ContainerTopResponse = reader.run {
    var titles: MutableList<String>? = null
    var processes: MutableList<MutableList<String>>? = null
    // Starts with every bit set; bit 0 is cleared once Titles is read and bit 1 once Processes is
    // read.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          titles = titlesAdapter.fromJson(this)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          processes = processesAdapter.fromJson(this)
          mask0 = mask0 and 0x2.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // -4 means both low bits are cleared. With only Titles present, mask0 is -2, so the reflective
    // branch runs.
    if (mask0 == -4) {
      return@run ContainerTopResponse(
          titles = titles,
          processes = processes,
      )
    } else {
      val localConstructor: Constructor<ContainerTopResponse> = this@ContainerTopResponseJsonAdapter.constructorRef
          ?: ContainerTopResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@ContainerTopResponseJsonAdapter.constructorRef = it
        }
      return@run localConstructor.newInstance(
          titles,
          processes,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContainerTopResponse?) {
    if (value_ == null) {
      // A null value is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("Titles")
      titlesAdapter.toJson(writer, value_.titles)
      name("Processes")
      processesAdapter.toJson(writer, value_.processes)
      endObject()
    }
  }
}
