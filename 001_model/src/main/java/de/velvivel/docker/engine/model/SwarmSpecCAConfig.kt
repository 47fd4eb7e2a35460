package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmSpecCAConfig` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecCAConfig(
    @Json(name = "NodeCertExpiry")
    val nodeCertExpiry: Long? = null,
    @Json(name = "ExternalCAs")
    val externalCAs: List<SwarmSpecCAConfigExternalCAs>? = null,
    @Json(name = "SigningCACert")
    val signingCACert: String? = null,
    @Json(name = "SigningCAKey")
    val signingCAKey: String? = null,
    @Json(name = "ForceRotate")
    val forceRotate: Long? = null
)
