package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param listenAddr Listen address used for inter-manager communication if the node gets promoted to manager, as well as determining the networking interface used for the VXLAN Tunnel Endpoint (VTEP).  
 * @param advertiseAddr Externally reachable address advertised to other nodes. This can either be an address/port combination in the form `192.168.1.1:4567`, or an interface followed by a port number, like `eth0:4567`. If the port number is omitted, the port number from the listen address is used. If `AdvertiseAddr` is not specified, it will be automatically detected when possible.
 * @param dataPathAddr Address or interface to use for data path traffic (format: `<ip|interface>`), for example,  `192.168.1.1`, or an interface, like `eth0`. If `DataPathAddr` is unspecified, the same address as `AdvertiseAddr` is used.  The `DataPathAddr` specifies the address that global scope network drivers will publish towards other  nodes in order to reach the containers running on this node. Using this parameter it is possible to separate the container data traffic from the management traffic of the cluster. 
 * @param remoteAddrs Addresses of manager nodes already participating in the swarm. 
 * @param joinToken Secret token for joining this swarm. 
 */

@JsonClass(generateAdapter = true)
data class InlineObject6 (

    /* Listen address used for inter-manager communication if the node gets promoted to manager, as well as determining the networking interface used for the VXLAN Tunnel Endpoint (VTEP).   */
    @Json(name = "ListenAddr")
    val listenAddr: kotlin.String? = null,

    /* Externally reachable address advertised to other nodes. This can either be an address/port combination in the form `192.168.1.1:4567`, or an interface followed by a port number, like `eth0:4567`. If the port number is omitted, the port number from the listen address is used. If `AdvertiseAddr` is not specified, it will be automatically detected when possible. */
    @Json(name = "AdvertiseAddr")
    val advertiseAddr: kotlin.String? = null,

    /* Address or interface to use for data path traffic (format: `<ip|interface>`), for example,  `192.168.1.1`, or an interface, like `eth0`. If `DataPathAddr` is unspecified, the same address as `AdvertiseAddr` is used.  The `DataPathAddr` specifies the address that global scope network drivers will publish towards other  nodes in order to reach the containers running on this node. Using this parameter it is possible to separate the container data traffic from the management traffic of the cluster.  */
    @Json(name = "DataPathAddr")
    val dataPathAddr: kotlin.String? = null,

    /* Addresses of manager nodes already participating in the swarm.  */
    @Json(name = "RemoteAddrs")
    val remoteAddrs: kotlin.collections.List<kotlin.String>? = null,

    /* Secret token for joining this swarm.  */
    @Json(name = "JoinToken")
    val joinToken: kotlin.String? = null

)
