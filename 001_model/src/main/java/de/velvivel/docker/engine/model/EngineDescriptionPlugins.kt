package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `EngineDescriptionPlugins` at Engine API 1.41, read and written by [EngineDescriptionPluginsJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class EngineDescriptionPlugins(
    @Json(name = "Type")
    val type: String? = null,
    @Json(name = "Name")
    val name: String? = null
)
