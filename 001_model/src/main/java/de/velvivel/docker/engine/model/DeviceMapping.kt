package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `DeviceMapping` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class DeviceMapping(
    @Json(name = "PathOnHost")
    val pathOnHost: String? = null,
    @Json(name = "PathInContainer")
    val pathInContainer: String? = null,
    @Json(name = "CgroupPermissions")
    val cgroupPermissions: String? = null
)
