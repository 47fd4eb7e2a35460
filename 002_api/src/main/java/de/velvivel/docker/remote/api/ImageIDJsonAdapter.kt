/*
 * Moshi adapter that maps ImageID to and from a JSON object with one "ID" key. Reading tracks in a
 * bit mask whether ID appeared, then builds the object either directly or through a reflective
 * constructor cached in constructorRef. Writing always emits the ID key, even when its value is
 * null.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ImageIDJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageID>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ID"
  )

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "ID")

  @Volatile
  private var constructorRef: Constructor<ImageID>? = null

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("ImageID").append(')')
  }

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ImageID {
    var ID: String? = null
    // All bits set means no key seen yet; reading ID clears bit 0.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // ID
          ID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped, so extra fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when ID was present, so the direct constructor can take it.
    if (mask0 == 0xfffffffe.toInt()) {
      return ImageID(ID)
    } else {
      // The mask-taking constructor lets ImageID fill in its own default for the absent ID; it is
      // looked up once and reused.
      val localConstructor = this.constructorRef ?:
          ImageID::class.java.getDeclaredConstructor(kotlin.String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          ID,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ImageID?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    nullableStringAdapter.toJson(writer, value_.ID)
    writer.endObject()
  }
}
