package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `MountPoint` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class MountPoint(
    @Json(name = "Type")
    var type: MountType? = null,
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Source")
    var source: String? = null,
    @Json(name = "Destination")
    var destination: String? = null,
    @Json(name = "Driver")
    var driver: String? = null,
    @Json(name = "Mode")
    var mode: String? = null,
    @Json(name = "RW")
    var rw: Boolean? = null,
    @Json(name = "Propagation")
    var propagation: String? = null
)
