/*
 * Converts IdResponse to and from a JSON object with one required string key, "Id", ignoring any
 * other keys when reading.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * The capacity of 32 equals the length of the built string.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("IdResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): IdResponse {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here through unexpectedNull, which is kept distinct from
          // the key being absent.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        }
      }
    }
    reader.endObject()
    // Since id has no default, no mask is needed: a missing key throws missingProperty, naming
    // both the property and its JSON key.
    return IdResponse(
        id = id ?: throw Util.missingProperty("id", "Id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
