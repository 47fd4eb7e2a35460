/*
 * Converts ImageManifestSummary to and from a JSON object with the keys ID, Descriptor, Available,
 * Size, Kind, ImageData and AttestationData. Each value is passed to an adapter taken from the
 * Moshi instance at construction. fromJson gathers the fields into nullable locals and keeps a bit
 * mask of which of the two optional fields appeared. It then builds the object through the normal
 * constructor or, when an optional field was absent, through a reflective defaults constructor
 * cached in constructorRef. toJson writes the fields back in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageManifestSummaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageManifestSummary>() {
  /**
   * selectName returns a key's position in this list, so this order fixes the numbers 0 to 6
   * matched in fromJson; matching is exact, so a key spelled "id" falls into the -1 branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "Descriptor", "Available", "Size", "Kind", "ImageData", "AttestationData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ID")

  private val ociDescriptorAdapter: JsonAdapter<OCIDescriptor> = moshi.adapter(OCIDescriptor::class.java, emptySet(), "descriptor")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "available")

  private val imageManifestSummarySizeAdapter: JsonAdapter<ImageManifestSummarySize> = moshi.adapter(ImageManifestSummarySize::class.java, emptySet(), "propertySize")

  private val kindAdapter: JsonAdapter<ImageManifestSummary.Kind> = moshi.adapter(ImageManifestSummary.Kind::class.java, emptySet(), "kind")

  private val nullableImageManifestSummaryImageDataAdapter: JsonAdapter<ImageManifestSummaryImageData?> = moshi.adapter(ImageManifestSummaryImageData::class.java, emptySet(), "imageData")

  private val nullableImageManifestSummaryAttestationDataAdapter: JsonAdapter<ImageManifestSummaryAttestationData?> = moshi.adapter(ImageManifestSummaryAttestationData::class.java, emptySet(), "attestationData")

  @Volatile
  private var constructorRef: Constructor<ImageManifestSummary>? = null
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ImageManifestSummary").append(')')
    }

  override fun fromJson(reader: JsonReader): ImageManifestSummary {
    var id: String? = null
    var descriptor: OCIDescriptor? = null
    var available: Boolean? = null
    var propertySize: ImageManifestSummarySize? = null
    var kind: ImageManifestSummary.Kind? = null
    var imageData: ImageManifestSummaryImageData? = null
    var attestationData: ImageManifestSummaryAttestationData? = null
    // Starts with every bit set; bit 0x20 stands for imageData and 0x40 for attestationData, and a
    // set bit tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here, while an absent key is only
          // reported after the whole object is read; a repeated key overwrites the earlier value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
        }
        1 -> {
          descriptor = ociDescriptorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptor", "Descriptor", reader)
        }
        2 -> {
          available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available", "Available", reader)
        }
        3 -> {
          propertySize = imageManifestSummarySizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propertySize", "Size", reader)
        }
        4 -> {
          kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "Kind", reader)
        }
        5 -> {
          // The bit is cleared even when the value is JSON null, so an explicit null reaches the
          // constructor instead of the declared default.
          imageData = nullableImageManifestSummaryImageDataAdapter.fromJson(reader)
          // Clear the default bit for this parameter
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          attestationData = nullableImageManifestSummaryAttestationDataAdapter.fromJson(reader)
          // Clear the default bit for this parameter
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff9f is -1 with 0x20 and 0x40 cleared, meaning both optional keys were seen; if only
    // ImageData appeared, mask0 is 0xffffffdf, this test fails, and attestationData gets its
    // default through the reflective path.
    if (mask0 == 0xffffff9f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ImageManifestSummary(
          id = id ?: throw Util.missingProperty("ID", "ID", reader),
          descriptor = descriptor ?: throw Util.missingProperty("descriptor", "Descriptor", reader),
          available = available ?: throw Util.missingProperty("available", "Available", reader),
          propertySize = propertySize ?: throw Util.missingProperty("propertySize", "Size", reader),
          kind = kind ?: throw Util.missingProperty("kind", "Kind", reader),
          imageData = imageData,
          attestationData = attestationData
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ImageManifestSummary> = this.constructorRef ?:
          ImageManifestSummary::class.java.getDeclaredConstructor(String::class.java, OCIDescriptor::class.java, Boolean::class.javaPrimitiveType, ImageManifestSummarySize::class.java, ImageManifestSummary.Kind::class.java, ImageManifestSummaryImageData::class.java, ImageManifestSummaryAttestationData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the seven values plus mask0 and a null marker; parameters
      // whose mask bit is set take their defaults, while a missing required field still throws
      // before the call.
      return localConstructor.newInstance(
          /* id = */
          id ?: throw Util.missingProperty("ID", "ID", reader),
          /* descriptor = */
          descriptor ?: throw Util.missingProperty("descriptor", "Descriptor", reader),
          /* available = */
          available ?: throw Util.missingProperty("available", "Available", reader),
          /* propertySize = */
          propertySize ?: throw Util.missingProperty("propertySize", "Size", reader),
          /* kind = */
          kind ?: throw Util.missingProperty("kind", "Kind", reader),
          /* imageData = */
          imageData,
          /* attestationData = */
          attestationData,
          /* mask0 = */
          mask0,
          /* DefaultConstructorMarker = */
          null
      )
    }
  }

  /**
   * Writes all seven keys in one fixed order no matter which were present when read; a null object
   * is rejected because this adapter is not wrapped as null-safe.
   */
  override fun toJson(writer: JsonWriter, value_: ImageManifestSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    stringAdapter.toJson(writer, value_.id)
    writer.name("Descriptor")
    ociDescriptorAdapter.toJson(writer, value_.descriptor)
    writer.name("Available")
    booleanAdapter.toJson(writer, value_.available)
    writer.name("Size")
    imageManifestSummarySizeAdapter.toJson(writer, value_.propertySize)
    writer.name("Kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("ImageData")
    nullableImageManifestSummaryImageDataAdapter.toJson(writer, value_.imageData)
    writer.name("AttestationData")
    nullableImageManifestSummaryAttestationDataAdapter.toJson(writer, value_.attestationData)
    writer.endObject()
  }
}
