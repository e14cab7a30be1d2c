/*
 * Builds views in code from ordered lists of rule ids. Each recognised id appends a freshly
 * created widget to the given LinearLayout and records it in a map under that id. The list order
 * sets the on-screen order; the returned HashMap keeps no order and serves only for lookup by id.
 * Field ids get the left-aligned field widget, "fromAccount" gets the left-aligned widget, button
 * ids get the two-button widget and text ids a plain TextView. All of these are full width and
 * wrap their height.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.payment.config.DisplayOrder
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAligned
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableLeftAlignedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTwoActionButtons

/**
 * Ids outside the when are ignored and create nothing. A repeated id adds a second view to the
 * layout, but the map keeps only the later one.
 */
fun Context.createFieldViews(orderRuleList: List<String>,
                             linearLayout: LinearLayout): HashMap<String, View> {
    val widgetMap: HashMap<String, View> = hashMapOf()
    orderRuleList.forEach { orderRule ->
        when (orderRule) {
            "transferDate" -> {
                widgetMap[orderRule] = createFieldWidget(linearLayout, this)
            }
            "billRefNumber" -> {
                widgetMap[orderRule] = createFieldWidget(linearLayout, this)
            }
            "billReferenceNumber" -> {
                widgetMap[orderRule] = createFieldWidget(linearLayout, this)
            }
            "fromAccount" -> {
                // "fromAccount" is the only id here that gets the non-field aligned widget.
                widgetMap[orderRule] = createAlignedWidget(linearLayout, this)
            }
            "recipientDetails" -> {
                widgetMap[orderRule] = createFieldWidget(linearLayout, this)
            }
            "pot" -> {
                widgetMap[orderRule] = createFieldWidget(linearLayout, this)
            }
            "transferPurpose" -> {
                widgetMap[orderRule] = createFieldWidget(linearLayout, this)
            }
            "message" -> {
                widgetMap[orderRule] = createFieldWidget(linearLayout, this)
            }
            "paymentRef" -> {
                widgetMap[orderRule] = createFieldWidget(linearLayout, this)
            }
            "saveToFavorites" -> {
                widgetMap[orderRule] = createFieldWidget(linearLayout, this)
            }
        }
    }
    return widgetMap
}

fun createRuleViews(orderRuleList: List<DisplayOrder>, linearLayout: LinearLayout, context: Context):
        HashMap<String, View> {
    // Takes the context as a parameter rather than as a receiver, and reads ids from DisplayOrder
    // entries instead of plain strings.
    val widgetMap: HashMap<String, View> = hashMapOf()
    orderRuleList.forEach { orderRule ->

        when (orderRule.id ?: return@forEach) {

            "transferDate" -> {
                // This accepts a smaller set of ids than createFieldViews; entries with any other
                // id add no view.
                widgetMap[orderRule.id!!] = createFieldWidget(linearLayout, context)
            }
            "billRefNumber" -> {
                widgetMap[orderRule.id!!] = createFieldWidget(linearLayout, context)
            }
            "fromAccount" -> {
                widgetMap[orderRule.id!!] = createAlignedWidget(linearLayout, context)
            }
            "recipientDetails" -> {
                widgetMap[orderRule.id!!] = createFieldWidget(linearLayout, context)
            }
            "pot" -> {
                widgetMap[orderRule.id!!] = createFieldWidget(linearLayout, context)
            }
            "paymentRef" -> {
                widgetMap[orderRule.id!!] = createFieldWidget(linearLayout, context)
            }


        }
    }
    return widgetMap
}

fun Context.createButtonViews(orderRuleList: List<String>,
                              linearLayout: LinearLayout): HashMap<String, View> {
    val widgetMap: HashMap<String, View> = hashMapOf()
    orderRuleList.forEach { orderRule ->
        when (orderRule) {
            "twoButtonActionView" -> {
                // Both button ids produce the same two-button widget type, each as its own
                // instance.
                widgetMap[orderRule] = createTwoButtonWidget(linearLayout)
            }
            "shareView" -> {
                widgetMap[orderRule] = createTwoButtonWidget(linearLayout)
            }
        }
    }
    return widgetMap
}

fun Context.createTextViews(orderRuleList: List<String>,
                            linearLayout: LinearLayout): HashMap<String, View> {
    val widgetMap: HashMap<String, View> = hashMapOf()
    orderRuleList.forEach { orderRule ->
        when (orderRule) {
            "subText" -> {
                // Each text id gets its own TextView with default text and style, appended after
                // whatever the layout already holds.
                widgetMap[orderRule] = createTextView(linearLayout)
            }
            "subDescText" -> {
                widgetMap[orderRule] = createTextView(linearLayout)
            }
            "transactionId" -> {
                widgetMap[orderRule] = createTextView(linearLayout)
            }
        }
    }
    return widgetMap
}

fun Context.createTextView(linearLayout: LinearLayout): TextView {

    val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // setMargins takes pixels, so these margins are not scaled for screen density.
    params.setMargins(16, 8, 16, 0)

    val textView = TextView(this)
    textView.layoutParams = params
    linearLayout.addView(textView)
    return textView
}


private fun createFieldWidget(linearLayout: LinearLayout, context: Context)
        : WidgetNonRefreshNonEditableLeftAlignedField {

    // The private widget helpers share one shape: build full-width, wrap-height params, construct
    // the widget with the context, attach it to the layout, and return it for the caller's map.
    val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val widget = WidgetNonRefreshNonEditableLeftAlignedField(context)
    widget.layoutParams = params
    linearLayout.addView(widget)
    return widget
}

private fun createAlignedWidget(linearLayout: LinearLayout, context: Context)
        : WidgetNonRefreshNonEditableLeftAligned {

    val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val widget = WidgetNonRefreshNonEditableLeftAligned(context)
    widget.layoutParams = params
    linearLayout.addView(widget)
    return widget
}

fun Context.createTwoButtonWidget(linearLayout: LinearLayout)
        : WidgetNonRefreshTwoActionButtons {

    val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // Unlike the private helpers, this is a public Context extension, so it can be called outside
    // the id-driven builders.
    val widget = WidgetNonRefreshTwoActionButtons(this)
    widget.layoutParams = params
    linearLayout.addView(widget)
    return widget
}
