package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecNetworkAttachmentSpec` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecNetworkAttachmentSpec(
    @Json(name = "ContainerID")
    var containerID: String? = null
)
