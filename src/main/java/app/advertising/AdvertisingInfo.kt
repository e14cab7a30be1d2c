/*
 * Holds an advertising identifier together with an integer limit-ad-tracking flag.
 */
package app.advertising

class AdvertisingInfo(
    val advertisingId: String,
    val limitAdTrackingEnabled: Int
)
