/*
 * id, descriptor, available, propertySize and kind are non-null with no defaults, so the generated
 * adapter throws JsonDataException when any of them is missing or null. propertySize carries the
 * Size key.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ImageManifestSummary` at Engine API 1.52, read and written by [ImageManifestSummaryJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ImageManifestSummary(
    @Json(name = "ID")
    var id: String,
    @Json(name = "Descriptor")
    var descriptor: OCIDescriptor,
    @Json(name = "Available")
    var available: Boolean,
    @Json(name = "Size")
    var propertySize: ImageManifestSummarySize,
    @Json(name = "Kind")
    var kind: ImageManifestSummary.Kind,
    @Json(name = "ImageData")
    var imageData: ImageManifestSummaryImageData? = null,
    @Json(name = "AttestationData")
    var attestationData: ImageManifestSummaryAttestationData? = null
) {

    @JsonClass(generateAdapter = false)
    enum class Kind(val value: String) {
        @Json(name = "image") Image("image"),
        @Json(name = "attestation") Attestation("attestation"),
        /**
         * Unknown matches only the literal string unknown; any other kind still fails the read.
         */
        @Json(name = "unknown") Unknown("unknown");
    }
}
