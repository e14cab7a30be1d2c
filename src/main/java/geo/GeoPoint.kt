package geo

import kotlinx.serialization.Serializable

/**
 * A point on the map, in degrees.
 */
@Serializable
data class GeoPoint(val latitude: Double, val longitude: Double)
