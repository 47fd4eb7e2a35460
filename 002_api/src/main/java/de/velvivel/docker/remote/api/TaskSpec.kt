package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `TaskSpec` at Engine API 1.43, read and written by [TaskSpecJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class TaskSpec(
    @Json(name = "PluginSpec")
    var pluginSpec: TaskSpecPluginSpec? = null,
    @Json(name = "ContainerSpec")
    var containerSpec: TaskSpecContainerSpec? = null,
    @Json(name = "NetworkAttachmentSpec")
    var networkAttachmentSpec: TaskSpecNetworkAttachmentSpec? = null,
    @Json(name = "Resources")
    var resources: TaskSpecResources? = null,
    @Json(name = "RestartPolicy")
    var restartPolicy: TaskSpecRestartPolicy? = null,
    @Json(name = "Placement")
    var placement: TaskSpecPlacement? = null,
    @Json(name = "ForceUpdate")
    var forceUpdate: Int? = null,
    @Json(name = "Runtime")
    var runtime: String? = null,
    @Json(name = "Networks")
    var networks: MutableList<NetworkAttachmentConfig>? = null,
    @Json(name = "LogDriver")
    var logDriver: TaskSpecLogDriver? = null
)
