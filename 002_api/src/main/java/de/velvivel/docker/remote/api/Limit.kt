package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Limit` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class Limit(
    @Json(name = "NanoCPUs")
    var nanoCPUs: Long? = null,
    @Json(name = "MemoryBytes")
    var memoryBytes: Long? = null,
    @Json(name = "Pids")
    var pids: Long? = null
)
