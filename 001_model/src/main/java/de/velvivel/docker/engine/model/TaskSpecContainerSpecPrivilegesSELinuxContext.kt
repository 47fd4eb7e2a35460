package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecPrivilegesSELinuxContext` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecPrivilegesSELinuxContext(
    @Json(name = "Disable")
    val disable: Boolean? = null,
    @Json(name = "User")
    val user: String? = null,
    @Json(name = "Role")
    val role: String? = null,
    @Json(name = "Type")
    val type: String? = null,
    @Json(name = "Level")
    val level: String? = null
)
