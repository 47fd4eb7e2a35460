/*
 * Converts a container update request to and from a JSON object that has 32 properties under
 * capitalized keys such as "CpuShares" and "RestartPolicy". fromJson matches each key against a
 * fixed name table and reads its value with a delegate adapter shared by all properties of that
 * value type. It records in one 32-bit mask which properties appeared. When all of them appeared
 * it calls the plain constructor; otherwise it finds the defaults-aware constructor once by
 * reflection, caches it, and passes the mask so absent properties take their declared defaults.
 * toJson writes all 32 properties in the same order through the same delegates.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to look up the delegate adapters while the adapter is built. After
 * that the only state it keeps between calls is the cached constructor.
 */
public class ContainerUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ContainerUpdateRequest>() {

    /**
     * Each name's position here is the index selectName returns, and fromJson's branches and mask
     * bits depend on it. "CpuShares" is 0 and clears bit 0; "RestartPolicy" is 31 and clears bit
     * 31. Inserting, removing or reordering a name shifts every later branch, and a 33rd name
     * would not fit in the single Int mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CpuShares",
        "Memory",
        "CgroupParent",
        "BlkioWeight",
        "BlkioWeightDevice",
        "BlkioDeviceReadBps",
        "BlkioDeviceWriteBps",
        "BlkioDeviceReadIOps",
        "BlkioDeviceWriteIOps",
        "CpuPeriod",
        "CpuQuota",
        "CpuRealtimePeriod",
        "CpuRealtimeRuntime",
        "CpusetCpus",
        "CpusetMems",
        "Devices",
        "DeviceCgroupRules",
        "DeviceRequests",
        "KernelMemoryTCP",
        "MemoryReservation",
        "MemorySwap",
        "MemorySwappiness",
        "NanoCpus",
        "OomKillDisable",
        "Init",
        "PidsLimit",
        "Ulimits",
        "CpuCount",
        "CpuPercent",
        "IOMaximumIOps",
        "IOMaximumBandwidth",
        "RestartPolicy"
    )

    /**
     * Shared by CpuShares and BlkioWeight; the property name passed to Moshi is only that of the
     * first user. The boxed Int type lets a JSON null come back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "cpuShares"
    )

    /**
     * Shared by every Long property, from Memory through IOMaximumBandwidth; JSON null reads and
     * writes as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "memory"
    )

    /**
     * Shared by CgroupParent, CpusetCpus and CpusetMems.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cgroupParent"
    )

    /**
     * Built with a parameterized list type, so each element is read and written by the element
     * type's own adapter.
     */
    private val nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter =
        moshi.adapter<MutableList<ResourcesBlkioWeightDeviceInner>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                ResourcesBlkioWeightDeviceInner::class.java
            ),
            emptySet(),
            "blkioWeightDevice"
        )

    /**
     * One instance serves all four throttle lists: read and write bytes per second, and read and
     * write IOps.
     */
    private val nullableMutableListOfThrottleDeviceAdapter =
        moshi.adapter<MutableList<ThrottleDevice>?>(
            Types.newParameterizedType(MutableList::class.java, ThrottleDevice::class.java),
            emptySet(),
            "blkioDeviceReadBps"
        )

    /**
     * Used only for Devices; each element goes through the DeviceMapping adapter.
     */
    private val nullableMutableListOfDeviceMappingAdapter =
        moshi.adapter<MutableList<DeviceMapping>?>(
            Types.newParameterizedType(MutableList::class.java, DeviceMapping::class.java),
            emptySet(),
            "devices"
        )

    /**
     * Used for DeviceCgroupRules, a list of plain strings.
     */
    private val nullableMutableListOfStringAdapter =
        moshi.adapter<MutableList<String>?>(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(),
            "deviceCgroupRules"
        )

    /**
     * Used only for DeviceRequests.
     */
    private val nullableMutableListOfDeviceRequestAdapter =
        moshi.adapter<MutableList<DeviceRequest>?>(
            Types.newParameterizedType(MutableList::class.java, DeviceRequest::class.java),
            emptySet(),
            "deviceRequests"
        )

    /**
     * Shared by OomKillDisable and Init.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "oomKillDisable"
    )

    /**
     * Used only for Ulimits.
     */
    private val nullableMutableListOfResourcesUlimitsInnerAdapter =
        moshi.adapter<MutableList<ResourcesUlimitsInner>?>(
            Types.newParameterizedType(MutableList::class.java, ResourcesUlimitsInner::class.java),
            emptySet(),
            "ulimits"
        )

    /**
     * The nested RestartPolicy object is handed whole to its own adapter, in both directions.
     */
    private val nullableRestartPolicyAdapter: JsonAdapter<RestartPolicy?> = moshi.adapter(
        RestartPolicy::class.java,
        emptySet(),
        "restartPolicy"
    )

    /**
     * Holds the defaults-aware constructor after its first lookup. Volatile makes a stored
     * reference visible to other threads. Two threads that both find it null each look it up, and
     * either result works.
     */
    @Volatile
    private var constructorRef: Constructor<ContainerUpdateRequest>? = null

    /**
     * Yields "GeneratedJsonAdapter(ContainerUpdateRequest)", which is 44 characters, exactly the
     * buffer capacity given.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ContainerUpdateRequest").append(')')
    }

    /**
     * Reads one JSON object into a request. The reader must be positioned at an object;
     * beginObject fails otherwise, including on a top-level null. Keys may come in any order. A
     * repeated key overwrites the earlier value, and its bit is simply cleared again.
     */
    override fun fromJson(reader: JsonReader): ContainerUpdateRequest {
        // Every local starts null, so an absent property stays null until the mask tells the
        // constructor to replace it with its default.
        var cpuShares: Int? = null
        var memory: Long? = null
        var cgroupParent: String? = null
        var blkioWeight: Int? = null
        var blkioWeightDevice: MutableList<ResourcesBlkioWeightDeviceInner>? = null
        var blkioDeviceReadBps: MutableList<ThrottleDevice>? = null
        var blkioDeviceWriteBps: MutableList<ThrottleDevice>? = null
        var blkioDeviceReadIOps: MutableList<ThrottleDevice>? = null
        var blkioDeviceWriteIOps: MutableList<ThrottleDevice>? = null
        var cpuPeriod: Long? = null
        var cpuQuota: Long? = null
        var cpuRealtimePeriod: Long? = null
        var cpuRealtimeRuntime: Long? = null
        var cpusetCpus: String? = null
        var cpusetMems: String? = null
        var devices: MutableList<DeviceMapping>? = null
        var deviceCgroupRules: MutableList<String>? = null
        var deviceRequests: MutableList<DeviceRequest>? = null
        var kernelMemoryTCP: Long? = null
        var memoryReservation: Long? = null
        var memorySwap: Long? = null
        var memorySwappiness: Long? = null
        var nanoCpus: Long? = null
        var oomKillDisable: Boolean? = null
        var init: Boolean? = null
        var pidsLimit: Long? = null
        var ulimits: MutableList<ResourcesUlimitsInner>? = null
        var cpuCount: Long? = null
        var cpuPercent: Long? = null
        var ioMaximumIOps: Long? = null
        var ioMaximumBandwidth: Long? = null
        var restartPolicy: RestartPolicy? = null
        // Each bit still set marks a property that was absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        // Loops over keys until the end of the object. Each branch must consume exactly one value
        // so that the next iteration reads a name and not a leftover value.
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for a name not in it. On -1
            // the name is left unread for the branch below.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here still counts as present: cpuShares becomes null and bit 0
                    // is cleared, so null is passed instead of the declared default.
                    cpuShares = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 leaves the other 31 set. For example, after only CpuShares
                    // and Memory the mask is -1 with its low two bits off, which is -4.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    memory = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    cgroupParent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    blkioWeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // Elements are read by the nested adapter. An exception from any element
                    // propagates and aborts the whole read.
                    blkioWeightDevice =
                        nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter.fromJson(
                            reader
                        )
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    blkioDeviceReadBps =
                        nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    blkioDeviceWriteBps =
                        nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    blkioDeviceReadIOps =
                        nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    blkioDeviceWriteIOps =
                        nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    cpuPeriod = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    cpuQuota = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    cpuRealtimePeriod = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    cpuRealtimeRuntime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    cpusetCpus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    cpusetMems = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    devices = nullableMutableListOfDeviceMappingAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    deviceCgroupRules = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    deviceRequests = nullableMutableListOfDeviceRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    kernelMemoryTCP = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    memoryReservation = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    memorySwap = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    memorySwappiness = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    nanoCpus = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    oomKillDisable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    init = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    pidsLimit = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    ulimits = nullableMutableListOfResourcesUlimitsInnerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    cpuCount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    cpuPercent = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    ioMaximumIOps = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    ioMaximumBandwidth = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    restartPolicy = nullableRestartPolicyAdapter.fromJson(reader)
                    // (1 shl 31) is Int.MIN_VALUE, so its inverse is Int.MAX_VALUE and clearing it
                    // drops the sign bit. Only after all 32 names appear is the mask exactly 0.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed. selectName left the unknown name unread, and its
                    // value may be a whole nested object or array that skipValue consumes
                    // entirely.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. It must follow the loop so the reader ends up after this
        // object for any enclosing adapter.
        reader.endObject()
        // Zero means all 32 properties appeared, explicit nulls included. Every argument is then
        // known and no reflection is needed.
        if (mask0 == 0) {
            // Named arguments make each value reach its own parameter, whatever the declaration
            // order of the request's constructor.
            return ContainerUpdateRequest(
                cpuShares = cpuShares,
                memory = memory,
                cgroupParent = cgroupParent,
                blkioWeight = blkioWeight,
                blkioWeightDevice = blkioWeightDevice,
                blkioDeviceReadBps = blkioDeviceReadBps,
                blkioDeviceWriteBps = blkioDeviceWriteBps,
                blkioDeviceReadIOps = blkioDeviceReadIOps,
                blkioDeviceWriteIOps = blkioDeviceWriteIOps,
                cpuPeriod = cpuPeriod,
                cpuQuota = cpuQuota,
                cpuRealtimePeriod = cpuRealtimePeriod,
                cpuRealtimeRuntime = cpuRealtimeRuntime,
                cpusetCpus = cpusetCpus,
                cpusetMems = cpusetMems,
                devices = devices,
                deviceCgroupRules = deviceCgroupRules,
                deviceRequests = deviceRequests,
                kernelMemoryTCP = kernelMemoryTCP,
                memoryReservation = memoryReservation,
                memorySwap = memorySwap,
                memorySwappiness = memorySwappiness,
                nanoCpus = nanoCpus,
                oomKillDisable = oomKillDisable,
                init = init,
                pidsLimit = pidsLimit,
                ulimits = ulimits,
                cpuCount = cpuCount,
                cpuPercent = cpuPercent,
                ioMaximumIOps = ioMaximumIOps,
                ioMaximumBandwidth = ioMaximumBandwidth,
                restartPolicy = restartPolicy
            )
        }
        // Some properties were absent: use the synthetic defaults constructor so their defaults apply.
        val localConstructor: Constructor<ContainerUpdateRequest> = this.constructorRef
            ?: ContainerUpdateRequest::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                MutableList::class.java,
                MutableList::class.java,
                MutableList::class.java,
                MutableList::class.java,
                MutableList::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                MutableList::class.java,
                MutableList::class.java,
                MutableList::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Long::class.javaObjectType,
                MutableList::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                RestartPolicy::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the parameter types listed in the lookup above, then the mask, then
        // null in the marker slot. Set bits in the mask tell the constructor which parameters to
        // replace with defaults. For example, JSON with only Memory gives a mask of -3 (only bit 1
        // cleared), so memory comes from JSON and the other 31 come from defaults. If the listed
        // types stop matching the constructor, the lookup throws on the first partial read.
        return localConstructor.newInstance(
            cpuShares,
            memory,
            cgroupParent,
            blkioWeight,
            blkioWeightDevice,
            blkioDeviceReadBps,
            blkioDeviceWriteBps,
            blkioDeviceReadIOps,
            blkioDeviceWriteIOps,
            cpuPeriod,
            cpuQuota,
            cpuRealtimePeriod,
            cpuRealtimeRuntime,
            cpusetCpus,
            cpusetMems,
            devices,
            deviceCgroupRules,
            deviceRequests,
            kernelMemoryTCP,
            memoryReservation,
            memorySwap,
            memorySwappiness,
            nanoCpus,
            oomKillDisable,
            init,
            pidsLimit,
            ulimits,
            cpuCount,
            cpuPercent,
            ioMaximumIOps,
            ioMaximumBandwidth,
            restartPolicy,
            mask0,
            null
        )
    }

    /**
     * Writes every property under the same keys fromJson reads. When nulls are kept, a written
     * object therefore reads back with all 32 bits cleared and goes through the plain constructor.
     */
    override fun toJson(writer: JsonWriter, value_: ContainerUpdateRequest?) {
        // A null request fails here instead of being written as JSON null. Moshi's nullSafe
        // wrapper deals with null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, though fromJson does not depend
        // on that order.
        writer.beginObject()
        // Each name is followed by exactly one value. A null property is passed to the delegate as
        // null, and the writer's serializeNulls setting decides whether the name and the null
        // appear in the output.
        writer.name("CpuShares")
        nullableIntAdapter.toJson(writer, value_.cpuShares)
        writer.name("Memory")
        nullableLongAdapter.toJson(writer, value_.memory)
        writer.name("CgroupParent")
        nullableStringAdapter.toJson(writer, value_.cgroupParent)
        writer.name("BlkioWeight")
        nullableIntAdapter.toJson(writer, value_.blkioWeight)
        writer.name("BlkioWeightDevice")
        nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter.toJson(
            writer,
            value_.blkioWeightDevice
        )
        writer.name("BlkioDeviceReadBps")
        nullableMutableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceReadBps)
        writer.name("BlkioDeviceWriteBps")
        nullableMutableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceWriteBps)
        writer.name("BlkioDeviceReadIOps")
        nullableMutableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceReadIOps)
        writer.name("BlkioDeviceWriteIOps")
        nullableMutableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceWriteIOps)
        writer.name("CpuPeriod")
        nullableLongAdapter.toJson(writer, value_.cpuPeriod)
        writer.name("CpuQuota")
        nullableLongAdapter.toJson(writer, value_.cpuQuota)
        writer.name("CpuRealtimePeriod")
        nullableLongAdapter.toJson(writer, value_.cpuRealtimePeriod)
        writer.name("CpuRealtimeRuntime")
        nullableLongAdapter.toJson(writer, value_.cpuRealtimeRuntime)
        writer.name("CpusetCpus")
        nullableStringAdapter.toJson(writer, value_.cpusetCpus)
        writer.name("CpusetMems")
        nullableStringAdapter.toJson(writer, value_.cpusetMems)
        writer.name("Devices")
        nullableMutableListOfDeviceMappingAdapter.toJson(writer, value_.devices)
        writer.name("DeviceCgroupRules")
        nullableMutableListOfStringAdapter.toJson(writer, value_.deviceCgroupRules)
        writer.name("DeviceRequests")
        nullableMutableListOfDeviceRequestAdapter.toJson(writer, value_.deviceRequests)
        writer.name("KernelMemoryTCP")
        nullableLongAdapter.toJson(writer, value_.kernelMemoryTCP)
        writer.name("MemoryReservation")
        nullableLongAdapter.toJson(writer, value_.memoryReservation)
        writer.name("MemorySwap")
        nullableLongAdapter.toJson(writer, value_.memorySwap)
        writer.name("MemorySwappiness")
        nullableLongAdapter.toJson(writer, value_.memorySwappiness)
        writer.name("NanoCpus")
        nullableLongAdapter.toJson(writer, value_.nanoCpus)
        writer.name("OomKillDisable")
        nullableBooleanAdapter.toJson(writer, value_.oomKillDisable)
        writer.name("Init")
        nullableBooleanAdapter.toJson(writer, value_.init)
        writer.name("PidsLimit")
        nullableLongAdapter.toJson(writer, value_.pidsLimit)
        writer.name("Ulimits")
        nullableMutableListOfResourcesUlimitsInnerAdapter.toJson(writer, value_.ulimits)
        writer.name("CpuCount")
        nullableLongAdapter.toJson(writer, value_.cpuCount)
        writer.name("CpuPercent")
        nullableLongAdapter.toJson(writer, value_.cpuPercent)
        writer.name("IOMaximumIOps")
        nullableLongAdapter.toJson(writer, value_.ioMaximumIOps)
        writer.name("IOMaximumBandwidth")
        nullableLongAdapter.toJson(writer, value_.ioMaximumBandwidth)
        // Last key. The nested adapter writes restartPolicy as an object.
        writer.name("RestartPolicy")
        nullableRestartPolicyAdapter.toJson(writer, value_.restartPolicy)
        // Closes the object opened by beginObject above. The two calls must pair, or the writer
        // throws a nesting error.
        writer.endObject()
    }
}
