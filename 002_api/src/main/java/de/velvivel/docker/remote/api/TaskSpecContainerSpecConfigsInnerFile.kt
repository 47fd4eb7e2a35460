package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecConfigsInnerFile` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecConfigsInnerFile(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "UID")
    var uid: String? = null,
    @Json(name = "GID")
    var gid: String? = null,
    @Json(name = "Mode")
    var mode: Int? = null
)
