package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ServiceUpdateStatus is the status of an update in progress.
 *
 * @param state           * `updating` is `updating`.  * `paused` is `paused`.  * `completed` is `completed`.
 */
@JsonClass(generateAdapter = true)
data class ServiceUpdateStatus(

        /* * `updating` is `updating`.  * `paused` is `paused`.  * `completed` is `completed`.
        */
        @Json(name = "State")
        var state: ServiceUpdateStatus.State? = null,

        @Json(name = "StartedAt")
        var startedAt: String? = null,

        @Json(name = "CompletedAt")
        var completedAt: String? = null,

        @Json(name = "Message")
        var message: String? = null
) {

    /**
     * * `updating` is `updating`.  * `paused` is `paused`.  * `completed` is `completed`.
     *
     * Values: updating,paused,completed
     */
    @JsonClass(generateAdapter = false)
    enum class State(val value: String) {
        @Json(name = "updating") Updating("updating"),
        @Json(name = "paused") Paused("paused"),
        @Json(name = "completed") Completed("completed");
    }
}
