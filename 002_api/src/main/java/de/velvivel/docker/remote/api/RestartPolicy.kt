package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `RestartPolicy` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class RestartPolicy(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "MaximumRetryCount")
    var maximumRetryCount: Int? = null
)
