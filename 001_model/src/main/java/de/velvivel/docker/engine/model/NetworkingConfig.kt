/*
 * Holds endpoint settings keyed by name under the JSON key EndpointsConfig; absent means null.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkingConfig(

    @Json(name = "EndpointsConfig")
    val endpointsConfig: Map<String, EndpointSettings>? = null
)
