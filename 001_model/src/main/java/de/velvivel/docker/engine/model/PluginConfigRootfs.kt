package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginConfigRootfs` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginConfigRootfs(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "diff_ids")
    val diffIds: List<String>? = null
)
