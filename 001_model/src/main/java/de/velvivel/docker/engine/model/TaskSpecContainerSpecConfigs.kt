package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecConfigs` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecConfigs(
    @Json(name = "File")
    val file: TaskSpecContainerSpecConfigsFile? = null,
    @Json(name = "Runtime")
    val runtime: Map<String, Any?>? = null,
    @Json(name = "ConfigID")
    val configID: String? = null,
    @Json(name = "ConfigName")
    val configName: String? = null
)
