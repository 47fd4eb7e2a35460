package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * response to an API call that returns just an Id
 *
 * @param id The id of the newly created object.
 */
@JsonClass(generateAdapter = true)
data class IdResponse(
  @Json(name = "Id") val id: String
)
