/*
 * Hosts one prelogin bottom sheet inside a transparent dialog fragment, choosing the sheet from
 * the BottomSheetType name stored in its arguments. onCreateView asks the shared PreloginViewModel
 * to load text for that type's page key. onViewCreated then observes loadState: true builds and
 * shows the matching sheet, and any other value dismisses the holder. Button handlers may record
 * analytics, then either call the caller's DialogCallbacks subtype directly or store the call in
 * pendingAction and dismiss the sheet. Each sheet's dismiss listener clears its reference and
 * requests removal of the holder before running any stored action.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui

import app.analytics2.AnalyticsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.dialog.DialogCallbacks
import app.dialog.MigratedUserLoginCallback
import app.dialog.MigrationFailureDuplicateCallback
import app.dialog.MultiRelationshipUserIdCallback
import app.dialog.SwitchLoginConfirmationCallback
import app.dialog.SwitchMultiRelationshipCallback
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentTransparentBinding
import com.renvetro.mobile.pt3.odyssey4.common.model.IdentityBottomSheetInput
import com.renvetro.mobile.pt3.odyssey4.common.model.MultiRelationshipUserIdInput
import com.renvetro.mobile.pt3.odyssey4.common.model.SwitchLoginConfirmationInput
import com.renvetro.mobile.pt3.odyssey4.common.model.SwitchMultiRelationshipInput
import com.renvetro.mobile.pt3.odyssey4.login.ui.BottomSheetViewConfig
import com.renvetro.mobile.pt3.odyssey4.login.ui.SwitchMultiRelationshipBottomSheetViewData
import com.renvetro.mobile.pt3.odyssey4.login.ui.VerticalDualCtaBottomSheetDialog
import com.renvetro.mobile.pt3.odyssey4.login.ui.VerticalDualCTABottomSheetViewData
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import javax.inject.Inject
import javax.inject.Named
import app.logging2.Logger2
import app.analytics4.PreLoginQuaviTroHelper
import app.repository.PreloginViewModel

/**
 * The holder draws nothing itself. Each visible sheet is a separate dialog, and its reference is
 * kept in either dialog or bottomSheet.
 */
class SharedBottomSheetHolderFragment : BaseDialogFragment<PreloginViewModel>() {

    /**
     * These Bundle keys are used only by create and by the argument readers below.
     */
    companion object Factory {

        private const val ARG_BOTTOM_SHEET_TYPE = "arg_bottom_sheet_type"
        private const val ARG_INPUT = "arg_input"

        @JvmStatic
        @JvmOverloads
        fun create(
            flowAction: BottomSheetType,
            callback: DialogCallbacks? = null,
            input: IdentityBottomSheetInput? = null
        ): SharedBottomSheetHolderFragment {
            return SharedBottomSheetHolderFragment().apply {
                arguments = Bundle().apply {
                    // The constant name is stored rather than value because several types share
                    // one value. bottomSheetType reverses this with fromName.
                    putString(ARG_BOTTOM_SHEET_TYPE, flowAction.name)
                    putParcelable(ARG_INPUT, input)
                }
                // The callback lives only in this instance field, not in the arguments Bundle.
                // Every use goes through as? and ?., so a null or mismatched callback just skips
                // the call.
                this@apply.callback = callback
            }
        }
    }

    /**
     * Supplies the factory for sharedViewModel. It must be injected before sharedViewModel is
     * first read, because the viewModels delegate calls the factory producer on that first access.
     */
    @Inject
    @Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Receives the analytics events sent by the sheets: trackLinkWithData when a sheet is shown
     * and trackStateWithData on taps. The duplicate-failure and migrated-user sheets send none.
     */
    @Inject
    lateinit var quaviTroManager: AnalyticsTracker

    /** Dialog callback used by provided interface */
    private var callback: DialogCallbacks? = null

    /**
     * Set only while a VerticalDualCtaBottomSheetDialog is showing. While it is non-null, the
     * three dialog-based show methods return early, so repeated loadState emissions do not stack a
     * second sheet.
     */
    private var dialog: VerticalDualCtaBottomSheetDialog? = null

    /**
     * Plays the same role as dialog for the two sheets built with the framework bottom sheet view.
     * It is cleared in their dismiss listeners and in onDestroyView.
     */
    private var bottomSheet: CitiBottomSheet? = null

    // Track what action should run after dismissal
    private var pendingAction: (() -> Unit)? = null

    /**
     * value is the page key used both to load content and to pick the content map. contentKeys is
     * set only where text keys vary by entry; entries without it get null and use keys hard-coded
     * in their show method.
     */
    enum class BottomSheetType(
        val value: String,
        val contentKeys: SharedBSContentKeys? = null
    ) {
        /**
         * Shares its page key and show method with MIGRATION_FAILURE_OVERLAP; only the four
         * content keys differ. All four must be non-blank, or showMultiRelationshipDialog shows
         * nothing.
         */
        MULTI_RELATIONSHIP_USERID(
            "MigrationSuccess_700",
            SharedBSContentKeys(
                titleText = "Hdr_MigrationSuccess_Title",
                descriptionText = "Txt_MigrationSuccess_Description",
                userIdHeader = "Txt_MigrationSuccess_UserIdHeader",
                secondaryButtonText = "Btn_MigrationSuccess_Proceed"
            )
        ),
        MIGRATION_FAILURE_OVERLAP(
            "MigrationSuccess_700",
            contentKeys = SharedBSContentKeys(
                titleText = "Hdr_MigrationSuccess_UserIdOverlap_Title",
                descriptionText = "Txt_MigrationSuccess_UserIdOverlap_Description",
                userIdHeader = "Txt_MigrationSuccess_UserIdOverlap_UserIdHeader",
                secondaryButtonText = "Btn_MigrationSuccess_UserIdOverlap_Proceed"
            )
        ),
        /**
         * Shares the page key of the two entries above, so all three read the same content map.
         * Its text keys are fixed in showMigrationDuplicate.
         */
        MIGRATION_FAILURE_DUPLICATE("MigrationSuccess_700"),
        SWITCH_MULTI_RELATIONSHIP("SwitchLogin_200"),
        SWITCH_LOGIN_CONFIRMATION("SwitchLoginConfirmation_200"),
        /**
         * Named arguments let contentKeys come before value here. Both block entries share one
         * page key and differ only in their title and description keys.
         */
        MIGRATED_USER_LOGIN_BLOCK_LOGIN(
            contentKeys = SharedBSContentKeys(
                titleText = "Hdr_MigratedUserLoginBlock_900_Login_Title",
                descriptionText = "Hdr_MigratedUserLoginBlock_900_Login_Desc"
            ),
            value = "MigratedUserLoginBlock_900"
        ),
        MIGRATED_USER_LOGIN_BLOCK_REG(
            contentKeys = SharedBSContentKeys(
                titleText = "Hdr_MigratedUserLoginBlock_900_Reg_Title",
                descriptionText = "Hdr_MigratedUserLoginBlock_900_Reg_Desc"
            ),
            value = "MigratedUserLoginBlock_900"
        );


        companion object {
            @JvmStatic
            fun fromName(name: String): BottomSheetType {
                // Matches on the constant name. first throws NoSuchElementException when no entry
                // has that name, so the stored argument has to come from create.
                return entries.first { it.name == name }
            }
        }
    }

    /**
     * Holds content-map keys, not display text; each key is resolved through getContent before it
     * reaches a view.
     */
    data class SharedBSContentKeys(
        val titleText: String? = null,
        val descriptionText: String? = null,
        val primaryButtonText: String? = null,
        val secondaryButtonText: String? = null,
        val userIdHeader: String? = null
    ) {
        /**
         * Used by the migrated-user block sheets, which need only a title and a description. Blank
         * means null, empty or whitespace only.
         */
        fun hasTitleAndDescription(): Boolean {
            return !titleText.isNullOrBlank() && !descriptionText.isNullOrBlank()
        }

        /**
         * Used by the multi-relationship sheets. primaryButtonText is not checked, and
         * showMultiRelationshipDialog never reads it.
         */
        fun hasAllRequiredTexts(): Boolean {
            return !titleText.isNullOrBlank()
                    && !descriptionText.isNullOrBlank()
                    && !secondaryButtonText.isNullOrBlank()
                    && !userIdHeader.isNullOrBlank()
        }
    }

    /**
     * This fragment-scoped model loads content, publishes loadState and submits event history.
     */
    private val sharedViewModel: PreloginViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    /**
     * Retrieves the PreLogin content map based on the current bottom sheet type.
     *
     * This method fetches the content map from the shared view model using the bottom sheet type's value as the key.
     *
     * @return ObservableMap<String, String> An observable map containing the PreLogin content.
     */
    private val contentMap: ObservableMap<String, String>?
        get() = sharedViewModel.getPageContentMap()[bottomSheetType.value]

    /**
     * Re-read from the arguments on every access. requireArguments throws when there are no
     * arguments, and !! throws when the type key is missing.
     */
    private val bottomSheetType: BottomSheetType
        get() {
            val typeName = requireArguments().getString(ARG_BOTTOM_SHEET_TYPE)!!
            return BottomSheetType.fromName(typeName)
        }

    /**
     * Sheet text is resolved here. contentMap may be null before content loads, and
     * getValueOrDefault decides what to return in that case.
     */
    private fun getContent(key: String): String = sharedViewModel.getValueOrDefault(contentMap, key)

    /**
     * Returns null when create got no input. Callers cast with as?, so a wrong input subtype also
     * yields null and their defaults apply.
     */
    private fun getInput(): IdentityBottomSheetInput? = readInputArgument()

    /**
     * Driven by loadState: true shows the sheet for the current type, while false dismisses the
     * whole holder. The observer maps null to false.
     */
    private fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            showBottomSheetForType()
        } else {
            dismiss()
        }
    }

    /**
     * The branches cover all seven entries; entries that share a branch differ only in
     * contentKeys.
     */
    private fun showBottomSheetForType() {
        when (bottomSheetType) {
            BottomSheetType.MULTI_RELATIONSHIP_USERID,
            BottomSheetType.MIGRATION_FAILURE_OVERLAP -> showMultiRelationshipDialog()

            BottomSheetType.SWITCH_LOGIN_CONFIRMATION -> showSwitchLoginConfirmation()

            BottomSheetType.MIGRATION_FAILURE_DUPLICATE -> showMigrationDuplicate()

            BottomSheetType.SWITCH_MULTI_RELATIONSHIP -> showSwitchMultiRelationship()

            BottomSheetType.MIGRATED_USER_LOGIN_BLOCK_LOGIN,
            BottomSheetType.MIGRATED_USER_LOGIN_BLOCK_REG -> showMigratedUserLoginBlock()
        }
    }

    private fun showMultiRelationshipDialog() {
        // Returns early while a dialog is already showing, because loadState can emit true again.
        if (dialog != null) return

        val callback = this.callback as? MultiRelationshipUserIdCallback
        val input = getInput() as? MultiRelationshipUserIdInput
        // If any required key is blank, the let block is skipped and no dialog is built. A null
        // input, or a null isGCBSelected, counts as selected when picking the profile label.
        bottomSheetType.contentKeys?.takeIf { it.hasAllRequiredTexts() }?.let { content ->
            val loginProfileType = if (input?.isGCBSelected ?: true) {
                "Citibank Singapore"
            } else "Citibank International Personal Bank"

            val bottomSheetDialog = VerticalDualCtaBottomSheetDialog(
                requireContext(),
                2132018272
            )

            // The content keys are non-null here because hasAllRequiredTexts already rejected null
            // ones. existingUserId falls back to an empty string when the input is missing.
            val viewData = VerticalDualCTABottomSheetViewData(
                titleText = getContent(content.titleText!!),
                descriptionText = getContent(content.descriptionText!!),
                secondaryButtonText = getContent(content.secondaryButtonText!!),
                userIdHeader = getContent(content.userIdHeader!!),
                existingUserId = input?.existingUserId ?: "",
                downArrowClickListener = { view ->
                    quaviTroManager.trackStateWithData(
                        "One User ID Generation",
                        PreLoginQuaviTroHelper.getInstance()
                            .oneUserIdClickData(
                                "Down Chevron",
                                "Login Profile Type:"
                                        + loginProfileType
                            )
                    )
                    bottomSheetDialog.dismiss()
                },
                secondaryButtonClickListener = { view ->
                    quaviTroManager.trackStateWithData(
                        "One User ID Generation",
                        PreLoginQuaviTroHelper.getInstance()
                            .oneUserIdClickData(
                                "Got it",
                                "Login Profile Type:"
                                        + loginProfileType
                            )
                    )
                    bottomSheetDialog.dismiss()
                }
            )

            // Both listeners only track and dismiss, so this sheet never sets pendingAction and
            // reports closing only through callback.onDismiss.
            bottomSheetDialog.showConfig(BottomSheetViewConfig.ConfirmationDialogBinder(viewData))
            // Detect swipe dismissal
            bottomSheetDialog.setOnDismissListener {
                // Clearing the reference first lets a later true emission build a new dialog.
                // onDismiss runs before holder removal, whatever closed the sheet.
                dialog = null
                callback?.onDismiss?.invoke()
                dismissFragment()
                runPendingAction()
            }
            // Assigned before show, so the early-return guard is already active once the dialog
            // appears.
            dialog = bottomSheetDialog

            // The shown event is sent just before the dialog appears and carries the same profile
            // label as the tap events.
            quaviTroManager.trackLinkWithData(
                "One User ID Generation",
                PreLoginQuaviTroHelper.getInstance()
                    .oneUserIdStateData("Login Profile Type:" + loginProfileType)
            )
            bottomSheetDialog.show()
        }
    }

    private fun showSwitchLoginConfirmation() {
        // Uses bottomSheet rather than dialog as its duplicate guard, because this sheet is a
        // different view class.
        if (bottomSheet != null) {
            return
        }
        val callback = this.callback as? SwitchLoginConfirmationCallback
        val input = getInput() as? SwitchLoginConfirmationInput

        // With no input, or an input of another subtype, isGCBSelected is treated as true.
        val loginProfileType = if (input?.isGCBSelected ?: true) {
            "Citibank Singapore"
        } else "Citibank International Personal Bank"

        val sheet = CitiBottomSheet(
            requireContext(), 2132018272
        )

        // Text arrives already resolved through getContent: title, description, then the Proceed
        // and Cancel labels that match the primary and secondary handlers below.
        sheet.createBottomSheet(
            "TIME_OUT",
            getContent("Hdr_SwitchLoginIdConfirmation_Title"),
            getContent("Txt_SwitchLoginIdConfirmation_Description"),
            2131231480,
            2131231845,
            getContent("Btn_SwitchLoginIdConfirmation_Proceed"),
            getContent("Btn_SwitchLoginIdConfirmation_Cancel")
        )
        sheet.setButtonLayoutForTimeOut(1, false)
        sheet.setPrimaryButtonClickListener {
            quaviTroManager.trackStateWithData(
                "Login With Different UserID",
                PreLoginQuaviTroHelper.getInstance()
                    .differentUserIdClickData(
                        "Proceed",
                        "Login Profile Type:" + loginProfileType
                    )
            )
            // Transmit enrolment event
            sharedViewModel.submitEventHistory(
                ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest(
                    "LoginWithDifferentUserName",
                    "SGPBMerger",
                    "DifferentUserNameBottomSheet",
                    "Continue",
                    "DifferentUserNameBottomSheet_Continue_Tapped"
                )
            )
            // Proceed and Cancel both log a tap and an enrolment event, then defer their callback
            // through setPendingAction. The callback runs only after the sheet has closed.
            setPendingAction {
                callback?.onPrimaryClick?.invoke()
            }
        }
        sheet.setSecondaryButtonClickListener {
            quaviTroManager.trackStateWithData(
                "Login With Different UserID",
                PreLoginQuaviTroHelper.getInstance()
                    .differentUserIdClickData(
                        "Cancel",
                        "Login Profile Type:"
                                + loginProfileType
                    )
            )
            // Transmit enrolment event
            sharedViewModel.submitEventHistory(
                ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest(
                    "LoginWithDifferentUserName",
                    "SGPBMerger",
                    "DifferentUserNameBottomSheet",
                    "Cancel",
                    "DifferentUserNameBottomSheet_Cancel_Tapped"
                )
            )
            setPendingAction {
                callback?.onSecondaryClick?.invoke()
            }
        }
        // Sends the same Cancel enrolment event as the secondary button, but dismisses without a
        // pending action, so neither onPrimaryClick nor onSecondaryClick is called.
        sheet.setCloseButtonClickListerner {
            quaviTroManager.trackStateWithData(
                "Login With Different UserID",
                PreLoginQuaviTroHelper.getInstance()
                    .differentUserIdClickData(
                        "Down Chevron",
                        "Login Profile Type:"
                                + loginProfileType
                    )
            )
            // Transmit enrolment event
            sharedViewModel.submitEventHistory(
                ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest(
                    "LoginWithDifferentUserName",
                    "SGPBMerger",
                    "DifferentUserNameBottomSheet",
                    "Cancel",
                    "DifferentUserNameBottomSheet_Cancel_Tapped"
                )
            )
            sheet.dismiss()
        }
        // Runs for every way this sheet closes. The order matters: clear the reference, request
        // holder removal, then run the action.
        sheet.setOnDismissListener {
            bottomSheet = null
            // Dismiss the shared Bottom Sheet Holder DialogFragment
            dismissFragment()
            runPendingAction()
        }
        bottomSheet = sheet

        quaviTroManager.trackLinkWithData(
            "Login With Different UserID",
            PreLoginQuaviTroHelper.getInstance()
                .differentUserIdStateData("Login Profile Type:" + loginProfileType)
        )
        sheet.show()
    }

    /**
     * Unlike the other sheets, its close button is hidden and its primary button calls the
     * callback without dismissing, so the sheet stays up after that tap.
     */
    private fun showMigratedUserLoginBlock() {
        if (bottomSheet != null) return
        val callback = this.callback as? MigratedUserLoginCallback
        // Null when the type has no contentKeys or lacks a title or a description; in that case
        // nothing is shown.
        val content = bottomSheetType.contentKeys?.takeIf { it.hasTitleAndDescription() }

        content?.let {
            val sheet = CitiBottomSheet(requireContext(), 2132018272)

            sheet.createBottomSheet(
                "TIME_OUT",
                getContent(it.titleText!!),
                getContent(it.descriptionText!!),
                2131231480,
                2131231983,
                getContent("Btn_DownloadNow"),
                getContent("Btn_exit")
            )

            sheet.apply {
                setCancelable(false)
                setButtonLayoutForTimeOut(1, false)

                // No dismiss here: the sheet and the holder stay open after onPrimaryClick runs.
                setPrimaryButtonClickListener {
                    callback?.onPrimaryClick?.invoke()
                }

                // This is the exit path: the sheet is dismissed first, and onSecondaryClick runs
                // from the dismiss listener.
                setSecondaryButtonClickListener {
                    setPendingAction {
                        callback?.onSecondaryClick?.invoke()
                    }
                }

                setOnDismissListener {
                    bottomSheet = null
                    dismissFragment()
                    runPendingAction()
                }

                // INVISIBLE hides the button but keeps its space in the layout; ?. skips this when
                // no view has that id.
                findViewById<ImageView>(R.id.close_button)?.visibility = View.INVISIBLE

                // this@apply is the sheet itself. It is assigned before show, so the guard at the
                // top of this method holds.
                bottomSheet = this@apply
                show()
            }

        }

    }

    /**
     * Built entirely from hard-coded keys, with no input and no analytics.
     */
    private fun showMigrationDuplicate() {

        if (dialog != null) return

        val callback = this.callback as? MigrationFailureDuplicateCallback

        val bottomSheetDialog = VerticalDualCtaBottomSheetDialog(
            requireContext(),
            2132018272
        )
        // The chevron closes the dialog without a pending action, so no callback runs. Only the
        // secondary button leads to onSecondaryClick, after dismissal.
        val viewData = VerticalDualCTABottomSheetViewData(
            titleText = getContent("Hdr_MigrationSuccess_UserIdConflict_Title"),
            descriptionText = getContent("Txt_MigrationSuccess_UserIdConflict_Description"),
            secondaryButtonText = getContent("Btn_MigrationSuccess_UserIdConflict_Proceed"),
            downArrowClickListener = { view ->
                bottomSheetDialog.dismiss()
            },
            secondaryButtonClickListener = { view ->
                setPendingAction {
                    // Runs from the dismiss listener, after the holder's removal has been
                    // requested.
                    callback?.onSecondaryClick?.invoke()
                }
            }
        )

        bottomSheetDialog.showConfig(BottomSheetViewConfig.ConfirmationDialogBinder(viewData))
        bottomSheetDialog.setOnDismissListener {
            dialog = null
            dismissFragment()
            runPendingAction()
        }
        dialog = bottomSheetDialog
        bottomSheetDialog.show()
    }

    /**
     * Shows two selectable cards. Card 1 offers the other relationship and is filled in only for
     * multi-relationship customers; card 2 offers a login with a different user ID.
     */
    private fun showSwitchMultiRelationship() {
        if (dialog != null) return
        val callback = this.callback as? SwitchMultiRelationshipCallback
        val input = getInput() as? SwitchMultiRelationshipInput

        // Missing input defaults to the selected flag being true and the customer not being
        // multi-relationship, which leaves card 1's texts empty.
        val isGCBSelected = input?.isGCBSelected ?: true
        val isMultiAccountRelCustomer = input?.isMultiAccountRelCustomer ?: false

        val loginProfileType = if (isGCBSelected) {
            "Citibank Singapore"
        } else "Citibank International Personal Bank"

        val bottomSheetDialog = VerticalDualCtaBottomSheetDialog(
            requireContext(),
            2132018272
        )
        val viewData = SwitchMultiRelationshipBottomSheetViewData(
            titleText = getContent("Hdr_SwitchLoginId_Title"),
            descriptionText = getContent("Hdr_SwitchLoginId_SubTitle"),
            userSelectionLabel1 = if (isMultiAccountRelCustomer) getContent("Txt_SwitchLoginId_RelationShip_Header") else "",
            userSelectionCardHeader1 = if (isMultiAccountRelCustomer) {
                // The card names the relationship not currently selected: with isGCBSelected true
                // it reads the IPB keys, otherwise the GCB keys.
                if (isGCBSelected) {
                    getContent("Hdr_SwitchLoginId_RelationShip_IPB_Title")
                } else getContent("Hdr_SwitchLoginId_RelationShip_GCB_Title")
            } else "",
            userSelectionCardDescription1 = if (isMultiAccountRelCustomer) {
                if (isGCBSelected) {
                    getContent("Txt_SwitchLoginId_RelationShip_IPB_Description")
                } else getContent("Txt_SwitchLoginId_RelationShip_GCB_Description")
            } else "",
            userSelectionLabel2 = getContent("Txt_SwitchLoginId_DifferentUserID_Header"),
            userSelectionCardHeader2 = getContent("Hdr_SwitchLoginId_DifferentUserID_Title"),
            userSelectionCardDescription2 = getContent("Txt_SwitchLoginId_DifferentUserID_Description"),
            secondaryButtonText = getContent("Btn_SwitchLoginId_Cancel"),
            downArrowClickListener = { _ ->
                quaviTroManager.trackStateWithData(
                    "Switching Login",
                    PreLoginQuaviTroHelper.getInstance()
                        .switchingLoginClickData(
                            "Down Chevron",
                            "Login Profile Type:"
                                    + loginProfileType
                        )
                )
                bottomSheetDialog.dismiss()
            },
            userSelectionCardClickListener1 = { _ ->
                // Switching only applies to customers with another relationship
                if (isMultiAccountRelCustomer) {
                    quaviTroManager.trackStateWithData(
                        "Switching Login",
                        PreLoginQuaviTroHelper.getInstance()
                            .switchingLoginClickData(
                                "Switch to:" + (if (isGCBSelected) "IPB" else "Citibank Singapore"),
                                "Login Profile Type:"
                                        + loginProfileType
                            )
                    )
                    // For customers without another relationship the tap does nothing: no event is
                    // sent, no action is stored, and the sheet stays open.
                    setPendingAction {
                        callback?.onCard1Click?.invoke()
                    }
                }
            },
            userSelectionCardClickListener2 = { _ ->
                quaviTroManager.trackStateWithData(
                    "Switching Login",
                    PreLoginQuaviTroHelper.getInstance()
                        .switchingLoginClickData(
                            "Login with different User ID",
                            "Login Profile Type:"
                                    + loginProfileType
                        )
                )
                setPendingAction {
                    callback?.onCard2Click?.invoke()
                }
            },
            secondaryButtonClickListener = { _ ->
                quaviTroManager.trackStateWithData(
                    "Switching Login",
                    PreLoginQuaviTroHelper.getInstance()
                        .switchingLoginClickData(
                            "Cancel",
                            "Login Profile Type:"
                                    + loginProfileType
                        )
                )
                setPendingAction {
                    callback?.onSecondaryClick?.invoke()
                }
            }
        )

        // CardsConfig pairs with the card view data here, while the other two dialog sheets use
        // ConfirmationDialogBinder.
        bottomSheetDialog.showConfig(BottomSheetViewConfig.CardsConfig(viewData))
        bottomSheetDialog.setOnDismissListener {
            dialog = null
            dismissFragment()
            runPendingAction()
        }
        dialog = bottomSheetDialog
        quaviTroManager.trackLinkWithData(
            "Switching Login",
            PreLoginQuaviTroHelper.getInstance()
                .switchingLoginStateData("Login Profile Type:" + loginProfileType)
        )
        bottomSheetDialog.show()
    }

    /**
     * Stores the action, then dismisses whichever sheet is showing, and that sheet's dismiss
     * listener runs it. A second call before dismissal completes replaces the earlier action, so
     * only the last one runs.
     */
    private fun setPendingAction(action: () -> Unit) {
        pendingAction = action
        dialog?.dismiss()
        bottomSheet?.dismiss()
    }

    /**
     * pendingAction is cleared before use, so a dismiss listener that fires twice cannot run the
     * action twice. The ?: branch applies only when activity, window or decor view is null; the
     * action then runs immediately.
     */
    private fun runPendingAction() {
        val action = pendingAction ?: return
        pendingAction = null
        // Posting delays the callback to a later main-thread message, after the dismiss listener
        // and the removal it requested have returned.
        activity?.window?.decorView?.post {
            action()
        } ?: action()
    }

    /**
     * Does nothing when the fragment is not added, so repeated dismiss listeners cannot remove it
     * twice.
     */
    private fun dismissFragment() {
        if (!isAdded) return

        val fm = parentFragmentManager
        // Falls back to the class name when shown without a tag; that name only matches a back
        // stack entry with the same name.
        val tag = this.tag ?: "SharedBottomSheetHolderFragment"

        // Check if this fragment is on top of the back stack
        val count = fm.backStackEntryCount
        // Example: with three entries, count is 3 and entry 2 is compared with the tag. A match
        // pops it; otherwise the fragment is removed directly.
        if (count > 0 && fm.getBackStackEntryAt(count - 1).name == tag) {
            // Fragment is on top of the back stack - pop it
            fm.popBackStack()
        } else {
            // Fragment is not on top of the back stack - dismiss directly
            if (!fm.isStateSaved) {
                fm.beginTransaction().remove(this).commit()
            } else {
                // A plain commit after state is saved throws IllegalStateException, so the
                // state-loss variant is used instead; the removal may then be lost on restore.
                fm.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }
    }

    override fun getViewModel() = sharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTransparentBinding.inflate(inflater, container, false)

        // Make dialog transparent
        getDialog()?.apply {
            // Must run before the dialog's content is set. The dialog already exists because
            // DialogFragment creates it before onCreateView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0f) // Remove dim
                // Dimming is switched on by FLAG_DIM_BEHIND but at amount 0, so nothing behind the
                // holder darkens.
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        // This applies only to the holder; each sheet sets its own cancel behaviour.
        isCancelable = false // User can't dismiss manually

        // Load content for this bottom sheet type
        sharedViewModel.loadContent(sharedViewModel.resolveModuleName(bottomSheetType.value))
        return binding.root
    }

    /**
     * pendingAction is cleared before the sheets are dismissed, so their dismiss listeners find no
     * action to run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up
        pendingAction = null
        // Dismissal failures are logged and swallowed. finally still drops all three references,
        // so the destroyed view keeps no dialogs or caller callback.
        try {
            dialog?.takeIf { it.isShowing }?.dismiss()
            bottomSheet?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
            Logger2.error("Error while dismissing bottomSheet :: ${e.message}")
        } finally {
            this.dialog = null
            this.bottomSheet = null
            this.callback = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on every creation, so a holder restored after a configuration change shows
        // its sheet again once the content it reloads is ready.
        sharedViewModel.loadState
            .observe(viewLifecycleOwner) { visible ->
                onVisibilityChanged(visible == true)
            }
    }

    /**
     * API 33 added the class-typed getParcelable; older versions use the deprecated untyped call,
     * whose result is read as IdentityBottomSheetInput?.
     */
    private fun readInputArgument(): IdentityBottomSheetInput? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_INPUT, IdentityBottomSheetInput::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_INPUT)
        }
    }
}
