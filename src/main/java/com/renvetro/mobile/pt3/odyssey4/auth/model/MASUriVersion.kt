/*
 * Maps a version string to a URI version: "1" gives V1, "2" gives V2, and anything else, including
 * null, falls to BAU.
 */
package com.renvetro.mobile.pt3.odyssey4.auth.model

enum class MASUriVersion(private val versionName: String) {
    V1(""),
    V2(""),
    BAU("");

    fun getVersionName(): String = versionName

    fun isV1OrV2(): Boolean = (this == V1 || this == V2)

    companion object {
        fun fromValue(value: String?): MASUriVersion {
            return when (value) {
                "1" -> V1
                "2" -> V2
                else -> BAU
            }
        }
    }
}
