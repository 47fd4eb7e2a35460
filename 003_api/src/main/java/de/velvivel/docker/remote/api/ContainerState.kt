package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ContainerState` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ContainerState(
    @Json(name = "Status")
    var status: String? = null,
    @Json(name = "Running")
    var running: Boolean? = null,
    @Json(name = "Paused")
    var paused: Boolean? = null,
    @Json(name = "Restarting")
    var restarting: Boolean? = null,
    @Json(name = "OOMKilled")
    var oomKilled: Boolean? = null,
    @Json(name = "Dead")
    var dead: Boolean? = null,
    @Json(name = "Pid")
    var pid: Int? = null,
    @Json(name = "ExitCode")
    var exitCode: Int? = null,
    @Json(name = "Error")
    var error: String? = null,
    @Json(name = "StartedAt")
    var startedAt: String? = null,
    @Json(name = "FinishedAt")
    var finishedAt: String? = null,
    @Json(name = "Health")
    var health: Health? = null
)
