package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecSecretsInner` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecSecretsInner(
    @Json(name = "File")
    var file: TaskSpecContainerSpecSecretsInnerFile? = null,
    @Json(name = "SecretID")
    var secretID: String? = null,
    @Json(name = "SecretName")
    var secretName: String? = null
)
