package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `RootFSStorageSnapshot` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class RootFSStorageSnapshot(
    @Json(name = "Name")
    var name: String? = null
)
