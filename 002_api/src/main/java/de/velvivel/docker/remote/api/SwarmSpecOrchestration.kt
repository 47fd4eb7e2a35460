package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmSpecOrchestration` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecOrchestration(
    @Json(name = "TaskHistoryRetentionLimit")
    var taskHistoryRetentionLimit: Long? = null
)
