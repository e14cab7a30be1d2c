/*
 * Renders one colored label whose look is chosen by a type key: the view inflates its own child
 * layout, stores a type and a text, and paints either a "global" or a "segment" container with
 * that text. The XML constructor reads attributes and waits for the framework's onFinishInflate,
 * while the code-only constructor calls onFinishInflate itself with empty values. onFinishInflate
 * binds the lateinit child views and passes the stored type and text to setCuTag, which picks
 * colors in setTagType and the target TextView in setTagtext. The setters that reach the child
 * views throw if called before onFinishInflate has bound them.
 */
package com.renvetro.mobile.framework.ui.cpb.culabel

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager

class CuTags : FrameLayout {

    private lateinit var parentTagFL: FrameLayout
    private lateinit var globalParentTagFL: FrameLayout
    private lateinit var segmentParentTagFL: FrameLayout
    private lateinit var globalTagsTextview: TextView
    private lateinit var segmentTagsTextview: TextView

    private var sgTxtBg = 0
    private var sgTagBg = 0
    /**
     * Current type key, read by setTagtext to choose a TextView. A missing XML attribute leaves it
     * as the text "null" (toString on a null String), which matches no key.
     */
    private var type = ""
    private var keepPadding = false

    /**
     * Last value applied by setTagAllCaps; it starts true, so a first call with true returns early
     * and leaves both text views untouched.
     */
    private var isAllCaps:Boolean = true


    /**
     * Text last given by attributes or setCuTag; it is also the fallback content description.
     */
    private var tagText = ""
    fun getTagText() = tagText


    /**
     * No attributes are read here, so type and tagText stay empty; onFinishInflate is called
     * directly to bind the child views, and the empty type matches no theme.
     */
    constructor(context: Context): super(context) {
        initializeViews(context)
        onFinishInflate()
    }

    /**
     * Attributes are stored now and applied when the framework calls onFinishInflate, after the
     * child views exist.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initializeViews(context)
        readAttributes(context, attrs)
    }

    private fun getTagContentDesc(): String{
        return  getTagText()
    }

    private fun initializeViews(context: Context) {
        val infService = Context.LAYOUT_INFLATER_SERVICE
        val li = context.getSystemService(infService) as LayoutInflater
        // Attaching to this view lets the findViewById calls in onFinishInflate resolve the child
        // ids.
        li.inflate(AppResources.layout.citi_layout_cu_tags, this, true)

    }

    private fun readAttributes(ctx: Context, attrs: AttributeSet){
        // Any exception is printed and the fields keep the values set before it; tagText falls
        // back to "" and the colors to 0 when absent.
        try {
            val tup: TypedArray = ctx.theme.obtainStyledAttributes(attrs, AppResources.styleable.CuTags, 0, 0)

            type = tup.getString(AppResources.styleable.CuTags_cuTagtype).toString()
            tagText = tup.getString(AppResources.styleable.CuTags_cuTagText) ?: ""
            sgTagBg = tup.getColor(AppResources.styleable.CuTags_cuTagBgColor,0)
            sgTxtBg = tup.getColor(AppResources.styleable.CuTags_cuTagTextColor,0)
            keepPadding = tup.getBoolean(AppResources.styleable.CuTags_cuTagTextPaddingTop,false)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes color resource ids, not color values, and resolves them through resources; the
     * background is applied as a tint on the global container.
     */
    private fun setGlobalTagTheme(bgColor: Int, textcolor: Int) {
        globalParentTagFL.backgroundTintList = resources.getColorStateList(bgColor)
        globalParentTagFL.visibility = View.VISIBLE
        globalTagsTextview.visibility = View.VISIBLE
        globalTagsTextview.setTextColor(resources.getColor(textcolor))
    }

    /**
     * Sets no colors, so the segment container keeps the look it was inflated with.
     */
    private fun setSegmentTag() {
        segmentParentTagFL.visibility = View.VISIBLE
        segmentTagsTextview.visibility = View.VISIBLE
    }

    /**
     * Keys match exactly and case-sensitively; "TIME_SENSITIVE" gives the timesensitive colors,
     * while "time_sensitive", "" or "null" change nothing. Every Segment_ key also uses the global
     * container; only SEGMENT uses the segment one.
     */
    private fun setTagType(type : String) {
        when (type) {

            global_Positive -> setGlobalTagTheme(AppResources.color.global_Positive_bg,AppResources.color.global_Positive_tv)
            global_Negative -> setGlobalTagTheme(AppResources.color.global_Negative_bg,AppResources.color.global_Negative_tv)
            global_Promotion -> setGlobalTagTheme(AppResources.color.global_Promotion_bg, AppResources.color.global_Promotion_tv)
            global_Time_sensitive -> setGlobalTagTheme(AppResources.color.global_Time_sensitive_bg, AppResources.color.global_Time_sensitive_tv)
            global_newitem -> setGlobalTagTheme(AppResources.color.global_newitem_bg, AppResources.color.global_newitem_tv)
            global_Recommendation -> setGlobalTagTheme(AppResources.color.global_Recommendation_bg, AppResources.color.global_Recommendation_tv)
            global_Neutral -> setGlobalTagTheme(AppResources.color.global_Neutral_bg, AppResources.color.global_Neutral_tv)

            TIMESENSITIVE -> setGlobalTagTheme(AppResources.color.citi_tags_timesensitive, AppResources.color.citi_tags_timesensitive_text)
            NEW -> setGlobalTagTheme(AppResources.color.citi_tags_new_tag, AppResources.color.citi_tags_new_tag_text)

            POSITIVE -> setGlobalTagTheme(AppResources.color.citi_tags_positive, AppResources.color.citi_tags_positive_text)

            NEGATIVE -> setGlobalTagTheme(AppResources.color.citi_tags_negative, AppResources.color.citi_tags_negative_text)

            RECOMMENDATION -> setGlobalTagTheme(AppResources.color.citi_tags_recommendation, AppResources.color.citi_tags_recommendation_text)

            NEUTRAL -> setGlobalTagTheme(AppResources.color.citi_tags_neutral, AppResources.color.citi_tags_neutral_text)

            NEWS -> setGlobalTagTheme(AppResources.color.citi_tags_news, AppResources.color.citi_tags_news_text)

            PROMOTION -> setGlobalTagTheme(AppResources.color.citi_tags_promotion, AppResources.color.citi_tags_promotion_text)

            NOTIFICATION -> setGlobalTagTheme(AppResources.color.citi_tags_notification, AppResources.color.citi_tags_notification_text)

            //Segment Data
            Segment_CP -> setGlobalTagTheme(AppResources.color.Segment_CP_bg,AppResources.color.Segment_CP_tv)
            Segment_CG -> setGlobalTagTheme(AppResources.color.Segment_CG_bg,AppResources.color.Segment_CG_tv)
            Segment_CB -> setGlobalTagTheme(AppResources.color.Segment_CB_bg,AppResources.color.Segment_CB_tv)
            Segment_CPC -> setGlobalTagTheme(AppResources.color.Segment_CPC_bg,AppResources.color.Segment_CPC_tv)
            Segment_CPB -> setGlobalTagTheme(AppResources.color.Segment_CPB_bg,AppResources.color.Segment_CPB_tv)
            Segment_C_plus -> setGlobalTagTheme(AppResources.color.Segment_C_plus_bg,AppResources.color.Segment_C_plus_tv)

            SEGMENT -> setSegmentTag()
        }
    }

    private fun setTagtext(text : String) {
        // Only the exact SEGMENT key writes to the segment TextView; all other keys, including
        // Segment_CP and unknown ones, write to the global TextView.
        if (type == SEGMENT) {
            segmentTagsTextview.text = text
        } else {
            globalTagsTextview.text = text
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // These lookups must finish before setCuTag below, which reads the lateinit view fields.
        parentTagFL = findViewById(AppResources.ViewIds.tagParentFL)
        globalParentTagFL = findViewById(AppResources.ViewIds.globalTagParentFL)
        segmentParentTagFL = findViewById(AppResources.ViewIds.segmentTagParentFL)

        globalTagsTextview = findViewById(AppResources.ViewIds.globalTag_textview)
        segmentTagsTextview = findViewById(AppResources.ViewIds.segmentTag_textview)
        setCuTag(type,tagText)
        // Matches the focusable state that setTagsImportantForAccessibility(true) restores.
        parentTagFL.isFocusable=true
    }

    /*
    * setCuTag : To initialize the Tag
    * @param tagInputType Type of Tag
    * @param tagInputText Text to be displayed in the TAg
    */
    fun setCuTag(tagInputType: String, tagInputText: String){
        // type is stored first because setTagtext branches on the field, not on the argument.
        this.type = tagInputType
        this.tagText = tagInputText
        setTagType(tagInputType)
        setTagtext(tagText)
        // setPadding replaces all four sides, so left, right and bottom become 0 while the top
        // gets size2dp; repeated calls give the same result.
        if(keepPadding) {
            segmentTagsTextview.setPadding(0,resources.getDimensionPixelSize(AppResources.dimen.size2dp),0,0)
            globalTagsTextview.setPadding(0,resources.getDimensionPixelSize(AppResources.dimen.size2dp),0,0)
        }
    }

    fun setTagAllCaps(allCaps:Boolean = true){
        if(isAllCaps == allCaps) return
        isAllCaps = allCaps

        globalTagsTextview.setAllCaps(allCaps)
        segmentTagsTextview.setAllCaps(allCaps)
    }

    /*
         * setTagContentdesc : To set the Content Description of  Tag text
         * @param contentDesc Content Description to be set to tag Text
         */
    fun setTagContentdesc(contentDesc : String){
        // Falls back to the tag text when the given description is null or empty, or when
        // AccessibilityManager.getAccessibilityEnabled() returns false; with tagText "NEW" and
        // contentDesc "", the description becomes "NEW". It is attached to the inner container,
        // not to this view.
        if (TextUtils.isEmpty(contentDesc) || !AccessibilityManager.getAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoContentDesc(parentTagFL, getTagContentDesc());
        } else {
            AccessibilityManager.addAccessInfoContentDesc(parentTagFL, contentDesc);
        }

    }

    /*
	 * setTagsImportantForAccessibility : to set the TAGs are important for accessibility
	 * @param value Boolean to set TAGs are important for accessibility.
	 */
    fun setTagsImportantForAccessibility(value: Boolean){
        // Importance is set on this outer view but focusability on the inner container, so both
        // change together.
        if (value) {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            parentTagFL.isFocusable = true
        } else {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            parentTagFL.isFocusable = false
        }
    }



    /**
     * The string values, not the constant names, are what setTagType compares; TIMESENSITIVE holds
     * "TIME_SENSITIVE".
     */
    companion object {
        const val SEGMENT = "SEGMENT"

        const val TIMESENSITIVE = "TIME_SENSITIVE"
        const val NEW = "NEW"

        const val global_Negative = "global_Negative"
        const val global_Promotion = "global_Promotion"
        const val global_Time_sensitive = "global_Time_sensitive"
        const val global_Recommendation = "global_Recommendation"
        const val global_newitem = "global_newitem"
        const val global_Positive = "global_Positive"
        const val global_Neutral = "global_Neutral"

        const val POSITIVE = "POSITIVE"
        const val NEGATIVE = "NEGATIVE"
        const val RECOMMENDATION = "RECOMMENDATION"
        const val NEUTRAL = "NEUTRAL"
        const val NEWS = "NEWS"
        const val PROMOTION = "PROMOTION"
        const val NOTIFICATION = "NOTIFICATION"

        const val Segment_CP = "Segment_CP"
        const val Segment_CG = "Segment_CG"
        const val Segment_CB = "Segment_CB"
        const val Segment_CPC = "Segment_CPC"
        const val Segment_CPB = "Segment_CPB"
        const val Segment_C_plus = "Segment_C_plus"
    }
}
