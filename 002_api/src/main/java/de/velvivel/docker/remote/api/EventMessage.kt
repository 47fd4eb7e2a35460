/*
 * Holds one engine event: the kind of object it concerns, the action, the actor and its
 * timestamps. The @Json names mix capitalised keys (Type, Action, Actor) with lowercase ones
 * (scope, time, timeNano). Each must match the wire key exactly, or that field stays null.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `EventMessage` at Engine API 1.43, read and written by [EventMessageJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class EventMessage(
    @Json(name = "Type")
    var type: EventMessage.Type? = null,
    @Json(name = "Action")
    var action: String? = null,
    @Json(name = "Actor")
    var actor: EventActor? = null,
    @Json(name = "scope")
    var scope: EventMessage.Scope? = null,
    @Json(name = "time")
    var time: Long? = null,
    @Json(name = "timeNano")
    var timeNano: Long? = null
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "builder") Builder("builder"),
        @Json(name = "config") Config("config"),
        @Json(name = "container") Container("container"),
        @Json(name = "daemon") Daemon("daemon"),
        @Json(name = "image") Image("image"),
        @Json(name = "network") Network("network"),
        @Json(name = "node") Node("node"),
        @Json(name = "plugin") Plugin("plugin"),
        @Json(name = "secret") Secret("secret"),
        @Json(name = "service") Service("service"),
        @Json(name = "volume") Volume("volume");
    }

    @JsonClass(generateAdapter = false)
    enum class Scope(val value: String) {
        @Json(name = "local") Local("local"),
        @Json(name = "swarm") Swarm("swarm");
    }
}
