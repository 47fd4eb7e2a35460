/*
 * Checks through Moshi adapters how engine objects behave at the edges. A required key that is
 * missing or null must raise JsonDataException naming it, and absent optional keys must take the
 * constructor defaults. A sparse container spec must survive a write and a read unchanged.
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
     * The replace calls below cut exact substrings of this text, comma included. If the fixture is
     * reworded and a substring no longer matches, the JSON stays valid and the expected exception
     * is not thrown.
     */
    private val manifest = """{"ID":"sha256:1","Descriptor":{"mediaType":"m","digest":"d","size":1},"Available":true,
        "Size":{"Total":2,"Content":1},"Kind":"unknown"}"""

    @Test
    fun `a required key that is absent or null fails naming it`() {
        val adapter = moshi.adapter(ImageManifestSummary::class.java)
        assertEquals(ImageManifestSummary.Kind.Unknown, adapter.fromJson(manifest)!!.kind)
        val absent = assertThrows<JsonDataException> { adapter.fromJson(manifest.replace(""""Available":true,""", "")) }
        assertTrue(absent.message!!.contains("Available"))
        val nulled = assertThrows<JsonDataException> { adapter.fromJson(manifest.replace(""""Kind":"unknown"""", """"Kind":null""")) }
        assertTrue(nulled.message!!.contains("Kind"))
        // Size is checked on its own adapter, so the missing Content key is reported for the
        // nested type.
        val size = assertThrows<JsonDataException> { moshi.adapter(ImageManifestSummarySize::class.java).fromJson("""{"Total":2}""") }
        assertTrue(size.message!!.contains("Content"))
    }

    @Test
    fun `absent keys take their defaults`() {
        val info = moshi.adapter(SystemInfo::class.java).fromJson("""{"ID":"x","NCPU":2}""")!!
        assertEquals(2, info.NCPU)
        assertEquals(SystemInfo.CgroupDriver.Cgroupfs, info.cgroupDriver)
        assertEquals("runc", info.runtimes!!["runc"]!!.path)
        assertNull(info.containerd)
        val config = moshi.adapter(ContainerConfig::class.java).fromJson("""{"Image":"alpine"}""")!!
        assertEquals(true, config.attachStderr)
        assertEquals(false, config.tty)
        val hostConfig = moshi.adapter(HostConfig::class.java).fromJson("""{"ReadonlyPaths":["/proc/bus"]}""")!!
        // HostConfig is decoded from a single unrelated key, so memory shows its 0 default, and
        // isolation, unlike SystemInfo's, shows no default.
        assertEquals(0L, hostConfig.memory)
        assertNull(hostConfig.isolation)
        val network = moshi.adapter(NetworkInspect::class.java).fromJson("{}")!!
        assertEquals(false, network.configOnly)
    }

    @Test
    fun `a container spec with its Booleans and Longs left null writes and reads back`() {
        val adapter = moshi.adapter(TaskSpecContainerSpec::class.java)
        val spec = TaskSpecContainerSpec(image = "redis:7")
        assertEquals(spec, adapter.fromJson(adapter.toJson(spec)))
        // Explicit nulls for a Boolean and a Long are accepted because both properties are
        // nullable.
        val nulled = adapter.fromJson("""{"Image":"x","TTY":null,"StopGracePeriod":null}""")!!
        assertNull(nulled.TTY)
        assertNull(nulled.stopGracePeriod)
    }
}
