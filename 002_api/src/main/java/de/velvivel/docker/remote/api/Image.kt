package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `Image` at Engine API 1.43, read and written by [ImageJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "Id")
    var id: String,
    @Json(name = "Parent")
    var parent: String,
    @Json(name = "Comment")
    var comment: String,
    @Json(name = "Created")
    var created: String,
    @Json(name = "Container")
    var container: String,
    @Json(name = "DockerVersion")
    var dockerVersion: String,
    @Json(name = "Author")
    var author: String,
    @Json(name = "Architecture")
    var architecture: String,
    @Json(name = "Os")
    var os: String,
    @Json(name = "Size")
    var propertySize: Long,
    @Json(name = "VirtualSize")
    var virtualSize: Long,
    @Json(name = "GraphDriver")
    var graphDriver: GraphDriverData,
    @Json(name = "RootFS")
    var rootFS: ImageRootFS,
    @Json(name = "RepoTags")
    var repoTags: MutableList<String>? = null,
    @Json(name = "RepoDigests")
    var repoDigests: MutableList<String>? = null,
    @Json(name = "ContainerConfig")
    var containerConfig: ContainerConfig? = null,
    @Json(name = "Config")
    var config: ContainerConfig? = null,
    @Json(name = "OsVersion")
    var osVersion: String? = null,
    @Json(name = "Metadata")
    var metadata: ImageMetadata? = null
)
