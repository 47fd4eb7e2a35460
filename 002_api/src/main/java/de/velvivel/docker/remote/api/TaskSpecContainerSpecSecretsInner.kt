package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `TaskSpecContainerSpecSecretsInner` at Engine API 1.43, read and written by [TaskSpecContainerSpecSecretsInnerJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class TaskSpecContainerSpecSecretsInner(
    @Json(name = "File")
    var file: TaskSpecContainerSpecSecretsInnerFile? = null,
    @Json(name = "SecretID")
    var secretID: String? = null,
    @Json(name = "SecretName")
    var secretName: String? = null
)
