/*
 * Converts ImageSummary to and from JSON with Moshi, handing each value to an adapter for its
 * type. fromJson matches keys against a fixed list of nine JSON names and keeps each value in a
 * local variable. It records in a bitmask which of the three optional keys appeared, then builds
 * the object either with a direct constructor call or through a reflectively found constructor
 * cached in a field. toJson writes the same nine names in one fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageSummary>() {
  /**
   * The position of each name here is the index that selectName returns, so it must stay in step
   * with the branches 0 to 8 in fromJson; reordering this list would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "ParentId", "Created", "Size",
      "SharedSize", "Containers", "RepoTags", "RepoDigests", "Labels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "created")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "propertySize")

  /**
   * Both RepoTags and RepoDigests are read and written through this one adapter.
   */
  private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "repoTags")

  private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  /**
   * Volatile so a constructor cached by one thread is visible to others; if two threads race, each
   * just looks it up and stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ImageSummary>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ImageSummary").append(')')
  }

  override fun fromJson(reader: JsonReader): ImageSummary {
    var id: String? = null
    var parentId: String? = null
    var created: Int? = null
    var propertySize: Long? = null
    var sharedSize: Long? = null
    var containers: Int? = null
    var repoTags: MutableList<String>? = null
    var repoDigests: MutableList<String>? = null
    var labels: MutableMap<String, String>? = null
    // All bits start set; bits 6, 7 and 8 stand for repoTags, repoDigests and labels, and each is
    // cleared once its key is read, so a set bit means that parameter is missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped with their values, so extra fields in the JSON are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for this required field throws at once, rather than waiting for
        // the missing-property check after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        1 -> parentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId", "ParentId", reader)
        2 -> created = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "Created", reader)
        3 -> propertySize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propertySize", "Size", reader)
        4 -> sharedSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharedSize", "SharedSize", reader)
        5 -> containers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("containers", "Containers", reader)
        6 -> {
          // An explicit null is accepted here and still clears the bit, so the field ends up null
          // rather than getting its default.
          repoTags = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          repoDigests = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          labels = nullableMutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffe3f is -1 with bits 6, 7 and 8 cleared. If Labels was absent, only bits 6
    // and 7 are cleared, mask0 is 0xffffff3f, the test fails, and the set bit 8 makes the
    // constructor below use the default for labels.
    if (mask0 == 0xfffffe3f.toInt()) {
      // All parameters with defaults were read, so the constructor can be called directly
      return ImageSummary(
        id = id ?: throw Util.missingProperty("id", "Id", reader),
        parentId = parentId ?: throw Util.missingProperty("parentId", "ParentId", reader),
        created = created ?: throw Util.missingProperty("created", "Created", reader),
        propertySize = propertySize ?: throw Util.missingProperty("propertySize", "Size",
            reader),
        sharedSize = sharedSize ?: throw Util.missingProperty("sharedSize", "SharedSize",
            reader),
        containers = containers ?: throw Util.missingProperty("containers", "Containers",
            reader),
        repoTags = repoTags,
        repoDigests = repoDigests,
        labels = labels
      )
    }
    // Otherwise use the synthetic defaults constructor, passing the mask of unset parameters
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        ImageSummary::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        MutableList::class.java,
        MutableList::class.java,
        MutableMap::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
    // Required fields still throw if their key never appeared; mask0 tells the constructor which
    // defaults to apply, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "Id", reader),
        parentId ?: throw Util.missingProperty("parentId", "ParentId", reader),
        created ?: throw Util.missingProperty("created", "Created", reader),
        propertySize ?: throw Util.missingProperty("propertySize", "Size", reader),
        sharedSize ?: throw Util.missingProperty("sharedSize", "SharedSize", reader),
        containers ?: throw Util.missingProperty("containers", "Containers", reader),
        repoTags,
        repoDigests,
        labels,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageSummary?) {
    // Null input is rejected here, so callers needing null support must use a nullSafe wrapper
    // around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("ParentId")
    stringAdapter.toJson(writer, value_.parentId)
    writer.name("Created")
    intAdapter.toJson(writer, value_.created)
    writer.name("Size")
    longAdapter.toJson(writer, value_.propertySize)
    writer.name("SharedSize")
    longAdapter.toJson(writer, value_.sharedSize)
    writer.name("Containers")
    intAdapter.toJson(writer, value_.containers)
    writer.name("RepoTags")
    // Null lists and maps are handed to the nested adapters as they are, so how a null is written
    // depends on those adapters and the writer.
    nullableMutableListOfStringAdapter.toJson(writer, value_.repoTags)
    writer.name("RepoDigests")
    nullableMutableListOfStringAdapter.toJson(writer, value_.repoDigests)
    writer.name("Labels")
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.endObject()
  }
}
