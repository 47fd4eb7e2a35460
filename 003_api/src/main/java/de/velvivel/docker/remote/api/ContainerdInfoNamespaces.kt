package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ContainerdInfoNamespaces` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ContainerdInfoNamespaces(
    @Json(name = "Containers")
    var containers: String? = null,
    @Json(name = "Plugins")
    var plugins: String? = null
)
