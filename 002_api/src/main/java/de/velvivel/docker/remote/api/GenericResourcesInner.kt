package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `GenericResourcesInner` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class GenericResourcesInner(
    @Json(name = "NamedResourceSpec")
    var namedResourceSpec: GenericResourcesInnerNamedResourceSpec? = null,
    @Json(name = "DiscreteResourceSpec")
    var discreteResourceSpec: GenericResourcesInnerDiscreteResourceSpec? = null
)
