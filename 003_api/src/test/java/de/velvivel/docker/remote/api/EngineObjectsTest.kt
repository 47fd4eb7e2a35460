/*
 * Checks that Engine objects survive a read and write through Moshi: each test loads JSON, from a
 * test resource through resource or written inline, passes it to roundTrip, which fails unless
 * writing the parsed value back gives the same JSON tree, and then spot-checks a few nested
 * fields. The assertions reach nullable properties through !!, so a field that parses as null
 * fails with a NullPointerException rather than an assertion message.
 */
package de.velvivel.docker.remote.api

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class EngineObjectsTest {

    @Test
    fun `a container inspect response reads and writes back`() {
        // Because roundTrip compares parsed trees, key order in the resource does not matter, but
        // any key the class drops or adds when writing makes this line fail.
        val container = roundTrip<ContainerInspectResponse>(resource("ContainerInspectResponse.json"))
        assertEquals("running", container.state!!.status)
        assertEquals(HostConfig.CgroupnsMode.Private, container.hostConfig!!.cgroupnsMode)
        // Port bindings map a port-and-protocol key to a list of bindings; the first binding under
        // 443/tcp must carry the host port 4443 as a string.
        assertEquals("4443", container.hostConfig!!.portBindings!!["443/tcp"]!![0].hostPort)
        assertEquals(true, container.config!!.attachStdout)
        assertEquals("overlay2", container.graphDriver!!.name)
        assertEquals(424L, container.imageManifestDescriptor!!.size)
    }

    @Test
    fun `a container summary's health and host config read and write back`() {
        // With only two keys in the input, the round trip passes only if every other field of the
        // class is left out of the written JSON.
        val health = roundTrip<ContainerSummaryHealth>("""{"Status":"unhealthy","FailingStreak":3}""")
        assertEquals(ContainerSummaryHealth.Status.Unhealthy, health.status)
        assertEquals(3, health.failingStreak)
        val hostConfig = roundTrip<ContainerSummaryHostConfig>(
            """{"NetworkMode":"bridge","Annotations":{"io.kubernetes.docker.type":"container"}}""")
        assertEquals("container", hostConfig.annotations!!["io.kubernetes.docker.type"])
    }

    @Test
    fun `an image config and an image manifest summary read and write back`() {
        val config = roundTrip<ImageConfig>(resource("ImageConfig.json"))
        assertEquals("SIGTERM", config.stopSignal)
        val manifest = roundTrip<ImageManifestSummary>(resource("ImageManifestSummary.json"))
        assertEquals(ImageManifestSummary.Kind.Image, manifest.kind)
        assertEquals(8213251L, manifest.propertySize.total)
        assertEquals("v7", manifest.imageData!!.platform!!.variant)
    }

    @Test
    fun `a network inspect response reads and writes back`() {
        val network = roundTrip<NetworkInspect>(resource("NetworkInspect.json"))
        assertEquals("172.19.0.2/16", network.containers!!.values.first().ipv4Address)
        assertEquals(65533L, network.status!!.ipam!!.subnets!!["172.16.0.0/16"]!!.dynamicIPsAvailable)
        assertEquals("10.133.77.91", network.peers!![0].ip)
    }

    @Test
    fun `the system info reads and writes back`() {
        val info = roundTrip<SystemInfo>(resource("SystemInfo.json"))
        assertEquals(2095882240L, info.memTotal)
        assertEquals(SystemInfo.CgroupVersion.V1, info.cgroupVersion)
        assertEquals(LocalNodeState.Active, info.swarm!!.localNodeState)
        assertEquals("moby", info.containerd!!.namespaces!!.containers)
        assertEquals("nftables", info.firewallBackend!!.driver)
        assertEquals("vendor.com/gpu=0", info.discoveredDevices!![0].id)
    }

    @Test
    fun `the disk usage response reads and writes back`() {
        val usage = roundTrip<SystemDataUsageResponse>(resource("SystemDataUsageResponse.json"))
        assertEquals(98765432L, usage.imagesDiskUsage!!.totalSize)
        assertEquals(4L, usage.buildCacheDiskUsage!!.totalCount)
    }

    @Test
    fun `a service's container spec reads and writes back`() {
        val spec = roundTrip<TaskSpecContainerSpec>(resource("TaskSpecContainerSpec.json"))
        assertEquals(TaskSpecContainerSpec.Isolation.Default, spec.isolation)
        assertEquals(MountType.Bind, spec.mounts!![0].type)
        assertEquals(true, spec.privileges!!.noNewPrivileges)
    }
}
