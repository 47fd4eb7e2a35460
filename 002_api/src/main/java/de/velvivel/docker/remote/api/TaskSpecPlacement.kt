package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecPlacement` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecPlacement(
    @Json(name = "Constraints")
    var constraints: List<String>? = null,
    @Json(name = "Preferences")
    var preferences: List<TaskSpecPlacementPreferences>? = null,
    @Json(name = "MaxReplicas")
    var maxReplicas: Long? = null,
    @Json(name = "Platforms")
    var platforms: List<Platform>? = null
)
