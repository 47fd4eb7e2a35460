/*
 * Checks the model rules that a plain round trip can't show. A required key that is absent or null
 * must fail with a JsonDataException whose message names the key. Absent optional keys must come
 * back as their declared defaults. An explicit JSON null for an optional Boolean must read as
 * null. Every read goes through the shared moshi instance from RoundTrip.kt.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonDataException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EngineModelRulesTest {

    /**
     * Reads json as T and returns the JsonDataException's message; the test fails if the read
     * succeeds, throws any other type, or the message is null.
     */
    private inline fun <reified T> failure(json: String): String =
        assertThrows<JsonDataException> { moshi.adapter(T::class.java).fromJson(json) }.message!!

    @Test
    fun `a required key that is absent or null fails naming it`() {
        assertTrue(failure<IdResponse>("{}").contains("Id"))
        assertTrue(failure<ErrorResponse>("""{"message":null}""").contains("message"))
        // Renaming the key instead of deleting it removes RootFS without editing the JSON around
        // it.
        assertTrue(failure<Image>(resource("Image.json").replace(""""RootFS"""", """"Unused"""")).contains("RootFS"))
        assertTrue(failure<PluginConfig>(resource("PluginConfig.json").replace(""""IpcHost": false""", """"IpcHost": null"""))
            .contains("IpcHost"))
    }

    @Test
    fun `absent keys take their defaults`() {
        val request = moshi.adapter(ContainerCreateRequest::class.java).fromJson("""{"Image":"alpine"}""")!!
        assertEquals(true, request.attachStdout)
        assertEquals(false, request.tty)
        assertNull(request.hostConfig)
        val swarm = moshi.adapter(Swarm::class.java).fromJson("""{"ID":"abajmipo7b4xz5ip2nrla6b11"}""")!!
        assertEquals(4789, swarm.dataPathPort)
        assertEquals(24, swarm.subnetSize)
        val info = moshi.adapter(SystemInfo::class.java).fromJson("{}")!!
        assertEquals(SystemInfo.Isolation.Default, info.isolation)
        assertEquals("runc", info.defaultRuntime)
        val bind = moshi.adapter(MountBindOptions::class.java).fromJson("{}")!!
        assertEquals(false, bind.nonRecursive)
        assertNull(bind.propagation)
        assertNull(moshi.adapter(InlineObject::class.java).fromJson("""{"Name":"network"}""")!!.value)
    }

    @Test
    fun `a request with its Booleans left null writes and reads back`() {
        val adapter = moshi.adapter(ContainerCreateRequest::class.java)
        val request = ContainerCreateRequest(image = "alpine:3.19")
        assertEquals(request, adapter.fromJson(adapter.toJson(request)))
        // The explicit null is neither rejected nor replaced by the constructor default.
        assertNull(adapter.fromJson("""{"Image":"alpine","NetworkDisabled":null}""")!!.networkDisabled)
    }
}
