/*
 * Maps each task state string the Engine uses to one constant. The @Json names let Moshi read and
 * write the lowercase string, and value keeps the same text for code that needs it.
 * Task.desiredState and TaskStatus.state both hold these constants.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * The values of `TaskState` at Engine API 1.43.
 */
enum class TaskState(val value: String) {
    @Json(name = "new") New("new"),
    @Json(name = "allocated") Allocated("allocated"),
    @Json(name = "pending") Pending("pending"),
    @Json(name = "assigned") Assigned("assigned"),
    @Json(name = "accepted") Accepted("accepted"),
    @Json(name = "preparing") Preparing("preparing"),
    @Json(name = "ready") Ready("ready"),
    @Json(name = "starting") Starting("starting"),
    @Json(name = "running") Running("running"),
    @Json(name = "complete") Complete("complete"),
    @Json(name = "shutdown") Shutdown("shutdown"),
    @Json(name = "failed") Failed("failed"),
    @Json(name = "rejected") Rejected("rejected"),
    @Json(name = "remove") Remove("remove"),
    @Json(name = "orphaned") Orphaned("orphaned");
}
