package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Storage` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class Storage(
    @Json(name = "RootFS")
    var rootFS: RootFSStorage? = null
)
