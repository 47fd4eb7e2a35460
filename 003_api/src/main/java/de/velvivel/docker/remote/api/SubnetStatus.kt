package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SubnetStatus` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class SubnetStatus(
    @Json(name = "IPsInUse")
    var ipsInUse: Long? = null,
    @Json(name = "DynamicIPsAvailable")
    var dynamicIPsAvailable: Long? = null
)
