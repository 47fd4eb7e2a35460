/*
 * Round-trips Engine network and image objects through the shared moshi instance and pins down how
 * their adapters treat absent, null and required keys. The second class calls moshi.adapter
 * directly, because roundTrip would reject any input whose written form gains default values.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonDataException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class NetworksAndImagesTest {

    @Test
    fun `a network as the Engine inspects it reads and writes back`() {
        // Every key whose field has a non-null default, such as Internal, Attachable, Ingress and
        // ConfigOnly, is given, so writing back adds no key the input lacks.
        val network = roundTrip<Network>("""{"Name":"my_network","Id":"7d86d31b1478","Created":"2016-10-19T06:21:00.416543526Z",
            "Scope":"local","Driver":"bridge","EnableIPv6":false,
            "IPAM":{"Driver":"default","Config":[{"Subnet":"172.20.0.0/16","IPRange":"172.20.10.0/24","Gateway":"172.20.10.11",
              "AuxiliaryAddresses":{"host1":"172.20.10.12"}}],"Options":{"foo":"bar"}},
            "Internal":false,"Attachable":true,"Ingress":false,"ConfigFrom":{"Network":"config_only_network"},"ConfigOnly":false,
            "Containers":{"19a4d5d687db":{"Name":"test","EndpointID":"628cadb8bcb9","MacAddress":"02:42:ac:13:00:02",
              "IPv4Address":"172.19.0.2/16","IPv6Address":""}},
            "Options":{"com.docker.network.bridge.default_bridge":"true"},"Labels":{"com.example.some-label":"some-value"},
            "Peers":[{"Name":"6869d7c1732b","IP":"10.133.77.91"}]}""")
        assertEquals("172.20.0.0/16", network.IPAM!!.config!![0].subnet)
        assertEquals("172.19.0.2/16", network.containers!!["19a4d5d687db"]!!.ipv4Address)
        assertEquals("10.133.77.91", network.peers!![0].ip)
        assertEquals(true, network.attachable)
    }

    @Test
    fun `a network-create request reads and writes back`() {
        // Driver is set to overlay; if it were absent, the default bridge would be written back
        // and the tree comparison would fail.
        val request = roundTrip<NetworkCreateRequest>("""{"Name":"my_network","CheckDuplicate":true,"Driver":"overlay",
            "Scope":"swarm","Internal":true,"Attachable":false,"Ingress":false,"ConfigOnly":false,
            "ConfigFrom":{"Network":"config_only_network"},
            "IPAM":{"Driver":"default","Config":[{"Subnet":"172.20.0.0/16"}],"Options":{"foo":"bar"}},
            "EnableIPv6":true,"Options":{"com.docker.network.bridge.enable_icc":"true"},"Labels":{"com.example.some-label":"v"}}""")
        assertEquals("overlay", request.driver)
        assertEquals("config_only_network", request.configFrom!!.network)
    }

    @Test
    fun `an image's container config reads and writes back`() {
        // Every key is listed, including those with non-null defaults such as the Boolean flags,
        // Image and StopTimeout, so nothing is added on writing.
        val config = roundTrip<ImageConfig>("""{"Hostname":"","Domainname":"","User":"web:web","AttachStdin":false,
            "AttachStdout":false,"AttachStderr":false,"ExposedPorts":{"80/tcp":{}},"Tty":false,"OpenStdin":false,
            "StdinOnce":false,"Env":["PATH=/usr/bin"],"Cmd":["/bin/sh"],
            "Healthcheck":{"Test":["CMD-SHELL","true"],"Interval":30000000000,"Timeout":5000000000,"Retries":3,
              "StartPeriod":0,"StartInterval":1000000000},
            "ArgsEscaped":true,"Image":"","Volumes":{"/app/data":{}},"WorkingDir":"/app","Entrypoint":["/entry"],
            "NetworkDisabled":false,"MacAddress":"","OnBuild":["RUN true"],"Labels":{"version":"1.0"},
            "StopSignal":"SIGTERM","StopTimeout":10,"Shell":["/bin/sh","-c"]}""")
        // 30000000000 exceeds Int's maximum of 2147483647, so this value needs the Long-typed
        // interval field to parse.
        assertEquals(30000000000L, config.healthcheck!!.interval)
        assertEquals(3, config.healthcheck!!.retries)
        assertTrue(config.exposedPorts!!.containsKey("80/tcp"))
    }

    @Test
    fun `an image list entry reads and writes back`() {
        // Created, 1644009612, stays below Int's maximum of 2147483647, so the Int-typed created
        // field reads it without overflow.
        val image = roundTrip<ImageSummary>("""{"Id":"sha256:ec3f0931a6e6","ParentId":"","RepoTags":["example:1.0"],
            "RepoDigests":["example@sha256:afcc7f1ac1b4"],"Created":1644009612,"Size":172064416,"SharedSize":1239828,
            "Labels":{"com.example.some-label":"some-value"},"Containers":2}""")
        assertEquals(172064416L, image.propertySize)
        assertEquals(2, image.containers)
    }
}

class NetworksAndImagesRulesTest {

    @Test
    fun `a required key that is absent or null fails naming it`() {
        // NetworkCreateRequest's name is a non-null String with no default, so an empty object
        // fails and the message mentions the JSON key Name.
        val absent = assertThrows<JsonDataException> { moshi.adapter(NetworkCreateRequest::class.java).fromJson("{}") }
        assertTrue(absent.message!!.contains("Name"))
        // The negative SharedSize and Containers still parse, so the only failure left is the
        // explicit null for the non-null Int Created.
        val summary = """{"Id":"sha256:1","ParentId":"","Created":null,"Size":1,"SharedSize":-1,"Containers":-1}"""
        val nulled = assertThrows<JsonDataException> { moshi.adapter(ImageSummary::class.java).fromJson(summary) }
        assertTrue(nulled.message!!.contains("Created"))
    }

    @Test
    fun `absent keys take their defaults`() {
        // Only Name is given: Driver falls back to its declared default bridge, while IPAM, whose
        // default is null, stays null.
        val request = moshi.adapter(NetworkCreateRequest::class.java).fromJson("""{"Name":"n"}""")!!
        assertEquals("bridge", request.driver)
        assertNull(request.IPAM)
        val network = moshi.adapter(Network::class.java).fromJson("""{"Name":"n"}""")!!
        assertEquals(false, network.internal)
        assertNull(network.peers)
        // An empty object is enough for ImageConfig, since every field has a default; StopTimeout
        // takes its default of 10.
        val config = moshi.adapter(ImageConfig::class.java).fromJson("{}")!!
        assertEquals(10, config.stopTimeout)
        // ImageSummary needs all six of its fields without defaults; RepoTags, left out, falls
        // back to null.
        val summary = moshi.adapter(ImageSummary::class.java)
            .fromJson("""{"Id":"sha256:1","ParentId":"","Created":1,"Size":1,"SharedSize":-1,"Containers":-1}""")!!
        assertNull(summary.repoTags)
    }
}
