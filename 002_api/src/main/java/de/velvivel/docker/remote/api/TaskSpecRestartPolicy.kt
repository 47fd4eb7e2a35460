package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecRestartPolicy` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecRestartPolicy(
    @Json(name = "Condition")
    var condition: String? = null,
    @Json(name = "Delay")
    var delay: Long? = null,
    @Json(name = "MaxAttempts")
    var maxAttempts: Long? = null,
    @Json(name = "Window")
    var window: Long? = null
)
