/*
 * Converts ImageManifestSummarySize to and from a JSON object with Total and Content keys, and
 * both are read and written through one Long adapter. Neither field has a default, so fromJson
 * calls the constructor directly and throws if either key is absent.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageManifestSummarySizeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageManifestSummarySize>() {
  /**
   * Index 0 maps to total and 1 to content in fromJson; any other key yields -1 and is skipped
   * along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Total", "Content")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "total")
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ImageManifestSummarySize").append(')')
    }

  override fun fromJson(reader: JsonReader): ImageManifestSummarySize {
    var total: Long? = null
    var content: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present key holding JSON null throws here; a missing key only throws once the object
          // is built after endObject, so {"Total": 5} fails on content.
          total = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "Total", reader)
        }
        1 -> {
          content = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "Content", reader)
        }
      }
    }
    reader.endObject()
    return ImageManifestSummarySize(
        total = total ?: throw Util.missingProperty("total", "Total", reader),
        content = content ?: throw Util.missingProperty("content", "Content", reader)
    )
  }

  /**
   * The output always has both keys, Total first, and any unknown keys that were skipped on
   * reading are not restored.
   */
  override fun toJson(writer: JsonWriter, value_: ImageManifestSummarySize?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Total")
    longAdapter.toJson(writer, value_.total)
    writer.name("Content")
    longAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
