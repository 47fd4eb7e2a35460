package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `Task` at Engine API 1.43, read and written by [TaskJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Task(
    @Json(name = "ID")
    var id: String? = null,
    @Json(name = "Version")
    var version: ObjectVersion? = null,
    @Json(name = "CreatedAt")
    var createdAt: String? = null,
    @Json(name = "UpdatedAt")
    var updatedAt: String? = null,
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Labels")
    var labels: MutableMap<String, String>? = null,
    @Json(name = "Spec")
    var spec: TaskSpec? = null,
    @Json(name = "ServiceID")
    var serviceID: String? = null,
    @Json(name = "Slot")
    var slot: Int? = null,
    @Json(name = "NodeID")
    var nodeID: String? = null,
    @Json(name = "AssignedGenericResources")
    var assignedGenericResources: MutableList<GenericResourcesInner>? = null,
    @Json(name = "Status")
    var status: TaskStatus? = null,
    @Json(name = "DesiredState")
    var desiredState: TaskState? = null,
    @Json(name = "JobIteration")
    var jobIteration: ObjectVersion? = null
)
