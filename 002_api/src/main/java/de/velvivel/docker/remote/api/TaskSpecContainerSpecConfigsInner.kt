package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecConfigsInner` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecConfigsInner(
    @Json(name = "File")
    var file: TaskSpecContainerSpecConfigsInnerFile? = null,
    @Json(name = "Runtime")
    var runtime: Map<String, Any?>? = null,
    @Json(name = "ConfigID")
    var configID: String? = null,
    @Json(name = "ConfigName")
    var configName: String? = null
)
