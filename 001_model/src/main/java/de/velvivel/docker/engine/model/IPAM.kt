package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Container address pool configuration
 *
 * @param driver Name of the IPAM driver to use.
 * @param config List of custom IPAM config. Normally contains only one item.
 * @param options Driver-specific options, specified as a map.
 */
@JsonClass(generateAdapter = true)
data class IPAM(
    @Json(name = "Driver") val driver: String? = null,
    @Json(name = "Config") val config: List<Map<String, String>>? = null,
    @Json(name = "Options") val options: Map<String, String>? = null
)
