/*
 * Converts InlineObject7, which holds a single nullable UnlockKey string, to and from JSON with
 * Moshi. It reads the key through a nullable string adapter and uses a one-bit mask to record
 * whether the key appeared.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject7JsonAdapter(
  moshi: Moshi
) : JsonAdapter<InlineObject7>() {
  private val options: JsonReader.Options = JsonReader.Options.of("UnlockKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "unlockKey")

  @Volatile
  private var constructorRef: Constructor<InlineObject7>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InlineObject7").append(')')
  }

  override fun fromJson(reader: JsonReader): InlineObject7 {
    var unlockKey: String? = null
    // Bit 0 stays set only if UnlockKey never appears. Unknown names are skipped without changing
    // it.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          unlockKey = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A present UnlockKey, even a null one, gives mask 0xfffffffe and the plain constructor. An
    // absent key leaves the mask at -1, so the cached synthetic constructor applies the declared
    // null default.
    if (mask == 0xfffffffe.toInt()) {
      return InlineObject7(
          unlockKey = unlockKey,
      )
    }
    val localConstructor = constructorRef ?: InlineObject7::class.java.getDeclaredConstructor(
        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply {
      constructorRef = this
    }
    return localConstructor.newInstance(
        unlockKey,
        mask,
        null
    )
  }

  /**
   * Writes the UnlockKey name even when unlockKey is null, and passes the null to the nullable
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: InlineObject7?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UnlockKey")
    nullableStringAdapter.toJson(writer, value_.unlockKey)
    writer.endObject()
  }
}
