/*
 * Builds the rows of a confirm and review screen from an ordered list of ids. Each known id picks
 * one of several field widget types. The widget is appended to the given LinearLayout and stored
 * in a map under its id, so callers can fill and read it later. Both builders walk the list in
 * order, so on-screen order follows the list, while the returned HashMap keeps no order. Ids with
 * no matching branch are skipped, and the terms and pay button rows are built only when the
 * mandatory terms flag is set.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import app.payment.config.DisplayOrder
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetDisclaimer
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshButton
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshClickableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEditableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSelectableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSwitchDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetTermsAndCondition
import java.util.HashMap

/**
 * Each create helper makes full-width, content-height params, builds the widget from the context,
 * appends it below every row added so far and returns it for the caller to key; this one builds
 * the disclaimer row.
 */
private fun createDisclaimerWidget(
    linearLayout: LinearLayout,
    context: Context
): WidgetDisclaimer = with(context) {
    val params = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )

    val view = WidgetDisclaimer(context)
    view.layoutParams = params
    linearLayout.addView(view)
    return view
}

/**
 * Pay button row; only reached when the mandatory terms flag is on.
 */
private fun createPayButtonWidget(
    linearLayout: LinearLayout,
    context: Context
): WidgetNonRefreshButton = with(context) {
    val params = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )

    val view = WidgetNonRefreshButton(context)
    view.layoutParams = params
    linearLayout.addView(view)
    return view
}

/**
 * Terms and conditions row; like the pay button, built only under the mandatory terms flag.
 */
private fun createTermsWidget(
    linearLayout: LinearLayout,
    context: Context
): WidgetTermsAndCondition = with(context) {
    val params = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )

    val view = WidgetTermsAndCondition(context)
    view.layoutParams = params
    linearLayout.addView(view)
    return view
}

/**
 * Clickable field, used for transfer purpose, pot and, in createWidgetMap, reason of payment.
 */
private fun createClickableFieldWidget(
    linearLayout: LinearLayout,
    context: Context
): WidgetNonRefreshClickableDistributedField = with(context) {
    val params = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )

    val view = WidgetNonRefreshClickableDistributedField(context)
    view.layoutParams = params
    linearLayout.addView(view)
    return view
}

/**
 * Switch field, used only by createWidgetMap for the save to favourites row.
 */
private fun createSwitchFieldWidget(
    linearLayout: LinearLayout,
    context: Context
): WidgetNonRefreshSwitchDistributedField = with(context) {
    val params = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )

    val view = WidgetNonRefreshSwitchDistributedField(context)
    view.layoutParams = params
    linearLayout.addView(view)
    return view
}

/**
 * Editable field, used for payment and bill references and, in createWidgetMap, message and
 * nickname.
 */
private fun createEditableFieldWidget(
    linearLayout: LinearLayout,
    context: Context
): WidgetNonRefreshEditableDistributedField = with(context) {
    val params = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )

    val view = WidgetNonRefreshEditableDistributedField(context)
    view.layoutParams = params
    linearLayout.addView(view)
    return view
}

/**
 * Selectable field, used for the source account and, in createWidgetMap, its paired you send row.
 */
private fun createSelectableFieldWidget(
    linearLayout: LinearLayout,
    context: Context
): WidgetNonRefreshSelectableDistributedField = with(context) {
    val params = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )

    val view = WidgetNonRefreshSelectableDistributedField(context)
    view.layoutParams = params
    linearLayout.addView(view)
    return view
}

/**
 * Non-editable field, used for debit amount, transfer date and destination account.
 */
private fun createNonEditableFieldWidget(
    linearLayout: LinearLayout,
    context: Context
): WidgetNonRefreshNonEditableDistributedField = with(context) {
    val params = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )

    val view = WidgetNonRefreshNonEditableDistributedField(context)
    view.layoutParams = params
    linearLayout.addView(view)
    return view
}

/**
 * Takes DisplayOrder entries and matches on their id; it handles fewer ids than createWidgetMap,
 * with no reason of payment, message, nickname, favourites or you send rows. Example: ids
 * toAccount, payBtn, unknown with the flag off add one non-editable view and return a map holding
 * only toAccount.
 */
fun createWidgetMapFromRules(
    orderRuleList: List<DisplayOrder>,
    linearLayout: LinearLayout,
    isTncMandatoryEnabled: Boolean,
    context: Context
): HashMap<String, View> {
    // Fresh map per call; its keys are the DisplayOrder ids exactly as given.
    val itemMap = HashMap<String, View>()
    // A repeated id adds a second view to the layout while the map keeps only the later one, since
    // put replaces the earlier entry.
    orderRuleList.forEach { widget ->
        if(widget.id == ConfirmReviewViewConstants.AccountDetails.FROM_ACCOUNT.viewName) {
            itemMap.put(widget.id, createSelectableFieldWidget(linearLayout, context))
        } else if(widget.id == ConfirmReviewViewConstants.AccountDetails.DEBIT_AMOUNT.viewName) {
            itemMap.put(widget.id, createNonEditableFieldWidget(linearLayout, context))
        } else if(widget.id == ConfirmReviewViewConstants.AccountDetails.DISCLAIMER_WARNING.viewName) {
            itemMap.put(widget.id, createDisclaimerWidget(linearLayout, context))
        } else if(widget.id == ConfirmReviewViewConstants.AccountDetails.TRANSFER_DATE.viewName) {
            itemMap.put(widget.id, createNonEditableFieldWidget(linearLayout, context))
        } else if(widget.id == ConfirmReviewViewConstants.AccountDetails.TO_ACCOUNT.viewName) {
            itemMap.put(widget.id, createNonEditableFieldWidget(linearLayout, context))
        } else if(widget.id == ConfirmReviewViewConstants.AccountDetails.TRANSFER_PURPOSE.viewName ||
                  widget.id == ConfirmReviewViewConstants.AccountDetails.POT.viewName) {
            // Transfer purpose and pot share one clickable widget type, each under its own id.
            itemMap.put(widget.id, createClickableFieldWidget(linearLayout, context))
        } else if(widget.id == ConfirmReviewViewConstants.AccountDetails.PAYMENT_REF.viewName) {
            itemMap.put(widget.id, createEditableFieldWidget(linearLayout, context))
        } else if(widget.id == ConfirmReviewViewConstants.AccountDetails.BILL_REF_NUMBER.viewName) {
            itemMap.put(widget.id, createEditableFieldWidget(linearLayout, context))
        } else if(widget.id == ConfirmReviewViewConstants.AccountDetails.TERMS_AND_CONDITIONS.viewName) {
            // With the flag off the terms id is dropped: no view is added and the key is absent
            // from the map.
            if(isTncMandatoryEnabled) {
                itemMap.put(widget.id, createTermsWidget(linearLayout, context))
            }
        } else if(widget.id == ConfirmReviewViewConstants.AccountDetails.PAY_BUTTON.viewName) {
            // The pay button follows the same flag, so with the flag off neither row exists and a
            // map lookup for either returns null.
            if(isTncMandatoryEnabled) {
                itemMap.put(widget.id, createPayButtonWidget(linearLayout, context))
            }
        }
    }
    return itemMap
}

/**
 * Same mapping for plain string ids, called on a Context that becomes the widgets' context;
 * isTncMandatoryEnabled defaults to false, so unless a caller passes true the terms and pay button
 * rows are never built.
 */
fun Context.createWidgetMap(
    orderRuleList: List<String>,
    linearLayout: LinearLayout,
    isTncMandatoryEnabled: Boolean = false
): HashMap<String, View> {
    val itemMap = HashMap<String, View>()
    // Example: fromAccount, message, saveToFavorites adds four views in that order (two
    // selectable, one editable, one switch) and a map with keys fromAccount, youSend, message and
    // saveToFavorites.
    orderRuleList.forEach { widgetId ->
        if(widgetId == ConfirmReviewViewConstants.AccountDetails.FROM_ACCOUNT.viewName) {
            itemMap.put(widgetId, createSelectableFieldWidget(linearLayout, this))
            // The source account row also brings a "you send" row with it
            itemMap.put(ConfirmReviewViewConstants.AccountDetails.YOU_SEND.viewName, createSelectableFieldWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.DEBIT_AMOUNT.viewName) {
            itemMap.put(widgetId, createNonEditableFieldWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.DISCLAIMER_WARNING.viewName) {
            itemMap.put(widgetId, createDisclaimerWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.TRANSFER_DATE.viewName) {
            itemMap.put(widgetId, createNonEditableFieldWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.TO_ACCOUNT.viewName) {
            itemMap.put(widgetId, createNonEditableFieldWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.TRANSFER_PURPOSE.viewName ||
                  widgetId == ConfirmReviewViewConstants.AccountDetails.POT.viewName ||
                  widgetId == ConfirmReviewViewConstants.AccountDetails.REASON_OF_PAYMENT.viewName) {
            // Reason of payment joins transfer purpose and pot as a clickable row here, unlike the
            // rule-based builder.
            itemMap.put(widgetId, createClickableFieldWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.PAYMENT_REF.viewName) {
            itemMap.put(widgetId, createEditableFieldWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.BILL_REF_NUMBER.viewName) {
            itemMap.put(widgetId, createEditableFieldWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.TERMS_AND_CONDITIONS.viewName) {
            if(isTncMandatoryEnabled) {
                itemMap.put(widgetId, createTermsWidget(linearLayout, this))
            }
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.PAY_BUTTON.viewName) {
            if(isTncMandatoryEnabled) {
                itemMap.put(widgetId, createPayButtonWidget(linearLayout, this))
            }
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.MESSAGE.viewName) {
            itemMap.put(widgetId, createEditableFieldWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.SAVE_TO_FAVOURITES.viewName) {
            itemMap.put(widgetId, createSwitchFieldWidget(linearLayout, this))
        } else if(widgetId == ConfirmReviewViewConstants.AccountDetails.NICKNAME.viewName) {
            itemMap.put(widgetId, createEditableFieldWidget(linearLayout, this))
        }
    }
    // Keys present are only the ids that matched, plus youSend whenever fromAccount matched.
    return itemMap
}
