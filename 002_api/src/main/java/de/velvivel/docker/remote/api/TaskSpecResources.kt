package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecResources` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecResources(
    @Json(name = "Limits")
    var limits: Limit? = null,
    @Json(name = "Reservations")
    var reservations: ResourceObject? = null
)
