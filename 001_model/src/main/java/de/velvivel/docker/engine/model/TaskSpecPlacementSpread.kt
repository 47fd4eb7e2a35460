package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `TaskSpecPlacementSpread` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecPlacementSpread(
    @Json(name = "SpreadDescriptor")
    val spreadDescriptor: String? = null
)
