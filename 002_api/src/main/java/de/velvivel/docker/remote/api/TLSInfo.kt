package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `TLSInfo` at Engine API 1.43, read and written by [TLSInfoJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class TLSInfo(
    @Json(name = "TrustRoot")
    var trustRoot: String? = null,
    @Json(name = "CertIssuerSubject")
    var certIssuerSubject: String? = null,
    @Json(name = "CertIssuerPublicKey")
    var certIssuerPublicKey: String? = null
)
