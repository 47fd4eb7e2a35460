package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmSpecCAConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecCAConfig(
    @Json(name = "NodeCertExpiry")
    var nodeCertExpiry: Long? = null,
    @Json(name = "ExternalCAs")
    var externalCAs: List<SwarmSpecCAConfigExternalCAsInner>? = null,
    @Json(name = "SigningCACert")
    var signingCACert: String? = null,
    @Json(name = "SigningCAKey")
    var signingCAKey: String? = null,
    @Json(name = "ForceRotate")
    var forceRotate: Long? = null
)
