package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecPrivilegesCredentialSpec` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecPrivilegesCredentialSpec(
    @Json(name = "Config")
    val config: String? = null,
    @Json(name = "File")
    val file: String? = null,
    @Json(name = "Registry")
    val registry: String? = null
)
