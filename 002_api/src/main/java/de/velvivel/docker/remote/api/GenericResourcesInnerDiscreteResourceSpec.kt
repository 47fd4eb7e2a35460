package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `GenericResourcesInnerDiscreteResourceSpec` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class GenericResourcesInnerDiscreteResourceSpec(
    @Json(name = "Kind")
    var kind: String? = null,
    @Json(name = "Value")
    var value: Long? = null
)
