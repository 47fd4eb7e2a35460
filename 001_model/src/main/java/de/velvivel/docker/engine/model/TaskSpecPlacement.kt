package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Placement represents orchestration parameters.
 *
 * @param constraints —
 * An array of constraints.
 * @param preferences —
 * Preferences provide a way to make the scheduler aware of factors such as topology. They are provided in order from highest to lowest precedence.
 * @param maxReplicas —
 * Maximum number of replicas for per node (default value is 0, which is unlimited)
 * @param platforms —
 * Platforms stores all the platforms that the service's image can run on. This field is used in the platform filter for scheduling. If empty, then the platform filter is off, meaning there are no scheduling restrictions.
 */
@JsonClass(generateAdapter = true)
data class TaskSpecPlacement (
    /** An array of constraints. */
    @Json(name = "Constraints")
    val constraints: kotlin.collections.List<kotlin.String>? = null,
    /** Preferences provide a way to make the scheduler aware of factors such as topology. They are provided in order from highest to lowest precedence. */
    @Json(name = "Preferences")
    val preferences: kotlin.collections.List<TaskSpecPlacementPreferences>? = null,
    /** Maximum number of replicas for per node (default value is 0, which is unlimited) */
    @Json(name = "MaxReplicas")
    val maxReplicas: kotlin.Long? = null,
    /** Platforms stores all the platforms that the service's image can run on. This field is used in the platform filter for scheduling. If empty, then the platform filter is off, meaning there are no scheduling restrictions. */
    @Json(name = "Platforms")
    val platforms: kotlin.collections.List<Platform>? = null
)
