package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `TaskSpecContainerSpecSecretsInnerFile` at Engine API 1.43, read and written by [TaskSpecContainerSpecSecretsInnerFileJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class TaskSpecContainerSpecSecretsInnerFile(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "UID")
    var UID: String? = null,
    @Json(name = "GID")
    var GID: String? = null,
    @Json(name = "Mode")
    var mode: Int? = null
)
