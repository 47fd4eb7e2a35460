/*
 * Reads fixture files and inline JSON into the model types through roundTrip, which also fails
 * unless writing the value back gives the same JSON tree, and then spot-checks nested fields. The
 * checks cover enum constants chosen from wire strings, maps keyed by port, dotted JSON keys,
 * numbers kept as Long or BigDecimal, and one JSON body read as two different types. Fixtures are
 * loaded from the test resources through resource.
 */
package de.velvivel.docker.engine.model

import java.math.BigDecimal
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class EngineModelTest {

    @Test
    fun `a container create request reads and writes back`() {
        // roundTrip compares whole trees, so any key the model drops or maps under another name
        // fails here, before the field checks run.
        val request = roundTrip<ContainerCreateRequest>(resource("ContainerCreateRequest.json"))
        assertEquals("example-image:1.0", request.image)
        assertEquals(HostConfigAllOfLogConfig.Type.JsonFile, request.hostConfig!!.logConfig!!.type)
        assertEquals(MountBindOptions.Propagation.Private, request.hostConfig!!.mounts!![0].bindOptions!!.propagation)
        assertEquals(1, request.hostConfig!!.blkioWeightDevice!![0].weight)
        assertEquals(setOf("isolated_nw"), request.networkingConfig!!.endpointsConfig!!.keys)
        val allOf = roundTrip<HostConfigAllOf>(resource("HostConfigAllOf.json"))
        // PortBindings maps a port key such as 443/tcp to a list of bindings, and HostPort stays a
        // String, here "4443", not a number.
        assertEquals("4443", allOf.portBindings!!["443/tcp"]!![0].hostPort)
        assertEquals(1L, roundTrip<Resources>(resource("Resources.json")).memory)
        assertEquals("/dev/sda", roundTrip<ResourcesBlkioWeightDevice>("""{"Path":"/dev/sda","Weight":300}""").path)
    }

    @Test
    fun `the short responses read and write back`() {
        assertEquals("b5a1d4ec", roundTrip<IdResponse>("""{"Id":"b5a1d4ec"}""").id)
        assertEquals("no such image", roundTrip<ErrorResponse>("""{"message":"no such image"}""").message)
        assertEquals(404, roundTrip<ErrorDetail>("""{"code":404,"message":"not found"}""").code)
        val created = roundTrip<ContainerCreateResponse>("""{"Id":"ede54ee1afda","Warnings":["low memory"]}""")
        assertEquals(listOf("low memory"), created.warnings)
    }

    @Test
    fun `an image inspect response reads and writes back`() {
        val image = roundTrip<Image>(resource("Image.json"))
        // The expected value is the Long 1239828L, so size must be a Long; a boxed Int of the same
        // value would not be equal.
        assertEquals(1239828L, image.size)
        assertEquals("layers", image.rootFS.type)
        assertEquals("2022-02-28T14:40:02.623929178Z", image.metadata!!.lastTagTime)
        // ContainerConfig and Config are separate nested objects with the same fields, and the
        // fixture gives AttachStdout opposite values in them, so crossing the two mappings fails
        // one of these checks.
        assertEquals(true, image.containerConfig!!.attachStdout)
        assertEquals(false, image.config!!.attachStdout)
    }

    @Test
    fun `network settings and an endpoint's IPAM and port config read and write back`() {
        val settings = roundTrip<NetworkSettings>(resource("NetworkSettings.json"))
        assertEquals("172.17.0.4", settings.ipAddress)
        assertEquals("4443", settings.ports!!["443/tcp"]!![0].hostPort)
        val ipam = roundTrip<IPAM>("""{"Driver":"default","Config":[{"Subnet":"172.20.0.0/16"}],"Options":{"foo":"bar"}}""")
        // Config is a list of plain string maps, so the subnet is looked up by its JSON key, not
        // through a typed field.
        assertEquals("172.20.0.0/16", ipam.config!![0]["Subnet"])
        val endpoint = roundTrip<EndpointIPAMConfig>(
            """{"IPv4Address":"172.20.30.33","IPv6Address":"2001:db8:abcd::3033","LinkLocalIPs":["169.254.34.68"]}""")
        assertEquals("169.254.34.68", endpoint.linkLocalIPs!![0])
        val port = roundTrip<EndpointPortConfig>(
            """{"Name":"web","Protocol":"sctp","TargetPort":80,"PublishedPort":8080,"PublishMode":"host"}""")
        // The wire string sctp selects Protocol.Sctp through its @Json name.
        assertEquals(EndpointPortConfig.Protocol.Sctp, port.protocol)
    }

    @Test
    fun `the system info reads and writes back`() {
        val info = roundTrip<SystemInfo>(resource("SystemInfo.json"))
        assertEquals(SystemInfo.CgroupVersion.V1, info.cgroupVersion)
        assertEquals(listOf("--debug"), info.runtimes!!["runc"]!!.runtimeArgs)
        assertEquals("2d41c047c83e09a6d61d464906feb2a2f3c52aa4", info.containerdCommit!!.expected)
        assertEquals("10.10.0.0/16", info.defaultAddressPools!![0].base)
    }

    @Test
    fun `a swarm, a join request, the join body and the unlock key read and write back`() {
        val swarm = roundTrip<Swarm>(resource("Swarm.json"))
        assertEquals("MBMxETAPBgNVBAMTCHN3YXJtLWNh", swarm.tlsInfo!!.certIssuerSubject)
        assertEquals(4789, swarm.dataPathPort)
        assertEquals(true, swarm.joinTokens!!.worker!!.startsWith("SWMTKN-1-"))
        val join = """{"ListenAddr":"0.0.0.0:2377","AdvertiseAddr":"192.168.1.1:2377","DataPathAddr":"192.168.1.1",
            "RemoteAddrs":["node1:2377"],"JoinToken":"SWMTKN-1-3pu6hszjas19xyp7ghgosyx9k8atbfcr8p2is99znpy26u2lkl"}"""
        assertEquals(listOf("node1:2377"), roundTrip<SwarmJoinRequest>(join).remoteAddrs)
        // The same join body is read again as InlineObject6; because roundTrip compares the whole
        // tree, this type must also write back all five keys.
        assertEquals("192.168.1.1", roundTrip<InlineObject6>(join).dataPathAddr)
        assertEquals("SWMKEY-1-7c37Cc8654o6p38HnroywCi19pllOnGtbdZEgtKxZu8",
            roundTrip<InlineObject7>("""{"UnlockKey":"SWMKEY-1-7c37Cc8654o6p38HnroywCi19pllOnGtbdZEgtKxZu8"}""").unlockKey)
    }

    @Test
    fun `a plugin's config, privilege, an engine's plugin entry and an OCI platform read and write back`() {
        val config = roundTrip<PluginConfig>(resource("PluginConfig.json"))
        assertEquals("plugins.sock", config.interface_.socket)
        assertEquals("DEBUG", config.env[0].name)
        val privilege = roundTrip<InlineObject>("""{"Name":"network","Description":"","Value":["host"]}""")
        assertEquals(listOf("host"), privilege.value)
        assertEquals("Volume", roundTrip<EngineDescriptionPlugins>("""{"Type":"Volume","Name":"local"}""").type)
        // The keys os.version and os.features contain dots, so only their @Json names can map
        // them; osVersion shows that the mapping works.
        val platform = roundTrip<OCIPlatform>("""{"architecture":"arm64","os":"windows","os.version":"10.0.19041.1165",
            "os.features":["win32k"],"variant":"v8"}""")
        assertEquals("10.0.19041.1165", platform.osVersion)
    }

    @Test
    fun `a service's rollback and update configs and its task spec parts read and write back`() {
        // Moshi's tree adapter reads every JSON number as a Double, so roundTrip accepts a number
        // written back in another textual form, such as 1000000000 against 1.0E9.
        val rollback = roundTrip<ServiceSpecRollbackConfig>("""{"Parallelism":1,"Delay":1000000000,
            "FailureAction":"continue","Monitor":15000000000,"MaxFailureRatio":0.1,"Order":"stop-first"}""")
        // BigDecimal.equals compares scale as well as value, so the field must hold exactly 0.1
        // with scale 1, as built from the number's text.
        assertEquals(BigDecimal("0.1"), rollback.maxFailureRatio)
        val update = roundTrip<ServiceSpecUpdateConfig>("""{"Parallelism":2,"Delay":0,
            "FailureAction":"pause","Monitor":5000000000,"MaxFailureRatio":0,"Order":"start-first"}""")
        assertEquals(ServiceSpecUpdateConfig.Order.StartFirst, update.order)
        val spec = roundTrip<TaskSpecContainerSpec>(resource("TaskSpecContainerSpec.json"))
        assertEquals(TaskSpecContainerSpec.Isolation.Default, spec.isolation)
        assertEquals(1, spec.secrets!![0].file!!.mode)
        assertEquals("c0ffee", roundTrip<TaskSpecNetworkAttachmentSpec>("""{"ContainerID":"c0ffee"}""").containerID)
        val placement = roundTrip<TaskSpecPlacement>("""{"Constraints":["node.role==manager"],
            "Preferences":[{"Spread":{"SpreadDescriptor":"node.labels.datacenter"}}],"MaxReplicas":2,
            "Platforms":[{"Architecture":"x86_64","OS":"linux"}]}""")
        // These platform keys are capitalised OS and Architecture, unlike the lowercase os of
        // OCIPlatform above.
        assertEquals("linux", placement.platforms!![0].os)
        assertEquals("node.labels.rack",
            roundTrip<TaskSpecPlacementPreferences>("""{"Spread":{"SpreadDescriptor":"node.labels.rack"}}""").spread!!.spreadDescriptor)
    }
}
