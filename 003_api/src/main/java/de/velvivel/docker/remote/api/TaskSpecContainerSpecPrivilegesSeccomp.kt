package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecPrivilegesSeccomp` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecPrivilegesSeccomp(
    @Json(name = "Mode")
    var mode: String? = null,
    @Json(name = "Profile")
    var profile: String? = null
)
