/*
 * Holds a member profile read from or written to JSON through Gson, with each property bound to
 * its JSON key by @SerializedName. UserInfo carries flat string fields plus relnList, a list of
 * nested Reln entries from the same payload. Every property is a val, so a changed profile comes
 * from copy() rather than mutation.
 */
package com.renvetro.mobile.framework.userpreference.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * uses. A key absent from the JSON therefore leaves its field at the default: an empty string, an
 * empty relnList, or null for region. Only region is nullable, so only for region can an absent
 * key be told apart from an empty value. Generated equals and hashCode compare all properties, the
 * list included.
 */
data class UserInfo(
    @SerializedName("mbrKey")
    val mbrKey: String = "",

    @SerializedName("mbrId")
    val mbrId: String = "",

    @SerializedName("mbrName")
    val mbrName: String = "",

    @SerializedName("primAdr")
    val primAdr: String = "",

    @SerializedName("primPhone")
    val primPhone: String = "",

    @SerializedName("primEmail")
    val primEmail: String = "",

    @SerializedName("indvEntInd")
    val indvEntInd: String = "",

    @SerializedName("prefix")
    val prefix: String = "",

    @SerializedName("mbrFirstName")
    val mbrFirstName: String = "",

    @SerializedName("mbrMidName")
    val mbrMidName: String = "",

    @SerializedName("mbrLastName")
    val mbrLastName: String = "",

    @SerializedName("mbrDmclCode")
    val mbrDmclCode: String = "",

    @SerializedName("mbrDmclName")
    val mbrDmclName: String = "",

    @SerializedName("gender")
    val gender: String = "",

    @SerializedName("dob")
    val dob: String = "",

    @SerializedName("cpcMbrInd")
    val cpcMbrInd: String = "",

    @SerializedName("marketRegion")
    val marketRegion: String = "",

    @SerializedName("lrgRelnInd")
    val lrgRelnInd: String = "",

    @SerializedName("clientType")
    val clientType: String = "",

    @SerializedName("moneyManager")
    val moneyManager: String = "",

    @SerializedName("cenlarConvInd")
    val cenlarConvInd: String = "",

    @SerializedName("relnList")
    val relnList: List<Reln> = listOf(),

    @SerializedName("defaultRelKey")
    val defaultRelKey: String = "",

    @SerializedName("defaultRelID")
    val defaultRelID: String = "",

    @SerializedName("primFax")
    val primFax: String = "",

    @SerializedName("accreditedInvestor")
    val accreditedInvestor: String = "",

    @SerializedName("qualifiedPurchaser")
    val qualifiedPurchaser: String = "",

    @SerializedName("suffixPersonal")
    val suffixPersonal: String = "",

    @SerializedName("mbrStateCode")
    val mbrStateCode: String = "",

    @SerializedName("mbrStateName")
    val mbrStateName: String = "",

    @SerializedName("onlineEmail")
    val onlineEmail: String = "",

    @SerializedName("nickNm")
    val nickNm: String = "",

    @SerializedName("region")
    val region: String? = null
) {
    // One entry of relnList. As in the outer class, a missing key leaves its field as an empty
    // string, and every value, defaultReln included, is kept as a raw string.
    data class Reln(
        @SerializedName("relnKey")
        val relnKey: String = "",

        @SerializedName("lbExpnMktRgn")
        val lbExpnMktRgn: String = "",

        @SerializedName("defaultReln")
        val defaultReln: String = "",

        @SerializedName("relnCurrency")
        val relnCurrency: String = "",

        @SerializedName("relnNbr")
        val relnNbr: String = "",

        @SerializedName("segmentation")
        val segmentation: String = "",

        @SerializedName("segmentCode")
        val segmentCode: String = ""
    )
}
