package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `DeviceMapping` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class DeviceMapping(
    @Json(name = "PathOnHost")
    var pathOnHost: String? = null,
    @Json(name = "PathInContainer")
    var pathInContainer: String? = null,
    @Json(name = "CgroupPermissions")
    var cgroupPermissions: String? = null
)
