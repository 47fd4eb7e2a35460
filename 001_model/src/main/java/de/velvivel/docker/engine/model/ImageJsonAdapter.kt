/*
 * Converts `Image` objects to and from JSON objects whose keys are the capitalized names listed in
 * `options`, by means of Moshi. `fromJson` walks the object once and matches each key to an index,
 * which picks the field's adapter. Missing or null required fields raise errors. Each optional
 * field that appears clears a bit in `mask0`. That mask then decides between a direct constructor
 * call and a reflective call to the Kotlin synthetic defaults constructor, whose lookup is cached
 * in `constructorRef` across calls. `toJson` writes every field in the same fixed key order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Image>() {
  /**
   * `selectName` returns a key's position in this list, so the order here must match the branch
   * numbers in `fromJson` and the bit numbers in `mask0`; reordering it would send values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "Id",
      "Parent",
      "Comment",
      "Created",
      "Container",
      "DockerVersion",
      "Author",
      "Architecture",
      "Os",
      "Size",
      "VirtualSize",
      "GraphDriver",
      "RootFS",
      "RepoTags",
      "RepoDigests",
      "ContainerConfig",
      "Config",
      "OsVersion",
      "Metadata")

  /**
   * Nine required String fields share this one adapter; the last argument is only the property
   * name Moshi uses when it reports the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The primitive long type is used for `Size` and `VirtualSize`, so a JSON null comes back as
   * null and `fromJson` turns it into an unexpected-null error.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "size")

  private val graphDriverDataAdapter: JsonAdapter<GraphDriverData> =
      moshi.adapter(GraphDriverData::class.java, emptySet(), "graphDriver")

  private val imageRootFSAdapter: JsonAdapter<ImageRootFS> = moshi.adapter(ImageRootFS::class.java,
      emptySet(), "rootFS")

  /**
   * `RepoTags` and `RepoDigests` share this adapter; typing it as nullable lets a JSON null pass
   * through as a null list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "repoTags")

  /**
   * `ContainerConfig` and `Config` share this adapter, and either may be null.
   */
  private val nullableContainerConfigAdapter: JsonAdapter<ContainerConfig?> =
      moshi.adapter(ContainerConfig::class.java, emptySet(), "containerConfig")

  /**
   * Same lookup as `stringAdapter` but typed nullable, so `OsVersion` may hold a JSON null without
   * an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "osVersion")

  private val nullableImageMetadataAdapter: JsonAdapter<ImageMetadata?> =
      moshi.adapter(ImageMetadata::class.java, emptySet(), "metadata")

  @Volatile
  private var constructorRef: Constructor<Image>? = null

  /**
   * The capacity 27 equals the length of "GeneratedJsonAdapter(Image)": 21 + 5 + 1 characters.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')')
  }

  /**
   * Reads one JSON object into an `Image`, failing on a missing or null required field, and lets
   * the constructor's defaults fill any optional field whose key is absent.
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
    var size: Long? = null
    var virtualSize: Long? = null
    var graphDriver: GraphDriverData? = null
    var rootFS: ImageRootFS? = null
    var repoTags: List<String>? = null
    var repoDigests: List<String>? = null
    var containerConfig: ContainerConfig? = null
    var config: ContainerConfig? = null
    var osVersion: String? = null
    var metadata: ImageMetadata? = null
    // Starts with all bits set; bits 13 to 18 stand for the six optional parameters, and a bit is
    // cleared once its key has been read, even when the value read is null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are not rejected; a later value simply overwrites the earlier one.
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once here, while a missing key is only caught
        // after the loop, when the constructor arguments are built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        1 -> parent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent",
            "Parent", reader)
        2 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "Comment", reader)
        3 -> created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "Created", reader)
        4 -> container = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container",
            "Container", reader)
        5 -> dockerVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dockerVersion",
            "DockerVersion", reader)
        6 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
            "Author", reader)
        7 -> architecture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("architecture",
            "Architecture", reader)
        8 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "Os", reader)
        9 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "Size",
            reader)
        10 -> virtualSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("virtualSize",
            "VirtualSize", reader)
        11 -> graphDriver = graphDriverDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("graphDriver",
            "GraphDriver", reader)
        12 -> rootFS = imageRootFSAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootFS",
            "RootFS", reader)
        13 -> {
          repoTags = nullableListOfStringAdapter.fromJson(reader)
          // The constant is ~(1 shl 13), which clears only the `repoTags` bit; each following
          // branch clears the next bit up, through bit 18 for `metadata`.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          repoDigests = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          containerConfig = nullableContainerConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          config = nullableContainerConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          osVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          metadata = nullableImageMetadataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // `skipValue` drops the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for whatever reads
    // next.
    reader.endObject()
    // 0xfff81fff is -1 with bits 13–18 cleared (0x7E000), so the match means every optional key
    // appeared. If only `RepoTags` is absent, `mask0` is 0xfff83fff, and the reflective path runs
    // instead.
    if (mask0 == 0xfff81fff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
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
          size = size ?: throw Util.missingProperty("size", "Size", reader),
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
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Image::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, GraphDriverData::class.java,
          ImageRootFS::class.java, List::class.java, List::class.java, ContainerConfig::class.java,
          ContainerConfig::class.java, String::class.java, ImageMetadata::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The synthetic constructor receives `mask0` after the 19 values; for each set bit it uses
      // the parameter's declared default in place of the passed null. The trailing null fills the
      // marker parameter that only tells this constructor apart.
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
          size ?: throw Util.missingProperty("size", "Size", reader),
          virtualSize ?: throw Util.missingProperty("virtualSize", "VirtualSize", reader),
          graphDriver ?: throw Util.missingProperty("graphDriver", "GraphDriver", reader),
          rootFS ?: throw Util.missingProperty("rootFS", "RootFS", reader),
          repoTags,
          repoDigests,
          containerConfig,
          config,
          osVersion,
          metadata,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes all 19 keys in the same order as `options`; a null optional value is passed to its
   * nullable adapter, so whether its key appears depends on the writer's `serializeNulls` setting.
   */
  override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      // This adapter does not accept a null `Image`; wrapping it with `nullSafe()` writes a JSON
      // null for that case instead.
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
    longAdapter.toJson(writer, value_.size)
    writer.name("VirtualSize")
    longAdapter.toJson(writer, value_.virtualSize)
    writer.name("GraphDriver")
    graphDriverDataAdapter.toJson(writer, value_.graphDriver)
    writer.name("RootFS")
    imageRootFSAdapter.toJson(writer, value_.rootFS)
    writer.name("RepoTags")
    nullableListOfStringAdapter.toJson(writer, value_.repoTags)
    writer.name("RepoDigests")
    nullableListOfStringAdapter.toJson(writer, value_.repoDigests)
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
