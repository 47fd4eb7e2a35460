/*
 * Tests the MountBindOptions adapter for exact output, absent versus null keys, unknown keys, an
 * unknown enum value and a null write. Both classes share the file-private adapter built from a
 * Moshi that also holds KotlinJsonAdapterFactory.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

private val moshi: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
private val adapter = moshi.adapter(MountBindOptions::class.java)

class MountBindOptionsTest {

    @Test
    fun `bind options read and write back with the same keys and values`() {
        // All five keys appear in declaration order with no spaces, so comparing the written
        // string to the input works; a missing key or another order would make the strings differ.
        val json = """{"Propagation":"rshared","NonRecursive":true,"CreateMountpoint":false,""" +
            """"ReadOnlyNonRecursive":true,"ReadOnlyForceRecursive":false}"""
        val options = adapter.fromJson(json)!!
        assertEquals(MountBindOptions(MountBindOptions.Propagation.Rshared, true, false, true, false), options)
        assertEquals(json, adapter.toJson(options))
    }
}

class MountBindOptionsJsonAdapterRulesTest {

    @Test
    fun `an absent key takes its default while an explicit null stays null`() {
        // An explicit null is kept for the nullable fields, while the absent keys take their
        // default false.
        val options = adapter.fromJson("""{"Propagation":null,"NonRecursive":null}""")!!
        assertNull(options.propagation)
        assertNull(options.nonRecursive)
        assertEquals(false, options.createMountpoint)
        assertEquals(false, options.readOnlyNonRecursive)
        assertEquals(false, options.readOnlyForceRecursive)
    }

    @Test
    fun `an unknown key is skipped`() {
        // The unknown key's nested value is skipped as a whole before NonRecursive is read.
        val options = adapter.fromJson("""{"Unknown":{"a":[1]},"NonRecursive":true}""")!!
        assertEquals(MountBindOptions(nonRecursive = true), options)
    }

    @Test
    fun `a propagation value outside the enum fails`() {
        assertThrows<JsonDataException> { adapter.fromJson("""{"Propagation":"sideways"}""") }
    }

    @Test
    fun `writing null without nullSafe throws`() {
        // Constructing the generated adapter directly skips the nullSafe wrapper, so toJson(null)
        // reaches code that expects a value.
        assertThrows<NullPointerException> { MountBindOptionsJsonAdapter(moshi).toJson(null) }
    }
}
