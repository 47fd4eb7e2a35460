package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskStatusContainerStatus` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskStatusContainerStatus(
    @Json(name = "ContainerID")
    var containerID: String? = null,
    @Json(name = "PID")
    var pid: Int? = null,
    @Json(name = "ExitCode")
    var exitCode: Int? = null
)
