/*
 * Used by Mount.type and MountPoint.type; Moshi matches constants by @Json name and fails on
 * unlisted type strings.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * The values of `MountType` at Engine API 1.52.
 */
enum class MountType(val value: String) {
    @Json(name = "bind") Bind("bind"),
    @Json(name = "cluster") Cluster("cluster"),
    @Json(name = "image") Image("image"),
    @Json(name = "npipe") Npipe("npipe"),
    @Json(name = "tmpfs") Tmpfs("tmpfs"),
    @Json(name = "volume") Volume("volume");
}
