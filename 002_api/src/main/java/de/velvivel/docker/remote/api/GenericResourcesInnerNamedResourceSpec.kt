package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `GenericResourcesInnerNamedResourceSpec` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class GenericResourcesInnerNamedResourceSpec(
    @Json(name = "Kind")
    var kind: String? = null,
    @Json(name = "Value")
    var value: String? = null
)
