package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Provides physical disk usage information for the image manifest.
 *
 * @param total Total size of the image manifest on disk in bytes.
 * @param content Size of the image manifest on disk excluding child image components in bytes.
 */
@JsonClass(generateAdapter = true)
data class ImageManifestSummarySize(
  /* Total size of the image manifest on disk in bytes. */
  @Json(name = "Total")
  var total: Long,
  /* Size of the image manifest on disk excluding child image components in bytes. */
  @Json(name = "Content")
  var content: Long,
) {
}
