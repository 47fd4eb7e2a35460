package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecSecrets` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecSecrets(
    @Json(name = "File")
    val file: TaskSpecContainerSpecSecretsFile? = null,
    @Json(name = "SecretID")
    val secretID: String? = null,
    @Json(name = "SecretName")
    val secretName: String? = null
)
