package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OK response to ContainerCreate operation
 *
 * @param id The ID of the created container
 * @param warnings Warnings encountered when creating the container
 */

@JsonClass(generateAdapter = true)
public data class ContainerCreateResponse(
  /* The ID of the created container */
  @Json(name = "Id")
  val id: String,
  /* Warnings encountered when creating the container */
  @Json(name = "Warnings")
  val warnings: List<String>,
)
