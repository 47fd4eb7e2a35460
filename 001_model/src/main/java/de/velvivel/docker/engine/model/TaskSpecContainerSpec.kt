/*
 * Describes the container a swarm task runs, read and written by the generated adapter, which maps
 * each property to its Engine key, including the upper-case TTY property. Every default is null,
 * so a missing key and an explicit null decode alike. On writing, Moshi leaves null properties out
 * unless the adapter is set to serialize nulls. Nested objects such as privileges, DNS config,
 * secrets, configs and ulimits reuse other model classes, and the ulimits entries are the same
 * ResourcesUlimits type that Resources uses.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `TaskSpecContainerSpec` at Engine API 1.41, read and written by [TaskSpecContainerSpecJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class TaskSpecContainerSpec(
    @Json(name = "Image")
    val image: String? = null,
    @Json(name = "Labels")
    val labels: Map<String, String>? = null,
    @Json(name = "Command")
    val command: List<String>? = null,
    @Json(name = "Args")
    val args: List<String>? = null,
    @Json(name = "Hostname")
    val hostname: String? = null,
    @Json(name = "Env")
    val env: List<String>? = null,
    @Json(name = "Dir")
    val dir: String? = null,
    @Json(name = "User")
    val user: String? = null,
    @Json(name = "Groups")
    val groups: List<String>? = null,
    @Json(name = "Privileges")
    val privileges: TaskSpecContainerSpecPrivileges? = null,
    @Json(name = "TTY")
    val TTY: Boolean? = null,
    @Json(name = "OpenStdin")
    val openStdin: Boolean? = null,
    @Json(name = "ReadOnly")
    val readOnly: Boolean? = null,
    @Json(name = "Mounts")
    val mounts: List<Mount>? = null,
    @Json(name = "StopSignal")
    val stopSignal: String? = null,
    @Json(name = "StopGracePeriod")
    val stopGracePeriod: Long? = null,
    @Json(name = "HealthCheck")
    val healthCheck: HealthConfig? = null,
    @Json(name = "Hosts")
    val hosts: List<String>? = null,
    @Json(name = "DNSConfig")
    val dnsConfig: TaskSpecContainerSpecDNSConfig? = null,
    @Json(name = "Secrets")
    val secrets: List<TaskSpecContainerSpecSecrets>? = null,
    @Json(name = "Configs")
    val configs: List<TaskSpecContainerSpecConfigs>? = null,
    @Json(name = "Isolation")
    val isolation: TaskSpecContainerSpec.Isolation? = null,
    @Json(name = "Init")
    val `init`: Boolean? = null,
    @Json(name = "Sysctls")
    val sysctls: Map<String, String>? = null,
    @Json(name = "CapabilityAdd")
    val capabilityAdd: List<String>? = null,
    @Json(name = "CapabilityDrop")
    val capabilityDrop: List<String>? = null,
    @Json(name = "Ulimits")
    val ulimits: List<ResourcesUlimits>? = null
) {

    // Holds the same wire strings as SystemInfo.Isolation in a different order. A string outside
    // them makes Moshi throw JsonDataException.
    @JsonClass(generateAdapter = false)
    enum class Isolation(val value: String) {
        @Json(name = "default") Default("default"),
        @Json(name = "process") Process("process"),
        @Json(name = "hyperv") Hyperv("hyperv"),
        /**
         * Accepts a blank Isolation string as its own constant instead of failing the enum lookup.
         */
        @Json(name = "") Empty("");
    }
}
