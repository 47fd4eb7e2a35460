/*
 * Describes the container a swarm task runs: image, command, environment, mounts, privileges and
 * limits. The generated TaskSpecContainerSpecJsonAdapter both writes and reads it. No property has
 * a non-null default, so a spec built with only an image carries null everywhere else. Written and
 * read back, such a spec equals the original, as the round-trip test checks. Nested objects such
 * as privileges, DNS settings, secrets and configs go through their own classes.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `TaskSpecContainerSpec` at Engine API 1.52, read and written by [TaskSpecContainerSpecJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class TaskSpecContainerSpec(
    @Json(name = "Image")
    var image: String? = null,
    @Json(name = "Labels")
    var labels: MutableMap<String, String>? = null,
    @Json(name = "Command")
    var command: MutableList<String>? = null,
    @Json(name = "Args")
    var args: MutableList<String>? = null,
    @Json(name = "Hostname")
    var hostname: String? = null,
    @Json(name = "Env")
    var env: MutableList<String>? = null,
    @Json(name = "Dir")
    var dir: String? = null,
    @Json(name = "User")
    var user: String? = null,
    @Json(name = "Groups")
    var groups: MutableList<String>? = null,
    @Json(name = "Privileges")
    var privileges: TaskSpecContainerSpecPrivileges? = null,
    @Json(name = "TTY")
    var TTY: Boolean? = null,
    @Json(name = "OpenStdin")
    var openStdin: Boolean? = null,
    @Json(name = "ReadOnly")
    var readOnly: Boolean? = null,
    @Json(name = "Mounts")
    var mounts: MutableList<Mount>? = null,
    @Json(name = "StopSignal")
    var stopSignal: String? = null,
    @Json(name = "StopGracePeriod")
    var stopGracePeriod: Long? = null,
    @Json(name = "HealthCheck")
    var healthCheck: HealthConfig? = null,
    @Json(name = "Hosts")
    var hosts: MutableList<String>? = null,
    @Json(name = "DNSConfig")
    var dnsConfig: TaskSpecContainerSpecDNSConfig? = null,
    @Json(name = "Secrets")
    var secrets: MutableList<TaskSpecContainerSpecSecretsInner>? = null,
    @Json(name = "OomScoreAdj")
    var oomScoreAdj: Long? = null,
    @Json(name = "Configs")
    var configs: MutableList<TaskSpecContainerSpecConfigsInner>? = null,
    @Json(name = "Isolation")
    var isolation: TaskSpecContainerSpec.Isolation? = null,
    @Json(name = "Init")
    var `init`: Boolean? = null,
    @Json(name = "Sysctls")
    var sysctls: MutableMap<String, String>? = null,
    @Json(name = "CapabilityAdd")
    var capabilityAdd: MutableList<String>? = null,
    @Json(name = "CapabilityDrop")
    var capabilityDrop: MutableList<String>? = null,
    @Json(name = "Ulimits")
    var ulimits: MutableList<ResourcesUlimitsInner>? = null
) {

    // Moshi's enum adapter matches on the @Json names, so any other string fails with
    // JsonDataException, while the empty string has its own constant. Unlike SystemInfo.Isolation,
    // this property defaults to null, so an absent key stays null.
    @JsonClass(generateAdapter = false)
    enum class Isolation(val value: String) {
        @Json(name = "default") Default("default"),
        @Json(name = "process") Process("process"),
        @Json(name = "hyperv") Hyperv("hyperv"),
        /**
         * Lets an Engine-sent "" decode and re-encode unchanged.
         */
        @Json(name = "") Empty("");
    }
}
