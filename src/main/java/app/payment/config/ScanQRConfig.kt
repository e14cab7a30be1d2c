/*
 * Holds QR scanning switches for person-to-person, person-to-merchant and album scanning, plus two
 * free-form strings for scanning logic and post-scan navigation.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key ScanFromAlbumEnabled starts with a capital letter while the property does not. Only
 * the SerializedName string has to match the payload, so the property can be renamed without
 * breaking parsing.
 */
data class ScanQRConfig(@field:Expose
                        @field:SerializedName("p2pEnabled")
                        val p2pEnabled : Boolean?,
                        @field:Expose
                        @field:SerializedName("p2mEnabled")
                        val p2mEnabled : Boolean?,
                        @field:Expose
                        @field:SerializedName("ScanFromAlbumEnabled")
                        val scanFromAlbumEnabled : Boolean?,
                        @field:Expose
                        @field:SerializedName("scanningLogic")
                        val scanningLogic : String?,
                        @field:Expose
                        @field:SerializedName("postScanNavigationType")
                        val postScanNavigationType : String?)
