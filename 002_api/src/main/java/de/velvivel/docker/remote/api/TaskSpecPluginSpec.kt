package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecPluginSpec` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecPluginSpec(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Remote")
    var remote: String? = null,
    @Json(name = "Disabled")
    var disabled: Boolean? = null,
    @Json(name = "PluginPrivilege")
    var pluginPrivilege: List<PluginPrivilege>? = null
)
