/*
 * Lists the node states the Engine may send. JSON "" maps to Empty, which is distinct from a
 * missing value, and an unlisted string fails the read.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * The values of `LocalNodeState` at Engine API 1.41.
 */
enum class LocalNodeState(val value: String) {
    @Json(name = "") Empty(""),
    @Json(name = "inactive") Inactive("inactive"),
    @Json(name = "pending") Pending("pending"),
    @Json(name = "active") Active("active"),
    @Json(name = "error") Error("error"),
    @Json(name = "locked") Locked("locked");
}
