package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ImageSummary` at Engine API 1.44, read and written by [ImageSummaryJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ImageSummary(
    @Json(name = "Id")
    var id: String,
    @Json(name = "ParentId")
    var parentId: String,
    @Json(name = "Created")
    var created: Int,
    @Json(name = "Size")
    var propertySize: Long,
    @Json(name = "SharedSize")
    var sharedSize: Long,
    @Json(name = "Containers")
    var containers: Int,
    @Json(name = "RepoTags")
    var repoTags: MutableList<String>? = null,
    @Json(name = "RepoDigests")
    var repoDigests: MutableList<String>? = null,
    @Json(name = "Labels")
    var labels: MutableMap<String, String>? = null
)
