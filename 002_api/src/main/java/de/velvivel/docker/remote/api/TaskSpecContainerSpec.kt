package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpec` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpec(
    @Json(name = "Image")
    var image: String? = null,
    @Json(name = "Labels")
    var labels: Map<String, String>? = null,
    @Json(name = "Command")
    var command: List<String>? = null,
    @Json(name = "Args")
    var args: List<String>? = null,
    @Json(name = "Hostname")
    var hostname: String? = null,
    @Json(name = "Env")
    var env: List<String>? = null,
    @Json(name = "Dir")
    var dir: String? = null,
    @Json(name = "User")
    var user: String? = null,
    @Json(name = "Groups")
    var groups: List<String>? = null,
    @Json(name = "Privileges")
    var privileges: TaskSpecContainerSpecPrivileges? = null,
    @Json(name = "TTY")
    var tty: Boolean? = null,
    @Json(name = "OpenStdin")
    var openStdin: Boolean? = null,
    @Json(name = "ReadOnly")
    var readOnly: Boolean? = null,
    @Json(name = "Mounts")
    var mounts: List<Mount>? = null,
    @Json(name = "StopSignal")
    var stopSignal: String? = null,
    @Json(name = "StopGracePeriod")
    var stopGracePeriod: Long? = null,
    @Json(name = "HealthCheck")
    var healthCheck: HealthConfig? = null,
    @Json(name = "Hosts")
    var hosts: List<String>? = null,
    @Json(name = "DNSConfig")
    var dnsConfig: TaskSpecContainerSpecDNSConfig? = null,
    @Json(name = "Secrets")
    var secrets: List<TaskSpecContainerSpecSecrets>? = null,
    @Json(name = "Configs")
    var configs: List<TaskSpecContainerSpecConfigsInner>? = null,
    @Json(name = "Isolation")
    var isolation: String? = null,
    @Json(name = "Init")
    var `init`: Boolean? = null,
    @Json(name = "Sysctls")
    var sysctls: Map<String, String>? = null,
    @Json(name = "CapabilityAdd")
    var capabilityAdd: List<String>? = null,
    @Json(name = "CapabilityDrop")
    var capabilityDrop: List<String>? = null,
    @Json(name = "Ulimits")
    var ulimits: List<TaskSpecContainerSpecUlimitsInner>? = null
)
