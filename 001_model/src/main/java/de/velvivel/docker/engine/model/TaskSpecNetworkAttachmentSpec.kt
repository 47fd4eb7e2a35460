package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `TaskSpecNetworkAttachmentSpec` at Engine API 1.41, read and written by [TaskSpecNetworkAttachmentSpecJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class TaskSpecNetworkAttachmentSpec(
    @Json(name = "ContainerID")
    val containerID: String? = null
)
