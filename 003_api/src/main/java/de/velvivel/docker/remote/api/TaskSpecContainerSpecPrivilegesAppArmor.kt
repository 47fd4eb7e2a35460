package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecPrivilegesAppArmor` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecPrivilegesAppArmor(
    @Json(name = "Mode")
    var mode: String? = null
)
