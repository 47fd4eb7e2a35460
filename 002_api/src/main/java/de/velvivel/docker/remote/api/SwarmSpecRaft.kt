package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmSpecRaft` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecRaft(
    @Json(name = "SnapshotInterval")
    var snapshotInterval: Long? = null,
    @Json(name = "KeepOldSnapshots")
    var keepOldSnapshots: Long? = null,
    @Json(name = "LogEntriesForSlowFollowers")
    var logEntriesForSlowFollowers: Long? = null,
    @Json(name = "ElectionTick")
    var electionTick: Int? = null,
    @Json(name = "HeartbeatTick")
    var heartbeatTick: Int? = null
)
