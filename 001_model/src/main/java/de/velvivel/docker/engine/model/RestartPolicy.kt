package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `RestartPolicy` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class RestartPolicy(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "MaximumRetryCount")
    val maximumRetryCount: Int? = null
)
