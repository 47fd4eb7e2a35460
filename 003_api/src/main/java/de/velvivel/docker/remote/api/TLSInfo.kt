package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TLSInfo` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class TLSInfo(
    @Json(name = "TrustRoot")
    var trustRoot: String? = null,
    @Json(name = "CertIssuerSubject")
    var certIssuerSubject: String? = null,
    @Json(name = "CertIssuerPublicKey")
    var certIssuerPublicKey: String? = null
)
