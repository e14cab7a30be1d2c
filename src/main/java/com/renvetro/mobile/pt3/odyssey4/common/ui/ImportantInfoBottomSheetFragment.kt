/*
 * Shows an important-information bottom sheet for a fund or stock context, with its text taken
 * from a key-to-string content map passed in the fragment arguments. newInstance packs the fund
 * type, content and flow type into the arguments. onCreate resolves the title, description and
 * button label, and for stock only the disclaimer texts and URLs, into string fields.
 * onViewCreated binds those fields to the views, puts yesterday's date into placeholders, wires
 * analytics and dismissal, and may show the third-party disclaimer section. Link taps go through
 * openLink, and two private helpers size the sheet after layout and mark the title as a heading.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui

import com.renvetro.mobile.pt3.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import app.analytics2.AnalyticsTracker
import app.analytics4.PreLoginQuaviTroHelper
import com.renvetro.mobile.framework.ui.cpb.CUTextLink
import com.renvetro.mobile.framework.ui.cpb.TextLinkState
import com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer.CuBottomSheetDialogFragment
import com.renvetro.mobile.framework.ui.views.SecondaryButton
import com.renvetro.mobile.pt3.M63PDFUrlViewActivity
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

/**
 * Create it through newInstance, because onCreate and onViewCreated read every input from the
 * arguments bundle. Without arguments the fund type is null, so the title and description render
 * empty and the button shows the missing-content constant.
 */
class ImportantInfoBottomSheetFragment : CuBottomSheetDialogFragment() {


    /**
     * These view references are bound in onViewCreated and must not be used before it runs.
     */
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var gotItBtn: SecondaryButton
    private lateinit var thirdPartyNotice: TextView
    private lateinit var citiThirdParty: TextView
    private lateinit var informationHdr: TextView
    private lateinit var disclaimerOneTextLink: CUTextLink
    private lateinit var disclaimerTwoTextLink: CUTextLink
    private lateinit var dropDown: ImageView
    private lateinit var thirdPartyLayout: ConstraintLayout
    /**
     * Filled in onCreate before any view exists. The disclaimer fields are only filled for
     * IMPORTANT_INFO_STOCK and otherwise keep these empty defaults.
     */
    private var titleText:String=""
    private var descriptionText:String=""
    private var buttonText:String=""
    private var thirdPartyText:String=""
    private var thirdPartyNoticeData:String=""
    private var disclaimerOne:String=""
    private var disclaimerOneUrl:String=""
    private var informationHeader:String=""
    private var disclaimerTwo:String=""
    private var disclaimerTwoUrl:String=""

    /**
     * Every use is guarded by isInitialized, so an instance that was never injected still shows
     * the sheet but sends no analytics.
     */
    @Inject
    lateinit var quavitroManager: AnalyticsTracker

    companion object {
        private const val ARG_FUND_TYPE = "fundType"
        private const val ARG_CONTENT_DATA = "content"
        private const val ARG_FLOW_TYPE = "flowType"

        /**
         * The content is passed as a HashMap so putSerializable can store it in the bundle, and it
         * is read back as a nullable Map. fundType picks which content keys fill the texts, while
         * flowType only picks the analytics page name and whether the disclaimer section may show.
         */
        fun newInstance(
            fundType: String,
            content: HashMap<String, String>,
            flowType : String
        ): ImportantInfoBottomSheetFragment {
            val fragment = ImportantInfoBottomSheetFragment()
            val args = Bundle()
            args.putString(ARG_FUND_TYPE, fundType)
            args.putSerializable(ARG_CONTENT_DATA, content)
            args.putString(ARG_FLOW_TYPE, flowType)
            fragment.arguments = args
            return fragment

        }
    }

    /**
     * Builds yesterday's date as dd-MM-yyyy in the default locale. Calendar.add rolls the month
     * and year, so the first day of a month yields the previous month's last day. Any exception
     * falls through to a single space, so a placeholder becomes a blank instead of staying in the
     * text.
     */
    private fun getPreviousCalendarDate(): String {
        try {
            val c = Calendar.getInstance()
            c.add(Calendar.DATE, -1)
            val previousDate = c.time

            return java.text.SimpleDateFormat(
                "dd-MM-yyyy",
                Locale.getDefault()
            ).format(previousDate)

        } catch (e: Exception) {
        }
        return " "
    }


    /**
     * @param linkURL : URL link after clicking
     *
     *
     * To check if the link is PDF link or not. A blank link, which content without one gives,
     * opens nothing.
     */
    private fun openLink(linkURL: String) {
        // The .pdf test ignores case, so a URL ending in .PDF also opens in the in-app viewer.
        // Other non-blank URLs go to an external view intent.
        if (linkURL.endsWith(".pdf", true)) {
            openPDF(linkURL)
        } else if (linkURL.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkURL))
            requireActivity().startActivity(intent)
        }
    }

    private fun openPDF(pdfURL: String?) {
        // A null or empty URL, or a detached fragment, makes this a no-op, so requireActivity
        // below is only reached while an activity is attached.
        if (!TextUtils.isEmpty(pdfURL) && activity != null) {
            val bundle = Bundle()
            // The viewer receives an empty header extra and the URL as the intent data.
            bundle.putString("header", "")
            val intent = Intent(requireActivity().applicationContext, M63PDFUrlViewActivity::class.java)
            intent.data = Uri.parse(pdfURL)
            intent.putExtras(bundle)
            requireActivity().startActivity(intent)
        }
    }
    /**
     * Replaces every occurrence of the given placeholder with yesterday's date. Despite the name,
     * it substitutes the text rather than removing it.
     */
    private fun removeStaticContent(descriptionText : String, removeString: String): String{
        return descriptionText.replace(removeString, getPreviousCalendarDate())
    }
    /**
     * Substitutes both placeholder spellings, so either form in the content works. Each replace
     * calls getPreviousCalendarDate again. It is used only for the accessibility text of the
     * links.
     */
    private fun textLinkContent(content : String) : String{
        return content.replace("{{previousCalendarDate}}", getPreviousCalendarDate())
            .replace("{{previousdate}}", getPreviousCalendarDate())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fundType : String? = arguments?.getString(ARG_FUND_TYPE)
        // The unchecked safe cast yields null when the argument is absent or not a Map. getContent
        // then returns an empty string for every key.
        val content :Map<String,String>? = arguments?.getSerializable(ARG_CONTENT_DATA) as? Map<String, String>

        // Only the two known fund types produce a title, and any other or null fundType leaves it
        // empty. A content value equal to the literal MISSING_CONTENT is replaced by the shared
        // missing-content constant, while an absent key gives an empty title.
        titleText = if(fundType== "IMPORTANT_INFO_TRADE"){
            if(getContent("Hdr_FundsImpInfoTitle", content) == "MISSING_CONTENT") {
                Constants.Content.missingContent
            }
            else{
                getContent("Hdr_FundsImpInfoTitle",content)
            }
        }
        else if(fundType== "IMPORTANT_INFO_STOCK"){
            if(getContent("Hdr_StocksImpInfoTitle", content) == "MISSING_CONTENT") {
                Constants.Content.missingContent
            }
            else{
                getContent("Hdr_StocksImpInfoTitle",content)
            }
        }
        else{
            ""
        }

        descriptionText = if(fundType== "IMPORTANT_INFO_TRADE"){
            if(getContent("Text_FundsImpInfo", content) == "MISSING_CONTENT") {
                Constants.Content.missingContent
            }
            else{
                // The HTML is parsed and flattened to a plain string here. onViewCreated parses
                // the result as HTML again after placeholder substitution.
                HtmlCompat.fromHtml(getContent("Text_FundsImpInfo",content),HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            }

        }
        else if(fundType== "IMPORTANT_INFO_STOCK"){
            if(getContent("Text_StocksImpInfo", content) == "MISSING_CONTENT") {
                Constants.Content.missingContent
            }
            else{
                HtmlCompat.fromHtml(getContent("Text_StocksImpInfo",content),HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            }
        }
        else{
            ""
        }

        // getContent never returns null, so this test only catches an absent or empty key. Unlike
        // the title, it does not compare the value against MISSING_CONTENT.
        buttonText = if(getContent("Btn_GotIt", content).isNullOrEmpty()) { //content management
            Constants.Content.missingContent
        }
        else{
            getContent("Btn_GotIt",content)
        }

        // The disclaimer texts and URLs are resolved only for stock. For trade they keep their
        // empty defaults.
        if(fundType== "IMPORTANT_INFO_STOCK"){
            thirdPartyText = if(getContent("Txt_StocksThirdPartyDisclaimerTitle", content).isNullOrEmpty()) { //content management
                Constants.Content.missingContent
            }
            else{
                getContent("Txt_StocksThirdPartyDisclaimerTitle",content)
            }
            thirdPartyNoticeData = if(getContent("Txt_StocksThirdPartyDisclaimer", content).isNullOrEmpty()) { //content management
                Constants.Content.missingContent
            }
            else{
                getContent("Txt_StocksThirdPartyDisclaimer",content)
            }
            disclaimerOne = if(getContent("Lbl_StocksThirdPartyDisclaimer", content).isNullOrEmpty()) { //content management
                Constants.Content.missingContent
            }
            else{
                getContent("Lbl_StocksThirdPartyDisclaimer",content)
            }

            // Falls back to a single space, which openLink treats as blank and ignores.
            disclaimerOneUrl = if (getContent("Link_StocksThirdPartyDisclaimer", content).isNullOrEmpty()) { //content management
                " "
            } else {
                getContent("Link_StocksThirdPartyDisclaimer",content)
            }

            informationHeader = if(getContent("Txt_AAStocksDisclaimerTitle", content).isNullOrEmpty()) { //content management
                Constants.Content.missingContent
            }
            else{
                getContent("Txt_AAStocksDisclaimerTitle",content)
            }
            disclaimerTwo = if(getContent("Lbl_AAStocksDisclaimer", content).isNullOrEmpty()) { //content management
                Constants.Content.missingContent
            }
            else{
                getContent("Lbl_AAStocksDisclaimer",content)
            }

            // Falls back to an empty string, which openLink likewise ignores.
            disclaimerTwoUrl = if (getContent("Link_AAStocksDisclaimer", content).isNullOrEmpty()) { //content management
                ""
            } else {
                getContent("Link_AAStocksDisclaimer",content)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_important_info_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val flowType = arguments?.getString(ARG_FLOW_TYPE)
        // Any flow type other than TRADE, including null, is reported as the stock page. This name
        // also decides whether the disclaimer section can appear.
        val pageName = if (flowType == "TRADE") "Invest:Mutual Fund Widget" else "Invest:Stock Investment Widget"
        val content :Map<String,String>? = arguments?.getSerializable(ARG_CONTENT_DATA) as? Map<String, String>
        super.onViewCreated(view, savedInstanceState)

        if (::quavitroManager.isInitialized) {
            quavitroManager.trackLinkWithData(
                "preLoginArticlesBanner",
                PreLoginQuaviTroHelper.getInstance().buildViewData("Tooltip Overlay",
                    "Important Information Tooltip Overlay", pageName, "", "",
                    "", "")
            )
        }

       // This frame is the root for most lookups below, and its height is what the layout listener
       // uses to size the sheet.
       val dialogView = view.findViewById<View>(com.renvetro.mobile.framework.ui.R.id.cudialog_frame)

        dialogView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(dialogView, this))

        dropDown = view.findViewById(R.id.dropImageButton)
        title = dialogView.findViewById(R.id.title_text_view)
        thirdPartyLayout = dialogView.findViewById(R.id.third_party_disclaimer_layout)
        description = dialogView.findViewById(com.renvetro.mobile.framework.ui.R.id.description_text_view)
        citiThirdParty = dialogView.findViewById(com.renvetro.mobile.framework.ui.R.id.third_party_disclaimer_title)
        thirdPartyNotice = dialogView.findViewById(com.renvetro.mobile.framework.ui.R.id.third_party_disclaimer_desc)
        informationHdr = dialogView.findViewById(com.renvetro.mobile.framework.ui.R.id.aaa_info_header)
        disclaimerTwoTextLink = dialogView.findViewById(R.id.tag_button_secondary)
        gotItBtn = view.findViewById(R.id.ConfirmButtonBottomSheet)
        disclaimerOneTextLink = dialogView.findViewById(R.id.tag_button)


        description.visibility = View.VISIBLE

            title.visibility = View.VISIBLE
        title.text = titleText
        ViewCompat.setAccessibilityDelegate(title, TitleAccessibilityDelegate())
        // Checks the {{previousCalendarDate}} spelling first and substitutes yesterday's date,
        // then parses the edited text as HTML for display.
        if (descriptionText.contains(("{{previousCalendarDate}}"), ignoreCase = true)) {
            val editedDescription = removeStaticContent(descriptionText, "{{previousCalendarDate}}")
            description.text=HtmlCompat.fromHtml(editedDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        else if (descriptionText.contains(("{{previousdate}}"), ignoreCase = true)) {
            val editedDescription = removeStaticContent(descriptionText, "{{previousdate}}")
            description.text=HtmlCompat.fromHtml(editedDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            description.text=HtmlCompat.fromHtml(descriptionText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        dropDown.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.citi_basic_navigation_exit_cross))
        // The close icon and the Got it button both log a click and then dismiss. The icon reports
        // Down Chevron, while the button reports its own label text.
        dropDown.setOnClickListener {
            if (::quavitroManager.isInitialized) {
                quavitroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().buildClickData("Down Chevron", "Tooltip Overlay",
                        pageName, "Important Information Tooltip Overlay", "",
                        "", "")
                )
            }
            dismiss()
        }

        gotItBtn.buttonLabel = buttonText
        gotItBtn.setLabelRoleText(resources.getString(R.string.cta_role_button_text))
        gotItBtn.setOnClickListener {
            if (::quavitroManager.isInitialized) {
                quavitroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().buildClickData(buttonText, "Tooltip Overlay", pageName,
                        "Important Information Tooltip Overlay", "",
                        "", "")
                )
            }
            dismiss()
        }
        // The section is made visible only when the configured country code matches the compared
        // value and the page is not the mutual fund page. Because pageName comes from flowType, a
        // stock fundType with the TRADE flow keeps the section hidden.
        if (AppConfigHelper.getCurrentCountryCode().equals("", ignoreCase = true) && pageName != "Invest:Mutual Fund Widget") {
                   thirdPartyLayout.visibility = View.VISIBLE
            citiThirdParty.text = thirdPartyText
            thirdPartyNotice.text = HtmlCompat.fromHtml(thirdPartyNoticeData, HtmlCompat.FROM_HTML_MODE_LEGACY)
            disclaimerOneTextLink.setTextLinkText(disclaimerOne, true)
            disclaimerOneTextLink.setIconSmallStyle("LEFT")
            disclaimerOneTextLink.setIcon(R.drawable.citi_basic_navigation_arrow)
            // The spoken text comes from the raw content value with its placeholders replaced. The
            // visible label instead uses disclaimerOne as resolved in onCreate, which may be the
            // missing-content constant.
            disclaimerOneTextLink.setTextLinkAccessibility(false, disclaimerOneTextLink, "", "", textLinkContent(getContent("Lbl_StocksThirdPartyDisclaimer",content)), TextLinkState.DefaultView, "Link")
            // Reads the URL field set in onCreate at tap time, so a blank fallback URL makes the
            // tap do nothing.
            disclaimerOneTextLink.setTextLinkClickListener {
                openLink(disclaimerOneUrl)
            }
            informationHdr.text=informationHeader
            disclaimerTwoTextLink.setTextLinkText(disclaimerTwo, true)
            disclaimerTwoTextLink.setIconSmallStyle("LEFT")
            disclaimerTwoTextLink.setIcon(R.drawable.citi_basic_navigation_arrow)
            disclaimerTwoTextLink.setTextLinkAccessibility(false, disclaimerTwoTextLink, "", "", textLinkContent(getContent("Lbl_AAStocksDisclaimer",content)), TextLinkState.DefaultView, "Link")
            disclaimerTwoTextLink.setTextLinkClickListener {
                openLink(disclaimerTwoUrl)
            }
        }
    }

    /**
     * Returns the value for the key, or an empty string when the map is null, the key is absent or
     * the value is empty, so it never returns null. The catch also turns any exception from the
     * lookup into an empty string.
     */
    fun getContent(key : String, contentData: Map<String,String>?): String{
        var content = ""
        try {
            content = contentData?.get(key).let {
                if(it.isNullOrEmpty()) ""
                else it
            }
        } catch (exp :java.lang.Exception){}

        return content
    }
}

/** Once the sheet is laid out, sizes it to its content (expanded when taller than the screen's threshold). */
private class LayoutListener(
    private val dialogView: View,
    private val fragment: CuBottomSheetDialogFragment
) : android.view.ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes the sizing run once, on the first layout pass, and not on
        // later layouts.
        dialogView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Without a dialog or its material sheet view there is nothing to size, so it returns
        // early.
        val sheet = fragment.dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet)
        // Passes the measured frame height and the display height in pixels to the base fragment,
        // which decides how the sheet behaves.
        fragment.adjustBottomSheetBehavior(behavior, dialogView.height, dialogView.resources.displayMetrics.heightPixels)
    }
}

/** Announces the sheet's title as a heading. */
private class TitleAccessibilityDelegate : androidx.core.view.AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat
    ) {
        // The super call keeps the default node info, so only the heading flag is added on top.
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isHeading = true
    }
}
