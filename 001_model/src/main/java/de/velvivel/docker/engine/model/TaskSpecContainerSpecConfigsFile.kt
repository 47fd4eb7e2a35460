package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecConfigsFile` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecConfigsFile(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "UID")
    val uid: String? = null,
    @Json(name = "GID")
    val gid: String? = null,
    @Json(name = "Mode")
    val mode: Int? = null
)
