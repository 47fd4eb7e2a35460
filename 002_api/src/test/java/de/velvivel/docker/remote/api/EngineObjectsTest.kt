/*
 * Exercises Engine objects through roundTrip, which reads the JSON, writes it back and compares
 * both as generic trees. Key order and spacing therefore do not matter, but a dropped, renamed or
 * extra key fails the test. Small objects are given inline and larger ones come from test resource
 * files. After each round trip one or two values are checked to prove that the right field and
 * type were filled, including enum constants mapped from their wire strings.
 */
package de.velvivel.docker.remote.api

import java.math.BigDecimal
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class EngineObjectsTest {

    @Test
    fun `container create, top and update objects read and write back`() {
        val created = roundTrip<ContainerCreateResponse>("""{"Id":"ede54ee1afda","Warnings":["low memory"]}""")
        assertEquals("low memory", created.warnings!![0])
        val top = roundTrip<ContainerTopResponse>(
            """{"Titles":["UID","PID","CMD"],"Processes":[["root","13642","/bin/bash"]]}""")
        // Processes is a list of rows of strings, so [0][1] is the second column of the first row,
        // which lines up with the PID title.
        assertEquals("13642", top.processes!![0][1])
        val update = roundTrip<ContainerUpdateRequest>(resource("ContainerUpdateRequest.json"))
        assertEquals("unless-stopped", update.restartPolicy!!.name)
    }

    @Test
    fun `a host config, its resources and a mount read and write back`() {
        val hostConfig = roundTrip<HostConfig>(resource("HostConfig.json"))
        assertEquals(HostConfig.CgroupnsMode.Private, hostConfig.cgroupnsMode)
        assertEquals(MountBindOptions.Propagation.Private, hostConfig.mounts!![0].bindOptions!!.propagation)
        val allOf = roundTrip<HostConfigAllOf>(resource("HostConfigAllOf.json"))
        // PortBindings is keyed by port and protocol, and each key maps to a list of bindings
        // whose HostPort stays a string.
        assertEquals("4443", allOf.portBindings!!["443/tcp"]!![0].hostPort)
        val resources = roundTrip<Resources>(resource("Resources.json"))
        assertEquals(1L, resources.memory)
        // Covers the bind, volume and tmpfs option blocks in one mount; Propagation rslave and
        // Type bind must map to their enum constants for the write-back to match.
        val mount = roundTrip<Mount>("""{"Target":"/data","Source":"/srv/data","Type":"bind","ReadOnly":true,
            "Consistency":"cached","BindOptions":{"Propagation":"rslave","NonRecursive":false},
            "VolumeOptions":{"NoCopy":false,"Labels":{"a":"b"},"DriverConfig":{"Name":"local","Options":{"o":"bind"}}},
            "TmpfsOptions":{"SizeBytes":65536,"Mode":1777}}""")
        assertEquals(Mount.Type.Bind, mount.type)
        assertEquals(65536L, mount.tmpfsOptions!!.sizeBytes)
    }

    @Test
    fun `an image inspect response and an image ID read and write back`() {
        val image = roundTrip<Image>(resource("Image.json"))
        assertEquals(1239828L, image.propertySize)
        assertEquals("layers", image.rootFS.type)
        assertEquals("overlay2", image.graphDriver.name)
        // ImageID keeps its upper-case property name ID.
        assertEquals("sha256:ec3f", roundTrip<ImageID>("""{"ID":"sha256:ec3f"}""").ID)
    }

    @Test
    fun `networks, their requests and responses and an endpoint's port config read and write back`() {
        val network = roundTrip<Network>(resource("Network.json"))
        assertEquals("172.20.0.0/16", network.IPAM!!.config!![0].subnet)
        val created = roundTrip<NetworkCreateResponse>("""{"Id":"22be93d5babb","Warning":""}""")
        assertEquals("22be93d5babb", created.id)
        val disconnect = roundTrip<NetworkDisconnectRequest>("""{"Container":"3613f73ba0e4","Force":true}""")
        assertEquals(true, disconnect.force)
        val port = roundTrip<EndpointPortConfig>(
            """{"Name":"web","Protocol":"udp","TargetPort":80,"PublishedPort":8080,"PublishMode":"host"}""")
        assertEquals(EndpointPortConfig.PublishMode.Host, port.publishMode)
        assertEquals(8080, port.publishedPort)
    }

    @Test
    fun `the system info, TLS info and an event message read and write back`() {
        val info = roundTrip<SystemInfo>(resource("SystemInfo.json"))
        assertEquals(SystemInfo.Isolation.Default, info.isolation)
        assertEquals("10.10.0.0/16", info.defaultAddressPools!![0].base)
        val tls = roundTrip<TLSInfo>("""{"TrustRoot":"-----BEGIN CERTIFICATE-----","CertIssuerSubject":"MBMxETAPBgNV",
            "CertIssuerPublicKey":"MFkwEwYHKoZI"}""")
        assertEquals("MBMxETAPBgNV", tls.certIssuerSubject)
        val event = roundTrip<EventMessage>("""{"Type":"container","Action":"create","Actor":{"ID":"ede54ee1afda",
            "Attributes":{"image":"alpine:latest"}},"scope":"local","time":1629574695,"timeNano":1629574695515050031}""")
        assertEquals(EventMessage.Type.Container, event.type)
        // The value 1629574695515050031 is above 2^53, so a Double cannot hold it exactly. The
        // tree comparison reads both sides as Double and loses the same digits, so only this Long
        // check proves that the exact number survives.
        assertEquals(1629574695515050031L, event.timeNano)
        assertEquals("alpine:latest", event.actor!!.attributes!!["image"])
    }

    @Test
    fun `a plugin's env entry and interface type read and write back`() {
        val env = roundTrip<PluginEnv>("""{"Name":"DEBUG","Description":"debug output","Settable":["value"],"Value":"0"}""")
        // Settable is read without a null check, as a non-null list.
        assertEquals("value", env.settable[0])
        val type = roundTrip<PluginInterfaceType>("""{"Prefix":"docker","Capability":"volumedriver","Version":"1.0"}""")
        assertEquals("volumedriver", type.capability)
    }

    @Test
    fun `a task, its spec, secrets and placement preferences read and write back`() {
        val task = roundTrip<Task>(resource("Task.json"))
        assertEquals(TaskState.New, task.desiredState)
        assertEquals(3L, task.assignedGenericResources!![0].discreteResourceSpec!!.value)
        assertEquals("node.labels.datacenter", task.spec!!.placement!!.preferences!![0].spread!!.spreadDescriptor)
        // Takes the Spec object out of Task.json through the generic adapter, writes it back as
        // text and round-trips it alone, so TaskSpec is also checked as a top-level object.
        roundTrip<TaskSpec>(moshi.adapter(Any::class.java).toJson((moshi.adapter(Any::class.java)
            .fromJson(resource("Task.json")) as Map<*, *>)["Spec"]))
        // TaskSpecContainerSpecSecrets and TaskSpecContainerSpecSecretsInner have the same fields
        // and both use TaskSpecContainerSpecSecretsInnerFile, so the same shape is checked once
        // per class.
        val secrets = roundTrip<TaskSpecContainerSpecSecrets>("""{"File":{"Name":"app.key","UID":"0","GID":"0","Mode":292},
            "SecretID":"ktnbjxoalbkvbvedmg1urrz8h","SecretName":"app_key"}""")
        assertEquals(292, secrets.file!!.mode)
        val inner = roundTrip<TaskSpecContainerSpecSecretsInner>("""{"File":{"Name":"db.pw","UID":"33","GID":"33","Mode":256},
            "SecretID":"x1","SecretName":"db_password"}""")
        // The file's UID property keeps its upper-case name, unlike the lower-case uid of
        // TaskSpecContainerSpecConfigsInnerFile.
        assertEquals("33", inner.file!!.UID)
        val preferences = roundTrip<TaskSpecPlacementPreferences>("""{"Spread":{"SpreadDescriptor":"node.labels.rack"}}""")
        assertEquals("node.labels.rack", preferences.spread!!.spreadDescriptor)
    }

    @Test
    fun `a service's mode, rollback and update configs and update response and status read and write back`() {
        assertEquals(3L, roundTrip<ServiceSpecModeReplicated>("""{"Replicas":3}""").replicas)
        val rollback = roundTrip<ServiceSpecRollbackConfig>("""{"Parallelism":1,"Delay":1000000000,
            "FailureAction":"pause","Monitor":15000000000,"MaxFailureRatio":0.25,"Order":"start-first"}""")
        assertEquals(ServiceSpecRollbackConfig.Order.StartFirst, rollback.order)
        // MaxFailureRatio is read through the BigDecimalJsonAdapter registered on moshi.
        // BigDecimal equality counts scale, so 0.25 matches here but 0.250 would not.
        assertEquals(BigDecimal("0.25"), rollback.maxFailureRatio)
        val update = roundTrip<ServiceSpecUpdateConfig>("""{"Parallelism":2,"Delay":0,
            "FailureAction":"rollback","Monitor":5000000000,"MaxFailureRatio":0,"Order":"stop-first"}""")
        // The wire string rollback maps to the Rollback constant, and the whole-number
        // MaxFailureRatio 0 also has to pass the round trip.
        assertEquals(ServiceSpecUpdateConfig.FailureAction.Rollback, update.failureAction)
        assertEquals("unable to pin image", roundTrip<ServiceUpdateResponse>(
            """{"Warnings":["unable to pin image"]}""").warnings!![0])
        val status = roundTrip<ServiceUpdateStatus>("""{"State":"completed","StartedAt":"2023-01-01T00:00:00Z",
            "CompletedAt":"2023-01-01T00:01:00Z","Message":"update completed"}""")
        // The state string completed maps to the Completed constant, while the timestamps stay
        // plain strings.
        assertEquals(ServiceUpdateStatus.State.Completed, status.state)
    }
}
