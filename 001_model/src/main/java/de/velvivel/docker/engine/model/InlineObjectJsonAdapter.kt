/*
 * Converts InlineObject, with its Name, Description and Value properties, to and from JSON using
 * Moshi. fromJson reads the two strings through one nullable string adapter and Value through a
 * nullable list-of-strings adapter, clearing one mask bit for each property it finds. toJson
 * writes all three names in that same order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InlineObject>() {
  /**
   * Index 0 is Name, 1 is Description and 2 is Value, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Name",
      "Description",
      "Value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "value")

  @Volatile
  private var constructorRef: Constructor<InlineObject>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("InlineObject").append(')')
  }

  override fun fromJson(reader: JsonReader): InlineObject {
    var name: String? = null
    var description: String? = null
    var value: List<String>? = null
    // Bits 0 to 2 stand for name, description and value, and each bit stays set while its key is
    // missing.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          value = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys were read, so no property needs a default and the primary
    // constructor is called with named arguments.
    if (mask == 0xfffffff8.toInt()) {
      return InlineObject(
          name = name,
          description = description,
          `value` = value,
      )
    }
    // Example: JSON with only Name gives mask 0xfffffffe, and bits 1 and 2 make the synthetic
    // constructor fill description and value with InlineObject's declared defaults. The looked-up
    // constructor is stored in constructorRef so later calls reuse it.
    val localConstructor = constructorRef ?: InlineObject::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, List::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply {
      constructorRef = this
    }
    return localConstructor.newInstance(
        name,
        description,
        value,
        mask,
        null
    )
  }

  /**
   * Throws on a null InlineObject instead of writing JSON null. Nullable property values are still
   * passed on to their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: InlineObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("Value")
    nullableListOfStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
