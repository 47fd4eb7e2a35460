package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ResourcesUlimitsInner` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class ResourcesUlimitsInner(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Soft")
    var soft: Long? = null,
    @Json(name = "Hard")
    var hard: Long? = null
)
