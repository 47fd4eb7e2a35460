package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginConfigUser` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginConfigUser(
    @Json(name = "UID")
    val uid: Int? = null,
    @Json(name = "GID")
    val gid: Int? = null
)
