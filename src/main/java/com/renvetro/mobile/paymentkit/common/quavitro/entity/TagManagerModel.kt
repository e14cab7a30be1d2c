/*
 * Holds one analytics tag payload as a flat set of nullable strings, each bound by @SerializedName
 * to its JSON key, so Gson reads and writes the keys rather than the Kotlin names. Every property
 * defaults to null and is a var, so callers can fill only the keys an event needs, by named
 * arguments or later assignment. Every property carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still includes all of them. With Gson's default settings,
 * null properties are left out of the output. Numeric-looking values such as the flow step number
 * are still strings here.
 */
package com.renvetro.mobile.paymentkit.common.quavitro.entity

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TagManagerModel(

    @Expose
    @SerializedName("pageEvent")
    var pageEvent: String? = null,

    @Expose
    @SerializedName("pageName")
    var pageName: String? = null,

    @Expose
    @SerializedName("site_name")
    var siteName: String? = null,

    @Expose
    @SerializedName("site_section1")
    var siteSection1: String? = null,

    @Expose
    @SerializedName("site_section2")
    var siteSection2: String? = null,

    @Expose
    @SerializedName("site_section3")
    var siteSection3: String? = null,

    @Expose
    @SerializedName("pagecat")
    var pageCategory: String? = null,

    @Expose
    @SerializedName("flow_name")
    var flowName: String? = null,

    @Expose
    @SerializedName("flow_step_num")
    var flowStepNumber: String? = null,

    @Expose
    @SerializedName("evarPageName")
    var evarPageName: String? = null,

    @Expose
    @SerializedName("cta_name")
    var ctaName: String? = null,

    @Expose
    @SerializedName("cta_type")
    var ctaType: String? = null,

    @Expose
    @SerializedName("eventCategory")
    var eventCategory: String? = null,

    @Expose
    @SerializedName("eventAction")
    var eventAction: String? = null,

    @Expose
    @SerializedName("eventLabel")
    var eventLabel: String? = null,

    @Expose
    @SerializedName("error_type")
    var errorType: String? = null,

    @Expose
    @SerializedName("error_message")
    var errorMessage: String? = null,

    @Expose
    @SerializedName("payment_type")
    var paymentType: String? = null,

    @Expose
    @SerializedName("cust_error")
    var custError: String? = null,

    @Expose
    @SerializedName("self_serv_type_detail")
    var selfServTypeDetail: String? = null,

    @Expose
    @SerializedName("cust_type")
    var custType: String? = null,

    @Expose
    @SerializedName("transactionType")
    var transactionType: String? = null,

    @SerializedName("self_serv")
    @Expose
    var selfServ: String? = null,
    @SerializedName("self_serv_type")
    @Expose
    var selfServType: String? = null,

    @SerializedName("pagename")
    @Expose
    var pagename: String? = null,


    @SerializedName("page_inter")
    @Expose
    var pageInter: String? = null,


    @SerializedName("cta_position")
    @Expose
    var ctaPosition: String? = null,

    @SerializedName("cta_clicks")
    @Expose
    var ctaClicks: String? = null,

    @SerializedName("self_serv_comp_detail")
    @Expose
    var selfServCompDetail: String? = null

)
