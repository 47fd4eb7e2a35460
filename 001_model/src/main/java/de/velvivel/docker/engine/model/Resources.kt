package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `Resources` at Engine API 1.41, read and written by [ResourcesJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Resources(
    @Json(name = "CpuShares")
    val cpuShares: Int? = null,
    @Json(name = "Memory")
    val memory: Long? = 0L,
    @Json(name = "CgroupParent")
    val cgroupParent: String? = null,
    @Json(name = "BlkioWeight")
    val blkioWeight: Int? = null,
    @Json(name = "BlkioWeightDevice")
    val blkioWeightDevice: List<ResourcesBlkioWeightDevice>? = null,
    @Json(name = "BlkioDeviceReadBps")
    val blkioDeviceReadBps: List<ThrottleDevice>? = null,
    @Json(name = "BlkioDeviceWriteBps")
    val blkioDeviceWriteBps: List<ThrottleDevice>? = null,
    @Json(name = "BlkioDeviceReadIOps")
    val blkioDeviceReadIOps: List<ThrottleDevice>? = null,
    @Json(name = "BlkioDeviceWriteIOps")
    val blkioDeviceWriteIOps: List<ThrottleDevice>? = null,
    @Json(name = "CpuPeriod")
    val cpuPeriod: Long? = null,
    @Json(name = "CpuQuota")
    val cpuQuota: Long? = null,
    @Json(name = "CpuRealtimePeriod")
    val cpuRealtimePeriod: Long? = null,
    @Json(name = "CpuRealtimeRuntime")
    val cpuRealtimeRuntime: Long? = null,
    @Json(name = "CpusetCpus")
    val cpusetCpus: String? = null,
    @Json(name = "CpusetMems")
    val cpusetMems: String? = null,
    @Json(name = "Devices")
    val devices: List<DeviceMapping>? = null,
    @Json(name = "DeviceCgroupRules")
    val deviceCgroupRules: List<String>? = null,
    @Json(name = "DeviceRequests")
    val deviceRequests: List<DeviceRequest>? = null,
    @Json(name = "KernelMemory")
    val kernelMemory: Long? = null,
    @Json(name = "KernelMemoryTCP")
    val kernelMemoryTCP: Long? = null,
    @Json(name = "MemoryReservation")
    val memoryReservation: Long? = null,
    @Json(name = "MemorySwap")
    val memorySwap: Long? = null,
    @Json(name = "MemorySwappiness")
    val memorySwappiness: Long? = null,
    @Json(name = "NanoCpus")
    val nanoCpus: Long? = null,
    @Json(name = "OomKillDisable")
    val oomKillDisable: Boolean? = null,
    @Json(name = "Init")
    val `init`: Boolean? = null,
    @Json(name = "PidsLimit")
    val pidsLimit: Long? = null,
    @Json(name = "Ulimits")
    val ulimits: List<ResourcesUlimits>? = null,
    @Json(name = "CpuCount")
    val cpuCount: Long? = null,
    @Json(name = "CpuPercent")
    val cpuPercent: Long? = null,
    @Json(name = "IOMaximumIOps")
    val ioMaximumIOps: Long? = null,
    @Json(name = "IOMaximumBandwidth")
    val ioMaximumBandwidth: Long? = null
)
