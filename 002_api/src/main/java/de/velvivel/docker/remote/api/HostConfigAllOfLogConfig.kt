package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `HostConfigAllOfLogConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class HostConfigAllOfLogConfig(
    @Json(name = "Type")
    var type: String? = null,
    @Json(name = "Config")
    var config: Map<String, String>? = null
)
