/*
 * Maps two-letter region codes to constants; fromValue returns null for unknown or differently
 * cased codes.
 */
package com.zennotor.vcc.shared.configuration

enum class RegionID(val region: String) {
    SINGAPORE("SG"),
    AUSTRALIA("AU"),
    HONGKONG("HK");

    companion object {
        private val map = RegionID.values().associateBy(RegionID::region)
        fun fromValue(region: String) = map[region]
    }
}
