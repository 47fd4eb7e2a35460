package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecPrivilegesCredentialSpec` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecPrivilegesCredentialSpec(
    @Json(name = "Config")
    var config: String? = null,
    @Json(name = "File")
    var file: String? = null,
    @Json(name = "Registry")
    var registry: String? = null
)
