/*
 * Turns a BottomSheetViewConfig into the content of this bottom sheet. showConfig picks a layout
 * for the config case, inflates it, passes the root view to that case's binder, and only then sets
 * it as the dialog content. Both binders share small helpers that write text, visibility and a
 * click listener onto each view found by id, so text views and buttons with empty text are hidden
 * rather than shown blank. Each lookup is handled as nullable, so a layout without a given id
 * leaves that part unbound. Click handlers arrive as Kotlin function types and are wrapped into
 * View.OnClickListener, and a null handler is passed on as null.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui

import com.renvetro.mobile.pt3.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renvetro.mobile.framework.ui.cpb.CUTextField
import com.renvetro.mobile.framework.ui.cpb.CuTileVariations
import com.renvetro.mobile.framework.ui.cpb.MAIN_VALUE
import com.renvetro.mobile.framework.ui.cpb.RIGHT
import com.renvetro.mobile.framework.ui.views.CitiButton
import com.renvetro.mobile.framework.ui.views.PrimaryButton
import com.renvetro.mobile.framework.ui.views.SecondaryButton
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Dialog that renders different vertical dual-CTA bottom sheet layouts.
 * Inflates the matching layout and binds typed `BottomSheetViewConfig`
 * data with exhaustive `when` dispatch.
 */
class VerticalDualCtaBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    /**
     * Shows this Dialog using the provided configuration.
     *
     * Each [BottomSheetViewConfig] case maps to a specific layout and a binder
     * for that layout's views.
     */
    fun showConfig(config: BottomSheetViewConfig) {
        // The when is used as an expression, so it must cover every config case. Adding a case
        // means adding a layout here and a binder in bindViewByConfig.
        val layoutId = when (config) {
            is BottomSheetViewConfig.ConfirmationDialogBinder -> R.layout.layout_odyssey_dual_cta_content
            is BottomSheetViewConfig.CardsConfig -> R.layout.layout_vertical_dual_cta_cards
        }

        // The view is inflated with no parent, so the binders look up views on this root rather
        // than through the dialog, which has no content yet.
        val rootView = LayoutInflater.from(context).inflate(layoutId, null)

        // Binding runs before setContentView, so the sheet already holds its data when it first
        // becomes its content.
        bindViewByConfig(rootView, config)
        setContentView(rootView)
    }

    private fun bindViewByConfig(rootView: View, config: BottomSheetViewConfig) {
        when (config) {
            is BottomSheetViewConfig.ConfirmationDialogBinder -> bindUserIdView(rootView, config.data)
            is BottomSheetViewConfig.CardsConfig -> bindCardsView(rootView, config.data)
        }
    }

    // --- Binder for the cards layout ---
    private fun bindCardsView(rootView: View, data: SwitchMultiRelationshipBottomSheetViewData) {
        setTextViewVisibility(rootView.findViewById<TextView>(R.id.tv_title), data.titleText)
        setTextViewVisibility(rootView.findViewById<TextView>(R.id.tv_description), data.descriptionText)
        // The down arrow is made visible whatever its description or listener. A null listener is
        // passed straight to setOnClickListener.
        setImageView(rootView.findViewById<ImageView>(R.id.iv_down_arrow), data.downArrowContentDesc, data.downArrowClickListener?.let { listener ->
            View.OnClickListener { view -> listener(view) }
        })
        setButton(rootView.findViewById<View>(R.id.pb_primary_button), data.primaryButtonText, data.primaryButtonClickListener?.let { listener ->
            View.OnClickListener { view -> listener(view) }
        })
        setButton(rootView.findViewById<View>(R.id.sb_secondary_button), data.secondaryButtonText, data.secondaryButtonClickListener?.let { listener ->
            View.OnClickListener { view -> listener(view) }
        })
        // Each card slot binds a label and a tile. The tile is hidden unless both its header and
        // description are non-empty, while the label follows only its own text.
        bindCardTile(
            rootView.findViewById<TextView>(R.id.tv_card_1_label),
            rootView.findViewById<CuTileVariations>(R.id.cu_tile_card_1),
            data.userSelectionLabel1,
            data.userSelectionCardHeader1,
            data.userSelectionCardDescription1,
            data.userSelectionCardClickListener1?.let { listener ->
                View.OnClickListener { view -> listener(view) }
            }
        )
        bindCardTile(
            rootView.findViewById<TextView>(R.id.tv_card_2_label),
            rootView.findViewById<CuTileVariations>(R.id.cu_tile_card_2),
            data.userSelectionLabel2,
            data.userSelectionCardHeader2,
            data.userSelectionCardDescription2,
            data.userSelectionCardClickListener2?.let { listener ->
                View.OnClickListener { view -> listener(view) }
            }
        )
    }

    // --- Binder for the confirmation layout with the user id field ---
    private fun bindUserIdView(rootView: View, data: VerticalDualCTABottomSheetViewData) {
        setTextViewVisibility(rootView.findViewById<TextView>(R.id.tv_title), data.titleText)
        setTextViewVisibility(rootView.findViewById<TextView>(R.id.tv_description), data.descriptionText)

        // The left icon serves as the error icon. If the layout lacks it, the visibility step does
        // nothing.
        val errorIcon: ImageView? = rootView.findViewById<ImageView>(R.id.iv_left_icon)
        setErrorIconVisibility(errorIcon, data.isErrorIconVisible)

        bindUserIdField(rootView.findViewById<CUTextField>(R.id.cuf_user_id_textfield), data.userIdHeader, data.existingUserId)

        setImageView(rootView.findViewById<ImageView>(R.id.iv_down_arrow), data.downArrowContentDesc, data.downArrowClickListener?.let { listener ->
            View.OnClickListener { view -> listener(view) }
        })
        setButton(rootView.findViewById<View>(R.id.pb_primary_button), data.primaryButtonText, data.primaryButtonClickListener?.let { listener ->
            View.OnClickListener { view -> listener(view) }
        })
        setButton(rootView.findViewById<View>(R.id.sb_secondary_button), data.secondaryButtonText, data.secondaryButtonClickListener?.let { listener ->
            View.OnClickListener { view -> listener(view) }
        })
    }

    /**
     * Sets the left icon to either be visible or hidden.
     */
    private fun setErrorIconVisibility(leftIcon: ImageView?, isVisible: Boolean) {
        leftIcon?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the existing user id read-only under its header; the field is hidden
     * unless both are non-empty.
     */
    private fun bindUserIdField(
        cufUserIdTextField: CUTextField?,
        header: String,
        existingUserId: String
    ) {
        // Visibility needs both strings, yet the text and the read-only state are written even
        // when the field is hidden. For example, header "User ID" with an empty existingUserId
        // gives GONE.
        cufUserIdTextField?.let { textField ->
            textField.visibility = if (header.isNotEmpty() && existingUserId.isNotEmpty()) View.VISIBLE else View.GONE
            textField.setFilledText(filledText = existingUserId, floatingText = header)
            textField.setState(CUTextField.ComponentState.READONLY)
        }
    }

    private fun bindCardTile(
        labelTextView: TextView?,
        userSelectionCard: CuTileVariations?,
        label: String,
        cardHeader: String,
        cardDescription: String,
        clickListener: View.OnClickListener?
    ) {
        setTextViewVisibility(labelTextView, label)
        userSelectionCard?.apply {
            // For example, header "Card" with an empty description hides the tile, though the
            // label above it may still show.
            visibility = if (cardHeader.isNotEmpty() && cardDescription.isNotEmpty()) View.VISIBLE else View.GONE
            // Only the medium main value text is supplied, and every other slot of the group is
            // passed as null.
            setMainValueGroup(
                MAIN_VALUE.MEDIUM,
                null,
                cardHeader,
                null,
                null,
                null,
                null,
                null,
                null
            )
            setSubValueText(cardDescription)
            // The chevron and the whole tile receive the same listener, so tapping either runs the
            // same handler. A null listener is passed to both.
            setRightIcon(
                RIGHT.CHEVRON,
                contentDesc = "Chevron button",
                onClickListener = clickListener
            )
            setOnClickListener(clickListener)
        }
    }

    private fun setTextViewVisibility(textView: TextView?, text: String) {
        textView?.apply {
            // Empty text hides the view, and the text is still set on it either way.
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            setText(text)
        }
    }

    private fun setButton(button: View?, text: String, clickListener: View.OnClickListener?) {
        // The first matching type wins. A view of none of these three types is left untouched, so
        // it keeps its layout visibility, label and click handling.
        when (button) {
            is CitiButton -> {
                button.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                button.setText(text)
                button.setOnClickListener(clickListener)
            }

            is PrimaryButton -> {
                button.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                button.buttonLabel = text
                button.setOnClickListener(clickListener)
            }

            is SecondaryButton -> {
                button.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                button.buttonLabel = text
                button.setOnClickListener(clickListener)
            }
        }
    }

    private fun setImageView(imageView: ImageView?, contentDesc: String, clickListener: View.OnClickListener?) {
        imageView?.apply {
            // Unlike the text helpers, visibility here never depends on the content description
            // being empty.
            visibility = View.VISIBLE
            contentDescription = contentDesc
            setOnClickListener(clickListener)
        }

    }
}
