package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ContainerUpdateRequest` at Engine API 1.43, read and written by [ContainerUpdateRequestJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ContainerUpdateRequest(
    @Json(name = "CpuShares")
    var cpuShares: Int? = null,
    @Json(name = "Memory")
    var memory: Long? = 0L,
    @Json(name = "CgroupParent")
    var cgroupParent: String? = null,
    @Json(name = "BlkioWeight")
    var blkioWeight: Int? = null,
    @Json(name = "BlkioWeightDevice")
    var blkioWeightDevice: MutableList<ResourcesBlkioWeightDeviceInner>? = null,
    @Json(name = "BlkioDeviceReadBps")
    var blkioDeviceReadBps: MutableList<ThrottleDevice>? = null,
    @Json(name = "BlkioDeviceWriteBps")
    var blkioDeviceWriteBps: MutableList<ThrottleDevice>? = null,
    @Json(name = "BlkioDeviceReadIOps")
    var blkioDeviceReadIOps: MutableList<ThrottleDevice>? = null,
    @Json(name = "BlkioDeviceWriteIOps")
    var blkioDeviceWriteIOps: MutableList<ThrottleDevice>? = null,
    @Json(name = "CpuPeriod")
    var cpuPeriod: Long? = null,
    @Json(name = "CpuQuota")
    var cpuQuota: Long? = null,
    @Json(name = "CpuRealtimePeriod")
    var cpuRealtimePeriod: Long? = null,
    @Json(name = "CpuRealtimeRuntime")
    var cpuRealtimeRuntime: Long? = null,
    @Json(name = "CpusetCpus")
    var cpusetCpus: String? = null,
    @Json(name = "CpusetMems")
    var cpusetMems: String? = null,
    @Json(name = "Devices")
    var devices: MutableList<DeviceMapping>? = null,
    @Json(name = "DeviceCgroupRules")
    var deviceCgroupRules: MutableList<String>? = null,
    @Json(name = "DeviceRequests")
    var deviceRequests: MutableList<DeviceRequest>? = null,
    @Json(name = "KernelMemoryTCP")
    var kernelMemoryTCP: Long? = null,
    @Json(name = "MemoryReservation")
    var memoryReservation: Long? = null,
    @Json(name = "MemorySwap")
    var memorySwap: Long? = null,
    @Json(name = "MemorySwappiness")
    var memorySwappiness: Long? = null,
    @Json(name = "NanoCpus")
    var nanoCpus: Long? = null,
    @Json(name = "OomKillDisable")
    var oomKillDisable: Boolean? = null,
    @Json(name = "Init")
    var `init`: Boolean? = null,
    @Json(name = "PidsLimit")
    var pidsLimit: Long? = null,
    @Json(name = "Ulimits")
    var ulimits: MutableList<ResourcesUlimitsInner>? = null,
    @Json(name = "CpuCount")
    var cpuCount: Long? = null,
    @Json(name = "CpuPercent")
    var cpuPercent: Long? = null,
    @Json(name = "IOMaximumIOps")
    var ioMaximumIOps: Long? = null,
    @Json(name = "IOMaximumBandwidth")
    var ioMaximumBandwidth: Long? = null,
    @Json(name = "RestartPolicy")
    var restartPolicy: RestartPolicy? = null
)
