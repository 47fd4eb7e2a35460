package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmSpec` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpec(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Labels")
    var labels: Map<String, String>? = null,
    @Json(name = "Orchestration")
    var orchestration: SwarmSpecOrchestration? = null,
    @Json(name = "Raft")
    var raft: SwarmSpecRaft? = null,
    @Json(name = "Dispatcher")
    var dispatcher: SwarmSpecDispatcher? = null,
    @Json(name = "CAConfig")
    var caConfig: SwarmSpecCAConfig? = null,
    @Json(name = "EncryptionConfig")
    var encryptionConfig: SwarmSpecEncryptionConfig? = null,
    @Json(name = "TaskDefaults")
    var taskDefaults: SwarmSpecTaskDefaults? = null
)
