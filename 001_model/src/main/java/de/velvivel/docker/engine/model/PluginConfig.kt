package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `PluginConfig` at Engine API 1.41, read and written by [PluginConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class PluginConfig(
    @Json(name = "Description")
    val description: String,
    @Json(name = "Documentation")
    val documentation: String,
    @Json(name = "Interface")
    val interface_: PluginConfigInterface,
    @Json(name = "Entrypoint")
    val entrypoint: List<String>,
    @Json(name = "WorkDir")
    val workDir: String,
    @Json(name = "Network")
    val network: PluginConfigNetwork,
    @Json(name = "Linux")
    val linux: PluginConfigLinux,
    @Json(name = "PropagatedMount")
    val propagatedMount: String,
    @Json(name = "IpcHost")
    val ipcHost: Boolean,
    @Json(name = "PidHost")
    val pidHost: Boolean,
    @Json(name = "Mounts")
    val mounts: List<PluginMount>,
    @Json(name = "Env")
    val env: List<PluginEnv>,
    @Json(name = "Args")
    val args: PluginConfigArgs,
    @Json(name = "DockerVersion")
    val dockerVersion: String? = null,
    @Json(name = "User")
    val user: PluginConfigUser? = null,
    @Json(name = "rootfs")
    val rootfs: PluginConfigRootfs? = null
)
