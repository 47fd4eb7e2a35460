/*
 * Converts Image values to and from JSON objects with Moshi. Reading matches each key against a
 * fixed name list and hands the value to a per-type adapter built once when the adapter is
 * created. It also keeps a bit mask of which of the six optional keys appeared. Writing emits all
 * nineteen keys in the same fixed order. After reading, the mask decides whether Image is built by
 * a direct constructor call or through a cached reflective constructor that fills in defaults for
 * the absent optional keys.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
  /**
   * Each name's position here is the index that selectName returns, and fromJson's when branches
   * rely on it, so reordering or inserting names would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Parent", "Comment",
      "Created", "Container", "DockerVersion", "Author", "Architecture", "Os", "Size",
      "VirtualSize", "GraphDriver", "RootFS", "RepoTags", "RepoDigests", "ContainerConfig",
      "Config", "OsVersion", "Metadata")

  /**
   * One non-null String adapter serves all nine required text keys. An explicit JSON null is
   * rejected at each call site with unexpectedNull rather than inside the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Uses the primitive long type because both Size and VirtualSize are required and non-null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "propertySize")

  private val graphDriverDataAdapter: JsonAdapter<GraphDriverData> =
      moshi.adapter(GraphDriverData::class.java, emptySet(), "graphDriver")

  private val imageRootFSAdapter: JsonAdapter<ImageRootFS> = moshi.adapter(ImageRootFS::class.java,
      emptySet(), "rootFS")

  /**
   * Built from a parameterized List<String> type and shared by RepoTags and RepoDigests, both of
   * which may be null.
   */
  private val nullableMutableListOfStringAdapter:
      JsonAdapter<MutableList<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::
      class.java, String::class.java), emptySet(), "repoTags")

  private val nullableContainerConfigAdapter: JsonAdapter<ContainerConfig?> =
      moshi.adapter(ContainerConfig::class.java, emptySet(), "containerConfig")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "osVersion")

  private val nullableImageMetadataAdapter: JsonAdapter<ImageMetadata?> =
      moshi.adapter(ImageMetadata::class.java, emptySet(), "metadata")

  /**
   * Filled lazily by the first read that lacks some optional key. Volatile makes a stored
   * reference visible to other threads. Racing threads may each look the constructor up, but they
   * store equivalent results.
   */
  @Volatile
  private var constructorRef: Constructor<Image>? = null

  /**
   * The capacity 27 is exactly the length of "GeneratedJsonAdapter(Image)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')') }

  /**
   * Reads one JSON object; keys may come in any order, and unknown keys are skipped. Required
   * fields are checked twice: a present null fails inside the loop, while an absent key fails only
   * after endObject, when the constructor arguments are assembled.
   */
  override fun fromJson(reader: JsonReader): Image {
    var id: String? = null
    var parent: String? = null
    var comment: String? = null
    var created: String? = null
    var container: String? = null
    var dockerVersion: String? = null
    var author: String? = null
    var architecture: String? = null
    var os: String? = null
    var propertySize: Long? = null
    var virtualSize: Long? = null
    var graphDriver: GraphDriverData? = null
    var rootFS: ImageRootFS? = null
    var repoTags: MutableList<String>? = null
    var repoDigests: MutableList<String>? = null
    var containerConfig: ContainerConfig? = null
    var config: ContainerConfig? = null
    var osVersion: String? = null
    var metadata: ImageMetadata? = null
    // Starts with every bit set. Reading an optional key clears its bit, from 0x2000 for RepoTags
    // (bit 13) up to 0x40000 for Metadata (bit 18). Required keys never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the list. For -1,
      // both the name and the whole value must be skipped to keep the reader aligned.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A duplicate key simply overwrites the earlier value, so the last occurrence wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        1 -> parent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent",
            "Parent", reader)
        2 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "Comment", reader)
        3 -> created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "Created", reader)
        4 -> container = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container",
            "Container", reader)
        5 -> dockerVersion = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dockerVersion", "DockerVersion", reader)
        6 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
            "Author", reader)
        7 -> architecture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "architecture", "Architecture", reader)
        8 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "Os", reader)
        9 -> propertySize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propertySize",
            "Size", reader)
        10 -> virtualSize = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("virtualSize", "VirtualSize", reader)
        11 -> graphDriver = graphDriverDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("graphDriver", "GraphDriver", reader)
        12 -> rootFS = imageRootFSAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rootFS", "RootFS", reader)
        // The bit is cleared even when the value read is JSON null. An explicit null therefore
        // reaches Image as null instead of triggering the property's default.
        13 -> {
          repoTags = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          repoDigests = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          containerConfig = nullableContainerConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          config = nullableContainerConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          osVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          metadata = nullableImageMetadataAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
      }
    }
    reader.endObject()
    // 0xfff81fff is all ones with bits 13 through 18 cleared, which means all six optional keys
    // were present. For example, a document lacking only OsVersion leaves bit 17 (0x20000) set,
    // giving 0xfffa1fff. That value fails this test and takes the reflective path.
    if (mask0 == 0xfff81fff.toInt()) {
      // All parameters except the defaults/optionals are present, so invoke the constructor directly.
      return Image(
          id = id ?: throw Util.missingProperty("id", "Id", reader),
          parent = parent ?: throw Util.missingProperty("parent", "Parent", reader),
          comment = comment ?: throw Util.missingProperty("comment", "Comment", reader),
          created = created ?: throw Util.missingProperty("created", "Created", reader),
          container = container ?: throw Util.missingProperty("container", "Container", reader),
          dockerVersion = dockerVersion ?: throw Util.missingProperty("dockerVersion",
              "DockerVersion", reader),
          author = author ?: throw Util.missingProperty("author", "Author", reader),
          architecture = architecture ?: throw Util.missingProperty("architecture", "Architecture",
              reader),
          os = os ?: throw Util.missingProperty("os", "Os", reader),
          propertySize = propertySize ?: throw Util.missingProperty("propertySize", "Size", reader),
          virtualSize = virtualSize ?: throw Util.missingProperty("virtualSize", "VirtualSize",
              reader),
          graphDriver = graphDriver ?: throw Util.missingProperty("graphDriver", "GraphDriver",
              reader),
          rootFS = rootFS ?: throw Util.missingProperty("rootFS", "RootFS", reader),
          repoTags = repoTags,
          repoDigests = repoDigests,
          containerConfig = containerConfig,
          config = config,
          osVersion = osVersion,
          metadata = metadata
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (which includes Kotlin parameter types).
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Image::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, GraphDriverData::class.java,
          ImageRootFS::class.java, MutableList::class.java, MutableList::class.java,
          ContainerConfig::class.java, ContainerConfig::class.java, String::class.java,
          ImageMetadata::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Uses Kotlin's synthetic default-argument constructor. Each set bit in the trailing int
      // tells Image to ignore the passed argument and use that parameter's declared default, so
      // the nulls passed for absent keys are discarded. Looking up the constructor once and
      // caching it avoids repeating the reflective search on later reads.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "Id", reader),
          parent ?: throw Util.missingProperty("parent", "Parent", reader),
          comment ?: throw Util.missingProperty("comment", "Comment", reader),
          created ?: throw Util.missingProperty("created", "Created", reader),
          container ?: throw Util.missingProperty("container", "Container", reader),
          dockerVersion ?: throw Util.missingProperty("dockerVersion", "DockerVersion", reader),
          author ?: throw Util.missingProperty("author", "Author", reader),
          architecture ?: throw Util.missingProperty("architecture", "Architecture", reader),
          os ?: throw Util.missingProperty("os", "Os", reader),
          propertySize ?: throw Util.missingProperty("propertySize", "Size", reader),
          virtualSize ?: throw Util.missingProperty("virtualSize", "VirtualSize", reader),
          graphDriver ?: throw Util.missingProperty("graphDriver", "GraphDriver", reader),
          rootFS ?: throw Util.missingProperty("rootFS", "RootFS", reader),
          /* repoTags = */ repoTags,
          /* repoDigests = */ repoDigests,
          /* containerConfig = */ containerConfig,
          /* config = */ config,
          /* osVersion = */ osVersion,
          /* metadata = */ metadata,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  /**
   * Writes every key in options order regardless of how the value was read. Whether a null
   * optional property leaves its key in the output depends on the writer's serializeNulls setting.
   * A null Image is refused here, and callers wanting null support must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("Parent")
    stringAdapter.toJson(writer, value_.parent)
    writer.name("Comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("Created")
    stringAdapter.toJson(writer, value_.created)
    writer.name("Container")
    stringAdapter.toJson(writer, value_.container)
    writer.name("DockerVersion")
    stringAdapter.toJson(writer, value_.dockerVersion)
    writer.name("Author")
    stringAdapter.toJson(writer, value_.author)
    writer.name("Architecture")
    stringAdapter.toJson(writer, value_.architecture)
    writer.name("Os")
    stringAdapter.toJson(writer, value_.os)
    writer.name("Size")
    longAdapter.toJson(writer, value_.propertySize)
    writer.name("VirtualSize")
    longAdapter.toJson(writer, value_.virtualSize)
    writer.name("GraphDriver")
    graphDriverDataAdapter.toJson(writer, value_.graphDriver)
    writer.name("RootFS")
    imageRootFSAdapter.toJson(writer, value_.rootFS)
    writer.name("RepoTags")
    nullableMutableListOfStringAdapter.toJson(writer, value_.repoTags)
    writer.name("RepoDigests")
    nullableMutableListOfStringAdapter.toJson(writer, value_.repoDigests)
    writer.name("ContainerConfig")
    nullableContainerConfigAdapter.toJson(writer, value_.containerConfig)
    writer.name("Config")
    nullableContainerConfigAdapter.toJson(writer, value_.config)
    writer.name("OsVersion")
    nullableStringAdapter.toJson(writer, value_.osVersion)
    writer.name("Metadata")
    nullableImageMetadataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }
}
