package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `BuildCacheDiskUsage` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class BuildCacheDiskUsage(
    @Json(name = "ActiveCount")
    var activeCount: Long? = null,
    @Json(name = "TotalCount")
    var totalCount: Long? = null,
    @Json(name = "Reclaimable")
    var reclaimable: Long? = null,
    @Json(name = "TotalSize")
    var totalSize: Long? = null,
    @Json(name = "Items")
    var items: List<Any>? = null
)
