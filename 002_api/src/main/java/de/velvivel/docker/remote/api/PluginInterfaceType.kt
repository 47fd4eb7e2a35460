/*
 * Holds a plugin interface's prefix, capability and version, with Moshi generating the JSON
 * adapter.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PluginInterfaceType(
		@Json(name = "Prefix")
		var prefix: String,
		@Json(name = "Capability")
		var capability: String,
		@Json(name = "Version")
		var version: String
)
