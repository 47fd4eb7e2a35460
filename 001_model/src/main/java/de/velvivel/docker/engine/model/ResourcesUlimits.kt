package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `ResourcesUlimits` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class ResourcesUlimits(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Soft")
    val soft: Long? = null,
    @Json(name = "Hard")
    val hard: Long? = null
)
