package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `RootFSStorage` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class RootFSStorage(
    @Json(name = "Snapshot")
    var snapshot: RootFSStorageSnapshot? = null
)
