/*
 * Converts SystemDataUsageResponse to and from a JSON object with the keys ImageUsage,
 * ContainerUsage, VolumeUsage and BuildCacheUsage, handing each value to a nullable adapter for
 * its type obtained from Moshi. fromJson accepts the keys in any order, skips unknown keys and
 * records which known keys appeared in a bitmask. It then calls the normal constructor when all
 * four appeared, or else a reflectively found defaults constructor, which is looked up once and
 * cached. toJson writes the four keys in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier",
    "LocalVariableName") public class SystemDataUsageResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemDataUsageResponse>() {
  /**
   * The position of each name is the index that selectName returns, so the order here must match
   * the case numbers 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ImageUsage",
      "ContainerUsage", "VolumeUsage", "BuildCacheUsage")

  private val nullableImagesDiskUsageAdapter: JsonAdapter<ImagesDiskUsage?> =
      moshi.adapter(ImagesDiskUsage::class.java, emptySet(), "imagesDiskUsage")

  private val nullableContainersDiskUsageAdapter: JsonAdapter<ContainersDiskUsage?> =
      moshi.adapter(ContainersDiskUsage::class.java, emptySet(), "containersDiskUsage")

  private val nullableVolumesDiskUsageAdapter: JsonAdapter<VolumesDiskUsage?> =
      moshi.adapter(VolumesDiskUsage::class.java, emptySet(), "volumesDiskUsage")

  private val nullableBuildCacheDiskUsageAdapter: JsonAdapter<BuildCacheDiskUsage?> =
      moshi.adapter(BuildCacheDiskUsage::class.java, emptySet(), "buildCacheDiskUsage")

  /**
   * Starts null and is filled on the first fromJson call that needs the defaults constructor;
   * later calls reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<SystemDataUsageResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SystemDataUsageResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): SystemDataUsageResponse {
    var imagesDiskUsage: ImagesDiskUsage? = null
    var containersDiskUsage: ContainersDiskUsage? = null
    var volumesDiskUsage: VolumesDiskUsage? = null
    var buildCacheDiskUsage: BuildCacheDiskUsage? = null
    // Starts with every bit set, and each known key that is read clears its own bit (ImageUsage
    // bit 0 through BuildCacheUsage bit 3). A key whose value is JSON null still clears its bit,
    // so null is passed rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imagesDiskUsage = nullableImagesDiskUsageAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          containersDiskUsage = nullableContainersDiskUsageAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          volumesDiskUsage = nullableVolumesDiskUsageAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          buildCacheDiskUsage = nullableBuildCacheDiskUsageAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means the low four bits are all cleared. If only ImageUsage and VolumeUsage are
    // read, -1 and the inverses of 1 and 4 give 0xfffffffa, so the else branch runs and the
    // constructor uses defaults for the parameters at bits 1 and 3.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SystemDataUsageResponse(
          imagesDiskUsage = imagesDiskUsage,
          containersDiskUsage = containersDiskUsage,
          volumesDiskUsage = volumesDiskUsage,
          buildCacheDiskUsage = buildCacheDiskUsage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SystemDataUsageResponse> =
          this.constructorRef ?: SystemDataUsageResponse::class.java.getDeclaredConstructor(
          ImagesDiskUsage::class.java,
          ContainersDiskUsage::class.java,
          VolumesDiskUsage::class.java,
          BuildCacheDiskUsage::class.java,
          Int::class.javaPrimitiveType, 
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      // The trailing mask tells the defaults constructor which parameters to replace with their
      // defaults, and the marker argument is passed as null.
      localConstructor.newInstance(
          imagesDiskUsage,
          containersDiskUsage,
          volumesDiskUsage,
          buildCacheDiskUsage,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SystemDataUsageResponse?) {
    // A null response has no object form here, so it is rejected rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // These key strings must match the entries in options, or output written here could not be
    // read back into the same fields.
    writer.name("ImageUsage")
    nullableImagesDiskUsageAdapter.toJson(writer, value_.imagesDiskUsage)

    writer.name("ContainerUsage")
    nullableContainersDiskUsageAdapter.toJson(writer, value_.containersDiskUsage)

    writer.name("VolumeUsage")
    nullableVolumesDiskUsageAdapter.toJson(writer, value_.volumesDiskUsage)

    writer.name("BuildCacheUsage")
    nullableBuildCacheDiskUsageAdapter.toJson(writer, value_.buildCacheDiskUsage)

    writer.endObject()
  }
}
