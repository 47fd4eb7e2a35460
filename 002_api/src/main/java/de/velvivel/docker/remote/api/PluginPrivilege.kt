package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `PluginPrivilege` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class PluginPrivilege(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Description")
    var description: String? = null,
    @Json(name = "Value")
    var value: List<String>? = null
)
