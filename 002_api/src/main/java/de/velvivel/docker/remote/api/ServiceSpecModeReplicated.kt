package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ServiceSpecModeReplicated` at Engine API 1.43, read and written by [ServiceSpecModeReplicatedJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ServiceSpecModeReplicated(
    @Json(name = "Replicas")
    var replicas: Long? = null
)
