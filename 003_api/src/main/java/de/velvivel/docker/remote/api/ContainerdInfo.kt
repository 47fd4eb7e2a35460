package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ContainerdInfo` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ContainerdInfo(
    @Json(name = "Address")
    var address: String? = null,
    @Json(name = "Namespaces")
    var namespaces: ContainerdInfoNamespaces? = null
)
