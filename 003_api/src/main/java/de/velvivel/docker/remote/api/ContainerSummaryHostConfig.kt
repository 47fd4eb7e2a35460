package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Container configuration that depends on the host we are running on
 */
@JsonClass(generateAdapter = true)

data class ContainerSummaryHostConfig(
  @Json(name = "NetworkMode")
  var networkMode: String? = null,
  @Json(name = "Annotations")
  var annotations: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
)
