/*
 * Checks two reading rules of the Engine objects through the shared moshi instance. A required key
 * that is missing or null throws a JsonDataException whose message names the key. Optional keys
 * that are absent fall back to their constructor defaults or to null.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonDataException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EngineObjectsRulesTest {

    /**
     * Reads json as T and returns the message of the JsonDataException that must be thrown. The
     * test fails if reading succeeds or throws any other exception type.
     */
    private inline fun <reified T> failure(json: String): String =
        assertThrows<JsonDataException> { moshi.adapter(T::class.java).fromJson(json) }.message!!

    @Test
    fun `a required key that is absent or null fails naming it`() {
        assertTrue(failure<ContainerCreateResponse>("""{"Warnings":[]}""").contains("Id"))
        // Value is present but null, which fails the same way as a missing key for a required
        // property.
        assertTrue(failure<PluginEnv>("""{"Name":"A","Description":"d","Settable":[],"Value":null}""").contains("Value"))
        assertTrue(failure<PluginInterfaceType>("""{"Prefix":"docker","Capability":"c"}""").contains("Version"))
        // Renaming the key keeps the rest of Image.json intact, so GraphDriver is the only
        // required key missing, and the unknown Unused key is skipped while reading.
        val image = resource("Image.json").replace(""""GraphDriver"""", """"Unused"""")
        assertTrue(failure<Image>(image).contains("GraphDriver"))
    }

    @Test
    fun `absent keys take their defaults`() {
        assertNull(moshi.adapter(ContainerCreateResponse::class.java).fromJson("""{"Id":"x"}""")!!.warnings)
        val port = moshi.adapter(EndpointPortConfig::class.java).fromJson("""{"TargetPort":80}""")!!
        assertEquals(EndpointPortConfig.PublishMode.Ingress, port.publishMode)
        assertNull(port.protocol)
        val info = moshi.adapter(SystemInfo::class.java).fromJson("""{"ID":"x"}""")!!
        assertEquals("https://index.docker.io/v1/", info.indexServerAddress)
        assertEquals(SystemInfo.CgroupVersion.V1, info.cgroupVersion)
        val hostConfig = moshi.adapter(HostConfig::class.java).fromJson("""{"ReadonlyPaths":["/proc/bus"]}""")!!
        assertEquals(0L, hostConfig.memory)
        assertEquals(listOf("/proc/bus"), hostConfig.readonlyPaths)
        val network = moshi.adapter(Network::class.java).fromJson("""{"Name":"n"}""")!!
        assertEquals(false, network.ingress)
        assertNull(moshi.adapter(Task::class.java).fromJson("{}")!!.spec)
    }
}
