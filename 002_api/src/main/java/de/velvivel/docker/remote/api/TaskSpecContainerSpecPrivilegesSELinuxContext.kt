package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecPrivilegesSELinuxContext` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecPrivilegesSELinuxContext(
    @Json(name = "Disable")
    var disable: Boolean? = null,
    @Json(name = "User")
    var user: String? = null,
    @Json(name = "Role")
    var role: String? = null,
    @Json(name = "Type")
    var type: String? = null,
    @Json(name = "Level")
    var level: String? = null
)
