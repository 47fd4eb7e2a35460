package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskStatus` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskStatus(
    @Json(name = "Timestamp")
    var timestamp: String? = null,
    @Json(name = "State")
    var state: TaskState? = null,
    @Json(name = "Message")
    var message: String? = null,
    @Json(name = "Err")
    var err: String? = null,
    @Json(name = "ContainerStatus")
    var containerStatus: TaskStatusContainerStatus? = null
)
