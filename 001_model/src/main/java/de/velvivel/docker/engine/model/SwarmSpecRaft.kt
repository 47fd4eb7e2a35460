package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmSpecRaft` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecRaft(
    @Json(name = "SnapshotInterval")
    val snapshotInterval: Long? = null,
    @Json(name = "KeepOldSnapshots")
    val keepOldSnapshots: Long? = null,
    @Json(name = "LogEntriesForSlowFollowers")
    val logEntriesForSlowFollowers: Long? = null,
    @Json(name = "ElectionTick")
    val electionTick: Int? = null,
    @Json(name = "HeartbeatTick")
    val heartbeatTick: Int? = null
)
