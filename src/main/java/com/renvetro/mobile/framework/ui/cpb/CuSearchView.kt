/*
 * Builds a themed search bar inside a ConstraintLayout. It has three looks: a resting display (a
 * text view and an optional tertiary filter button), a focused editing layout (an edit text, a
 * close icon and a cancel text link), and a shimmer placeholder. Callers usually go through
 * showSearchEnableView or resetSearchView. These store the texts, roles and images in fields,
 * render the resting look and wire a tap that moves to the focused look; the keyboard's done or
 * search action, or the cancel link, brings it back. Drawables, tints and backgrounds are chosen
 * from the theme name ThemeManager reports together with the grey or white SearchBackground. Some
 * readers rely on earlier writes: getSearchBg, getSearchTextData and getSearchedData read lateinit
 * fields, and getTertiaryImage force-unwraps a nullable one, so the matching setter must have run
 * first.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer.ContextUtils
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.KeyboardListener
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * Custom search widget. The JvmOverloads constructor lets it be inflated from XML with or without
 * a style. The constructor inflates the child layout before reading styled attributes, so every
 * lateinit view reference is bound before any public method can be called.
 */
class CuSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Sentinel that getTertiaryButtonText returns when no tertiary text is stored. showSearchBox
     * compares against it to decide whether the tertiary button is shown, so a stored text spelled
     * exactly like this sentinel is treated as no text.
     */
    private val DEFAULT = "DEFAULT"
    /**
     * Left search icon. It starts from the searchViewBg attribute and is replaced by
     * searchIconLeft whenever a caller passes an icon.
     */
    private var searchIconDrawable: Drawable? = null
    private var searchViewText: String? = null
    /**
     * The color fields below are filled in init with getColor and a default of 0, so after
     * construction they are never null, even though they are typed Int?.
     */
    private var searchViewInitialTextColor: Int? = null
    private var searchViewFinalTextColor: Int? = null
    private var clearIconDrawable: Drawable? = null
    private var cancelTextString: String? = null
    private var textCursorDrawable: Int? = null
    /**
     * Hint color used by searchBoxBg when the background is GREYBG. Its white-background
     * counterpart is whiteBgHintTextColor.
     */
    private var greyBgHintTextColor: Int? = null
    private var leftIconTint: Int? = null
    private var searchBoxWhiteBackgroundColor: Int? = null
    private var searchBoxFocusedWhiteBackgroundColor: Int? = null
    private var searchBoxFocusedStrokeWhiteBgColor: Int? = null
    private var whiteBgHintTextColor: Int? = null
    private var searchBoxShimmerGreyBgColor: Int? = null

    private lateinit var searchTextLL: ConstraintLayout
    private lateinit var searchIconView: ImageView
    private lateinit var textLink: CUTextLink
    /**
     * Internal rather than private, so other code in the same module can reach the close-icon
     * container directly as well as through getCloseIconLayout.
     */
    internal lateinit var closeIconLL: RelativeLayout
    private lateinit var mainSearchView: ConstraintLayout
    private lateinit var searchEnableLL: ConstraintLayout
    private lateinit var rightView: ConstraintLayout
    private lateinit var filterTertiary: CUTertiaryButton
    /**
     * Current background variant. It is set only by setSearchBg, and getSearchBg throws
     * UninitializedPropertyAccessException if it is read before then. showTertiaryButton and
     * onSearchTextChangeListener both read it.
     */
    private lateinit var searchBackgroundColor: SearchBackground
    private lateinit var shimmerLL: ConstraintLayout
    private lateinit var shimmerRight: CitiShimmerLayout
    private lateinit var searchIconShimmer: ImageView
    private lateinit var searchBoxShimmer: ImageView
    private lateinit var shimmerSearch: CitiShimmerLayout
    private lateinit var rightViewShimmer: ConstraintLayout
    private lateinit var searchTextShimmerLL: ConstraintLayout
    private lateinit var closeIconView: ImageView
    private lateinit var searchLL: ConstraintLayout
    private lateinit var searchIconLL: RelativeLayout
    private lateinit var searchTextView: TextView
    /**
     * Public so callers can work with the edit text directly; getSearchViewEditText and
     * searchedData return the same instance.
     */
    lateinit var searchEditText: CitiMenuDisabledEditText
    private lateinit var filterIconShimmer: ImageView
    private lateinit var filterButtonShimmer: ImageView
    private lateinit var filterShimmerLL: ConstraintLayout
    /**
     * Resting-state label remembered for the cancel link's restore path. It is written only when
     * showSearchEnableView receives a non-empty text, and getSearchTextData throws until that has
     * happened.
     */
    private lateinit var searchText: String
    /**
     * Icon for the tertiary filter button. getTertiaryImage force-unwraps it, so it must be set
     * through a caller argument before showTertiaryButton runs.
     */
    private var tertiaryImage: Drawable? = null
    private var tertiaryButtonText: String? = null
    private var closeIconContent: String? = null
    private var searchTapAnnounce: String? = null
    private var closeIconRole: String? = null
    private var tertiaryTextRole: String? = null
    private var onSearchTextChangeWatcher: OnSearchTextChangeWatcher? = null
    /**
     * Last committed search text, written by the keyboard action handler through setSearchedData.
     * Reading it with getSearchedData before any commit throws, because the field is lateinit.
     */
    private lateinit var result:String

    init {
        // Inflation must come first: the attribute values read next are only stored, but every
        // view field used by later calls is bound here.
        initView(context)

        // attrs may be null when the view is built in code; obtainStyledAttributes then yields an
        // array whose getters return the defaults given below.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CUSearchView, 0, 0
        )
        try {
            // getDrawable and getString return null when the attribute is absent. The getColor
            // calls fall back to 0, a fully transparent color.
            searchIconDrawable = typedArray.getDrawable(R.styleable.CUSearchView_searchViewBg)
            searchViewText = typedArray.getString(R.styleable.CUSearchView_searchViewText)
            searchViewInitialTextColor = typedArray.getColor(R.styleable.CUSearchView_searchViewInitialTextColor, 0)
            searchViewFinalTextColor = typedArray.getColor(R.styleable.CUSearchView_searchViewFinalTextColor, 0)
            clearIconDrawable = typedArray.getDrawable(R.styleable.CUSearchView_clearViewIconRes)
            cancelTextString = typedArray.getString(R.styleable.CUSearchView_cancelViewText)
            textCursorDrawable = typedArray.getColor(R.styleable.CUSearchView_searchViewCursorColor, 0)
            greyBgHintTextColor = typedArray.getColor(R.styleable.CUSearchView_searchViewHintTextColor, 0)
            leftIconTint = typedArray.getColor(R.styleable.CUSearchView_searchIconTint, 0)
            searchBoxWhiteBackgroundColor = typedArray.getColor(R.styleable.CUSearchView_searchBoxWhiteBg, 0)
            searchBoxFocusedWhiteBackgroundColor = typedArray.getColor(R.styleable.CUSearchView_searchBoxFocusedWhiteBg, 0)
            searchBoxFocusedStrokeWhiteBgColor = typedArray.getColor(R.styleable.CUSearchView_searchBoxFocusedStrokeWhiteBg, 0)
            whiteBgHintTextColor = typedArray.getColor(R.styleable.CUSearchView_whiteBgSearchHintTextColor, 0)
            searchBoxShimmerGreyBgColor = typedArray.getColor(R.styleable.CUSearchView_searchBoxShimmerGreyBg, 0)
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if one of the reads
            // throws.
            typedArray.recycle()
        }
    }

    private fun initView(context: Context) {
        // The layout is inflated with this view as root and attached to it, so the inflated
        // children become children of this ConstraintLayout. findViewById then searches that tree.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.cu_search_view, this, true)

        // Each lookup must match an id in cu_search_view with a compatible view type. A missing id
        // leaves null in a non-null lateinit field and fails on assignment, during construction.
        mainSearchView = findViewById(R.id.mainSearchView)
        searchLL = findViewById(R.id.searchLL)
        searchEnableLL = findViewById(R.id.searchEnableLL)
        filterTertiary = findViewById(R.id.filterTertiary)
        searchTextLL = findViewById(R.id.searchTextLL)
        searchIconLL = findViewById(R.id.searchIconLL)
        searchIconView = findViewById(R.id.searchIconView)
        searchTextView = findViewById(R.id.searchTextView)
        textLink = findViewById(R.id.textLink)
        closeIconLL = findViewById(R.id.closeIconLL)
        closeIconView = findViewById(R.id.closeIconView)
        rightView = findViewById(R.id.rightView)
        searchEditText = findViewById(R.id.searchEditText)
        shimmerLL = findViewById(R.id.shimmerLL)
        shimmerRight = findViewById(R.id.shimmerRight)
        searchIconShimmer = findViewById(R.id.searchIconShimmer)
        searchBoxShimmer = findViewById(R.id.searchBoxShimmer)
        shimmerSearch = findViewById(R.id.shimmerSearch)
        filterIconShimmer = findViewById(R.id.filterIconShimmer)
        filterButtonShimmer = findViewById(R.id.filterButtonShimmer)
        rightViewShimmer = findViewById(R.id.rightViewShimmer)
        searchTextShimmerLL = findViewById(R.id.searchTextShimmerLL)
        filterShimmerLL = findViewById(R.id.filterShimmerLL)
    }

    /**
     * Configures and styles the tertiary filter button. content serves both as the accessibility
     * role text and as the toast message shown when no click listener is given.
     */
    fun showTertiaryButton(text : String, content : String, style: TERTIARY_STYLE, tertiaryClickListener: OnClickListener?){
        val layoutParams: ViewGroup.LayoutParams = filterTertiary.layoutParams
        // Fixes the button height at 44dp converted to pixels; the button keeps the width from its
        // existing layout params.
        layoutParams.height = DisplayUtils.dpToPx(context, 44f) // Set the desired height
        filterTertiary.layoutParams = layoutParams

        // getSearchBg throws if setSearchBg has not run yet, so callers such as showSearchBox must
        // come after a background is stored.
        if(getSearchBg() == SearchBackground.GREYBG) {
            filterTertiary.setWhiteBackground()
        }
        // getTertiaryImage force-unwraps the stored drawable, so this line throws a
        // NullPointerException when no tertiary image has been supplied earlier.
        filterTertiary.setLeftIconVisible(getTertiaryImage(),text)
        if (AccessibilityManager.accessibilityEnabled) {
            filterTertiary.setLabelRoleText(content)
        }
        // A non-null listener replaces the default. Without one, a tap shows content in a long
        // toast, so the button always reacts to taps.
        if(tertiaryClickListener != null){
            filterTertiary.setOnClickListener(tertiaryClickListener)
        } else {
            filterTertiary.setOnClickListener {
                Toast.makeText(context, content, Toast.LENGTH_LONG).show()
            }
        }
        // The when covers both TERTIARY_STYLE values shown, and the style is applied last, after
        // the icon, text and listener.
        when(style){
            TERTIARY_STYLE.LARGE -> filterTertiary.setStyleLarge()
            TERTIARY_STYLE.SMALL -> filterTertiary.setStyleSmall()
        }
    }

    /**
     * Runs after each edit through the text watcher. setTextAppearance re-applies the style's text
     * attributes, font included, so the typeface is set afterwards to override it. Text that is
     * empty after trimming gets the regular font: "  " stays regular, while " a" turns bold.
     */
    private fun afterTextDataChange() : String{
        searchEditText.setTextAppearance(R.style.citiSelectionEditTextSearch)
        if (searchEditText.text.toString().trim().isNotEmpty()){
            searchEditText.typeface = ResourcesCompat.getFont(this.context, R.font.citiinterstatebold)
        }else{
            searchEditText.typeface = ResourcesCompat.getFont(this.context, R.font.citiinterstateregular)
        }
        return searchEditText.toString()
    }

    /**
     * Runs before each edit. It re-applies the search text style and turns off the extra font
     * padding, so the field's metrics are the same before and after the change.
     */
    private fun beforeTextDataChange(){
        searchEditText.setTextAppearance(R.style.citiSelectionEditTextSearch)
        searchEditText.includeFontPadding = false
    }

    /**
     * Runs during each edit. It switches the left icon to its Typing tint and recolors the resting
     * text view, then drops font padding and sets a 10 pixel top padding on the edit text. The
     * padding is raw pixels, not dp.
     */
    private fun changeText(s: CharSequence, start: Int, before: Int, count: Int): String {

        setLeftIconTint(SearchState.Typing)
        changeFontColor()
        searchEditText.includeFontPadding = false
        searchEditText.setPadding(0,10,0,0)
        return s.toString()
    }
    private fun changeFontColor() {
        // Resolves the searchViewFinalTextColor theme attribute to a resource id and loads that
        // color. The attribute must point to a color resource; a literal color leaves resourceId
        // at 0, and getColor then throws.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.searchViewFinalTextColor, typedValue, true)
        val color = context.getColor(typedValue.resourceId)
        searchTextView.setTextColor(color)
    }

    private fun setButtonRole(buttonRole: String) {
        tertiaryTextRole = buttonRole
    }

    private fun setSearchTextData(searchText: String) {
        this.searchText = searchText
    }

    /**
     * Besides recording the variant, GREYBG adds the elevation shadow to the text container.
     * Switching to WHITEBG does not remove a shadow that an earlier GREYBG call added.
     */
    private fun setSearchBg(background: SearchBackground) {
        searchBackgroundColor = background
        if (background == SearchBackground.GREYBG) {
            addCustomShadow()
        }
    }

    private fun getSearchBg(): SearchBackground {
        return searchBackgroundColor
    }

    private fun setTertiaryImage(tertiaryImage: Drawable?) {
        this.tertiaryImage = tertiaryImage
    }

    private fun setTertiaryButtonText(tertiaryText: String?) {
        this.tertiaryButtonText = tertiaryText
    }

    /**
     * Maps both null and "" to DEFAULT, so this getter never returns an empty string.
     */
    private fun getTertiaryButtonText(): String {
        if(this.tertiaryButtonText.isNullOrEmpty()){
            return DEFAULT
        }
        return tertiaryButtonText!!
    }

    private fun getTertiaryTextRole(): String {
        // Turns a missing role into "". Callers that check isNullOrEmpty on the result are
        // therefore testing only for empty.
        return tertiaryTextRole ?: ""
    }

    private fun getTertiaryImage(): Drawable {
        return tertiaryImage!!
    }

    /**
     * Lets children draw outside their bounds and padding, so the shadow is not clipped. It then
     * gives the text container 24 of elevation, with black at 5% alpha for both the spot and the
     * ambient shadow colors.
     */
    private fun addCustomShadow() {
        setClipChildren(false)
        setClipToPadding(false)
        searchTextLL.elevation = 24f // Adjust the elevation value as needed
        val shadowColor =  ShadowUtils.getColorWithAlpha(resources.getColor(R.color.citiBlack), 0.05f)
        searchTextLL.outlineSpotShadowColor = shadowColor
        searchTextLL.outlineAmbientShadowColor = shadowColor
    }

    /**
     * Shimmer counterpart of addCustomShadow. It uses the same 24 elevation and 5% black shadow on
     * both shimmer blocks, but leaves the clipping flags alone.
     */
    private fun addCustomShadowToShimmer() {
        searchTextShimmerLL.elevation = 24f // Adjust the elevation value as needed
        rightViewShimmer.elevation = 24f
        val shadowColor = ShadowUtils.getColorWithAlpha(resources.getColor(R.color.citiBlack), 0.05f)
        searchTextShimmerLL.outlineSpotShadowColor = shadowColor
        searchTextShimmerLL.outlineAmbientShadowColor = shadowColor
        rightViewShimmer.outlineSpotShadowColor = shadowColor
        rightViewShimmer.outlineAmbientShadowColor = shadowColor
    }

    /**
     * Returns the last resting-state text, either from the searchViewText attribute or from the
     * latest showSearchBar or showSearchBox call.
     */
    fun getSearchViewText(): String? {
        return searchViewText
    }

    fun setSearchViewText(searchViewText: String?) {
        this.searchViewText = searchViewText
    }

    fun getSearchViewLayout(): ConstraintLayout {
        return mainSearchView
    }

    fun getSearchViewEditText() : CitiMenuDisabledEditText{
        return searchEditText
    }

    fun getCloseIconLayout() : RelativeLayout{
        return closeIconLL
    }

    fun getSearchEditLayout() : ConstraintLayout{
        return searchTextLL
    }

    fun setInputType(inputType: Int) {
        searchEditText.inputType = inputType
    }

    /**
     * Throws UninitializedPropertyAccessException until setSearchedData has run once, for example
     * through the keyboard done or search action.
     */
    fun getSearchedData() : String{
        return result.toString()
    }

    fun setSearchedData(result : String) {
        this.result = result
    }

    /**
     * Moves to the focused editing layout without the cancel link or close-icon handling that
     * onSearchBoxClick does. The tap handler in showSearchEnableView's focused-view mode uses it.
     */
    private fun onEnableViewClick(
        hint: String,
        showLeftIcon: Boolean,
        searchIcon: Drawable?,
        background: SearchBackground
    ) {
        // Storing the background first matters: the text watcher installed at the end reads
        // getSearchBg to decide on the shadow.
        setSearchBg(background)
        searchTextView.visibility = GONE
        searchEditText.visibility = VISIBLE
        searchEditText.hint = hint
        searchEditText.isEnabled = true

        // GREYBG has one fixed focused drawable; WHITEBG depends on the theme, and an unlisted
        // theme keeps the current background.
        when (background) {
            SearchBackground.GREYBG -> {
                searchTextLL.setBackgroundResource(R.drawable.search_grey_focused_bg)
            }

            SearchBackground.WHITEBG -> {
                searchWhiteBgFocusedColor()
            }
        }
        // The left icon changes only when it is requested and a drawable is given; otherwise the
        // icon and its tint stay as they are.
        if (showLeftIcon && searchIcon != null) {
            searchIconLeft(searchIcon, SearchState.Focused)
        }
        // Replaces the text watcher attached by an earlier call.
        onSearchTextChangeListener()
    }

    /**
     * Stores the icon, shows it and applies the tint for the given state. Because it runs after
     * the image is set, the theme tint always covers the new drawable.
     */
    private fun searchIconLeft(searchIcon: Drawable, state: SearchState) {
        searchIconDrawable = searchIcon
        searchIconView.setImageDrawable(searchIcon)
        setLeftIconTint(state)
    }

    private fun searchWhiteBgFocusedColor() {
        // The cast throws ClassCastException if the context helper returns something other than an
        // Activity. A null theme name, or one not listed below, leaves the background unchanged.
        val currentThemeLocal =
            ThemeManager.getCurrentTheme(ContextUtils.getActivityContext(context) as Activity)
        if (currentThemeLocal != null) {
            when (currentThemeLocal) {

                "THEME_CITI_PLUS", "THEME_CITI_PLUS_NO_ACTTIONBAR" -> {
                    searchTextLL.setBackgroundResource(R.drawable.search_box_focus_white_bg_cplus)
                }

                "THEME_CITI_CPC", "THEME_CITI_CPC_NO_ACTTIONBAR" -> {
                    searchTextLL.setBackgroundResource(R.drawable.search_box_focus_white_bg_cpc)
                }

                "THEME_CITI_BLUE", "THEME_CITI_GOLD", "THEME_CITI_GOLD_NO_ACTTIONBAR", "THEME_CITI_PRIORITY_NO_ACTTIONBAR", "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR", "THEME_CITI_BLUE_NO_ACTTIONBAR", "THEME_CITI_PRIORITY", "THEME_CITI_PRIVATEBANK" -> {
                    searchTextLL.setBackgroundResource(R.drawable.search_box_focus_white_bg_cb)
                }

                else -> {}
            }
        }
    }

    /**
     * Resting backgrounds deliberately contrast with the variant: GREYBG shows a white box and
     * WHITEBG a grey one. The force-unwrapped hint colors cannot be null, because init always
     * assigns them.
     */
    private fun searchBoxBg(background: SearchBackground) {
        if (background == SearchBackground.GREYBG) {
            searchTextLL.setBackgroundResource(R.drawable.search_white)
            searchTextView.setHintTextColor(this.greyBgHintTextColor!!)
        } else if (background == SearchBackground.WHITEBG) {
            searchTextLL.setBackgroundResource(R.drawable.search_grey)
            searchTextView.setHintTextColor(this.whiteBgHintTextColor!!)
        }
    }

    /**
     * Takes two drawable resource ids: the first is for the filter shimmer block, the second for
     * the search box shimmer block.
     */
    private fun shimmerBackgroundColor(rightView: Int, searchLayout: Int) {
        rightViewShimmer.setBackgroundResource(rightView)
        searchTextShimmerLL.setBackgroundResource(searchLayout)
    }

    /**
     * Shows or hides the right-hand container together with the tertiary button. GONE removes both
     * from the layout, so the search box can take the freed width.
     */
    private fun showTertiaryLL(showTertiaryLL: Boolean) {
        if (showTertiaryLL) {
            rightView.visibility = VISIBLE
            filterTertiary.visibility = VISIBLE
        } else {
            rightView.visibility = GONE
            filterTertiary.visibility = GONE
        }
    }

    /**
     * Leaves the focused layout: restores the resting background and hint color, and hides the
     * cancel link, close icon and edit text. It does not show the resting text view; showSearchBox
     * or showSearchBar does that next.
     */
    fun removeFocusedView(background: SearchBackground) {
        searchBoxBg(background)
        textLink.visibility = GONE
        closeIconLL.visibility = GONE
        closeIconView.visibility = GONE
        searchEditText.visibility = GONE
        // With accessibility on, a focus event is sent from the text container so the screen
        // reader follows the switch back to the resting box.
        if(AccessibilityManager.accessibilityEnabled){
            searchTextLL.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Lighter variant of showSearchBox, used by the cancel link restore. Bold also enables font
     * padding and the final text color; non-bold keeps whatever typeface and color the view
     * already has. The tint is always reset to Enable.
     */
    private fun showSearchBar(searchViewText: String, showBold: Boolean) {
        this.searchViewText = searchViewText
        searchTextView.visibility = VISIBLE
        searchTextView.text = this.searchViewText
        if (showBold) {
            searchTextView.typeface =
                ResourcesCompat.getFont(this.context, R.font.citiinterstatebold)
            searchTextView.includeFontPadding = true
            changeFontColor()
        }
        setLeftIconTint(SearchState.Enable)
    }

    /**
     * Operates on the layout passed in, not necessarily this view's closeIconLL. It moves
     * accessibility focus there and sends a selected event before setting the description.
     */
    fun setCloseIconAccessibility(
        closeIconLL: RelativeLayout,
        closeIconContent: String?,
        closeIconRole: String?
    ) {
        closeIconLL.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        closeIconLL.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
        closeIconLL.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        // With both content and role, the description is "content , role", for example "Clear ,
        // button". With only content, the content alone is used. With no content, the description
        // is left as it was.
        if (!closeIconContent.isNullOrEmpty() && !closeIconRole.isNullOrEmpty()) {
            AccessibilityManager.addAccessInfoContentDesc(closeIconLL, "$closeIconContent , $closeIconRole")
        } else if(!closeIconContent.isNullOrEmpty()){
            closeIconLL.contentDescription = closeIconContent
        }
    }

    /**
     * Shows or hides the container and the image together. A null image on show keeps the drawable
     * the view already has.
     */
    private fun showCloseIcon(showCloseIconView: Boolean, crossImage: Drawable?) {
        if (showCloseIconView) {
            closeIconLL.visibility = View.VISIBLE
            closeIconView.visibility = View.VISIBLE
            if (crossImage != null) closeIconView.setImageDrawable(crossImage)
        } else {
            closeIconLL.visibility = View.GONE
            closeIconView.visibility = View.GONE
        }
    }

    /**
     * Restores the resting bar and, when a tertiary text is given, the filter button. The image
     * argument is stored after showTertiaryButton has already read the stored image, so the button
     * shows the image that was stored before this call.
     */
    private fun showSearchLayout(
        searchText: String,
        bold: Boolean,
        showTertiary: Boolean,
        tertiaryText: String?,
        image: Drawable?,
        tertiaryClick: OnClickListener?
    ) {
        showSearchBar(searchText, bold)
        // The button is shown only when showTertiary is true and the text is non-null and not
        // empty; otherwise its visibility is left as it was.
        if (showTertiary && tertiaryText != null && !tertiaryText.equals("")) {
            showTertiaryLL(true)
            showTertiaryButton(tertiaryText, getTertiaryTextRole(), TERTIARY_STYLE.LARGE, tertiaryClick)

            if (image != null) {
                setTertiaryImage(image)
            }
        }
    }

    /**
     * Shows the loading placeholder. Theme drawables are applied first, then the container
     * backgrounds for the chosen variant, and the shadow is added only on GREYBG. With
     * accessibility on, the placeholder is announced as "content , state", for example "Search ,
     * loading".
     */
    fun showShimmer(withFilter: Boolean, background: SearchBackground, state: String, content: String) {
        setShimmerSearchTheme(background)
        if (background == SearchBackground.GREYBG) {
            shimmerBackgroundColor(
                R.drawable.tertiary_bg, R.drawable.search_white
            )
            addCustomShadowToShimmer()
        } else if (background == SearchBackground.WHITEBG) {
            shimmerBackgroundColor(
                R.drawable.tertiary_bg_grey, R.drawable.search_grey
            )
        }
        shimmerLL.visibility = View.VISIBLE
        searchTextShimmerLL.visibility = View.VISIBLE
        shimmerSearch.visibility = View.VISIBLE
        // The filter shimmer is only ever shown here, never hidden; stopShimmer hides it again.
        if(withFilter){
            rightViewShimmer.visibility = View.VISIBLE
            shimmerRight.visibility = View.VISIBLE
        }
        if(AccessibilityManager.accessibilityEnabled){
            shimmerLL.isScreenReaderFocusable = true
            shimmerLL.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            shimmerLL.contentDescription  = "$content , $state"
        }
    }

    /**
     * Hides all five shimmer views, the filter ones included. The accessibility description set by
     * showShimmer stays on shimmerLL.
     */
    fun stopShimmer() {
        shimmerLL.visibility = View.GONE
        rightViewShimmer.visibility = View.GONE
        searchTextShimmerLL.visibility = View.GONE
        shimmerRight.visibility = View.GONE
        shimmerSearch.visibility = View.GONE
    }

    /**
     * Chooses four placeholder drawables from the theme family and background. A null or unlisted
     * theme leaves the shimmer images unchanged, and a non-matching background does nothing in any
     * branch.
     */
    private fun setShimmerSearchTheme(background: SearchBackground) {
        val currentThemeLocal: String? =
            ThemeManager.getCurrentTheme(ContextUtils.getActivityContext(context) as Activity)
        if (currentThemeLocal != null) {
            when (currentThemeLocal) {
                "THEME_CITI_PLUS", "THEME_CITI_PLUS_NO_ACTTIONBAR" -> {
                    if (background == SearchBackground.GREYBG) {
                        shimmerTheme(
                            R.drawable.cplus_lefticon_shimmer_placeholder_24,
                            R.drawable.cplus_searchbox_shimmer,
                            R.drawable.cplus_filter_image_placeholder_16,
                            R.drawable.cplus_tertiary_shimmer
                        )
                    } else if (background == SearchBackground.WHITEBG) {
                        shimmerTheme(
                            R.drawable.cplus_lefticon_shimmer_placeholder_24_white,
                            R.drawable.cplus_searchbox_shimmer_white,
                            R.drawable.cplus_filter_image_placeholder_16_white,
                            R.drawable.cplus_tertiary_shimmer_white
                        )
                    }
                }

                "THEME_CITI_CPC", "THEME_CITI_CPC_NO_ACTTIONBAR" -> {
                    if (background == SearchBackground.GREYBG) {
                        shimmerTheme(
                            R.drawable.cpc_lefticon_shimmer_placeholder_24,
                            R.drawable.cpc_searchbox_shimmer,
                            R.drawable.cpc_filter_image_placeholder_16,
                            R.drawable.cpc_tertiary_shimmer
                        )
                    } else if (background == SearchBackground.WHITEBG) {
                        shimmerTheme(
                            R.drawable.cpc_lefticon_shimmer_placeholder_24_white,
                            R.drawable.cpc_searchbox_shimmer_white,
                            R.drawable.cpc_filter_image_placeholder_16_white,
                            R.drawable.cpc_tertiary_shimmer_white
                        )
                    }
                }

                "THEME_CITI_BLUE", "THEME_CITI_GOLD", "THEME_CITI_GOLD_NO_ACTTIONBAR", "THEME_CITI_PRIORITY_NO_ACTTIONBAR", "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR", "THEME_CITI_BLUE_NO_ACTTIONBAR", "THEME_CITI_PRIORITY", "THEME_CITI_PRIVATEBANK" -> {
                    if (background == SearchBackground.GREYBG) {
                        shimmerTheme(
                            R.drawable.cb_lefticon_shimmer_placeholder_24,
                            R.drawable.cb_searchbox_shimmer,
                            R.drawable.cb_filter_image_shimmer_placeholder_16,
                            R.drawable.cb_tertiary_shimmer
                        )
                    } else if (background == SearchBackground.WHITEBG) {
                        shimmerTheme(
                            R.drawable.cb_lefticon_shimmer_placeholder_24_white,
                            R.drawable.cb_searchbox_shimmer_white,
                            R.drawable.cb_filter_image_shimmer_placeholder_16_white,
                            R.drawable.cb_tertiary_shimmer_white
                        )
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * The arguments are drawable resource ids in this order: left icon, search box, filter icon,
     * filter button. They are loaded through the Resources getter that takes no theme.
     */
    private fun shimmerTheme(leftImage: Int, searchBox: Int, filterImage: Int, rightView: Int) {
        searchIconShimmer.setImageDrawable(resources.getDrawable(leftImage))
        searchBoxShimmer.setImageDrawable(resources.getDrawable(searchBox))
        filterIconShimmer.setImageDrawable(resources.getDrawable(filterImage))
        filterButtonShimmer.setImageDrawable(resources.getDrawable(rightView))
    }

    /**
     * The watcher currently attached to the edit text. Keeping the reference is what lets
     * onSearchTextChangeListener remove it before adding a new one.
     */
    private var searchTextWatcher: TextWatcher? = null

    /**
     * Each call replaces the watcher attached by an earlier call, so only one stays attached.
     * onEnableViewClick and onSearchTextChangeListener's other caller onSearchBoxClick both call it,
     * and each edit runs the styling and the forwarding once. Internal styling runs before
     * forwarding, so onSearchTextChangeWatcher sees the restyled field.
     */
    fun onSearchTextChangeListener() {
        // Removal goes through searchedData, which returns the same edit text that
        // addTextChangedListener uses below, so the old watcher is detached from the right view.
        searchTextWatcher?.let { searchedData().removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                afterTextDataChange()
                // The editor passes a non-null Editable to these callbacks, which the
                // force-unwraps rely on before handing the text to the external watcher.
                onSearchTextChangeWatcher?.afterTextChanged(s!!)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeTextDataChange()
                onSearchTextChangeWatcher?.beforeTextChanged(s!!, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                changeText(s!!, start, before, count)
                onSearchTextChangeWatcher?.onTextChanged(s, start, before, count)
            }

        }
        searchTextWatcher = watcher
        searchedData().addTextChangedListener(watcher)
        // Re-applies the grey-background shadow each time the watcher is installed. getSearchBg
        // throws here if no background has been stored yet.
        if (getSearchBg() == SearchBackground.GREYBG) {
            addCustomShadow()
        }
    }

    /**
     * Only one external watcher is kept; a later call replaces the earlier one. It takes effect at
     * once, because the internal watcher reads the field on every edit.
     */
    fun setOnSearchTextChangeWatcher(listener: OnSearchTextChangeWatcher) {
        onSearchTextChangeWatcher = listener
    }

    /**
     * Switches to the full focused layout: cancel link, close icon, editable field and themed
     * focused background. It stores the background, tertiary image, button role and, under a
     * condition, the tertiary text, then installs the text watcher last.
     */
    fun onSearchBoxClick(
        hint: String,
        textLinkText: String?,
        tertiaryText: String,
        buttonRole: String?,
        showLeftIcon: Boolean,
        searchIcon: Drawable?,
        background: SearchBackground,
        tertiaryImage: Drawable?
    ) {
        setSearchBg(background)
        if (tertiaryImage != null) {
            setTertiaryImage(tertiaryImage)
        }
        // An empty or null role leaves the stored role as it is, so a role from an earlier call
        // stays in effect.
        if (!(buttonRole.isNullOrEmpty())) {
            setButtonRole(buttonRole)
        }
        searchTextView.visibility = GONE
        filterTertiary.visibility = GONE
        // The link appears only with non-empty text. In that case buttonRole is force-unwrapped
        // for its accessibility text, so a null role throws there, while an empty role passes.
        if (!textLinkText.isNullOrEmpty()) {
            this.rightView.visibility = VISIBLE
            textLink.visibility = VISIBLE
            this.cancelTextString = textLinkText
            textLink.setTextLinkText(this.cancelTextString!!,false)
            textLink.setTextLinkAccessibility(false, textLink, null, null,textLinkText, TextLinkState.DefaultView, buttonRole!!)
            textLink.setIconSmallStyle("")
        }
        // The close icon is always shown here with the search_clear drawable; its click behavior
        // comes from setSearchCloseClickListener.
        showCloseIcon(true, this.resources.getDrawable(R.drawable.search_clear))

        searchEditText.visibility = VISIBLE
        searchEditText.hint = hint
        searchEditText.isEnabled = true
        searchEditText.isCursorVisible = true


        when (background) {
            SearchBackground.GREYBG -> {
                searchTextLL.setBackgroundResource(R.drawable.search_grey_focused_bg)
            }

            SearchBackground.WHITEBG -> {
                searchWhiteBgFocusedColor()
            }
        }

        if (showLeftIcon && searchIcon != null) {
            searchIconLeft(searchIcon, SearchState.Focused)
        }
        // The tertiary text is stored only when a role is already stored. With no role, an earlier
        // text stays in effect, and when none exists getTertiaryButtonText keeps returning
        // DEFAULT.
        if (tertiaryText.isNotEmpty() && !(getTertiaryTextRole().isNullOrEmpty())) {
            setTertiaryButtonText(tertiaryText)
        }
        onSearchTextChangeListener()
    }

    /**
     * Renders the resting search box: it stores and shows the text, shows the tertiary button when
     * a real text is stored, applies the typeface and resting background, and sets up
     * accessibility. Calling this before any setSearchBg throws inside showTertiaryButton.
     */
    fun showSearchBox(
        searchText: String,
        bold: Boolean,
        background: SearchBackground,
        searchTapAnnounce: String,
        closeIconContent: String,
        tertiaryClickListener: OnClickListener?,
        searchRole: String? = null,
        closeIconRole: String? = null
    ) {
        this.searchViewText = searchText
        searchTextView.visibility = VISIBLE
        searchTextView.text = this.searchViewText
        searchTextView.includeFontPadding = true
        // Since the getter maps null and "" to DEFAULT, the button appears only once a non-empty
        // text other than the literal DEFAULT has been stored, for example through
        // showSearchEnableView.
        if (getTertiaryButtonText() != "" && getTertiaryButtonText() != DEFAULT) {
            showTertiaryLL(true)
            showTertiaryButton(getTertiaryButtonText(),getTertiaryTextRole(),TERTIARY_STYLE.LARGE, tertiaryClickListener)
        }

        if (bold) {
            searchTextView.typeface =
                ResourcesCompat.getFont(this.context, R.font.citiinterstatebold)
        } else {
            searchTextView.typeface =
                ResourcesCompat.getFont(this.context, R.font.citiinterstateregular)
        }
        searchBoxBg(background)
        // Stored so setSearchEditLayoutAccessibility can later reuse the same label for the click
        // action.
        this.searchTapAnnounce = searchTapAnnounce

        if (AccessibilityManager.accessibilityEnabled) {
            searchTextLL.isScreenReaderFocusable = true
            searchTextLL.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            if (!searchRole.isNullOrEmpty()) {
                // With a role the label is "text , role", for example "Search , button"; without
                // one it is the text alone.
                searchTextLL.contentDescription = "$searchText , $searchRole"
            } else {
                searchTextLL.contentDescription = searchText
            }
            // The delegate labels the click action with the announce text. Each time the node info
            // is built, it also asks the edit text to take focus and marks it as important for the
            // screen reader.
            ViewCompat.setAccessibilityDelegate(searchTextLL, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK, searchTapAnnounce
                        )
                    )
                    searchEditText.requestFocus()
                    searchEditText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    searchEditText.isScreenReaderFocusable = true
                }
            })
        }
    }

    /**
     * Clearing the text fires the installed text watcher, so the styling hooks and any external
     * watcher run with empty text before the keyboard closes.
     */
    fun clearSearchData() {
        searchEditText.text?.clear()
        KeyboardListener.forceCloseKeyboard(searchEditText)
    }

    /**
     * Sets up how the keyboard commits a search. Only the done and search actions commit;
     * returning false for the others lets the editor handle them normally. Calling it again
     * replaces the earlier editor action listener.
     */
    fun onKeyboardDoneClick(
        background: SearchBackground, searchTapAnnounce: String, closeIconContent: String, onClickListener: OnClickListener?, searchRole: String? = null, closeIconRole: String? = null
    ) {
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The order matters: removeFocusedView hides the edit text and resets the
                // background before showSearchBox shows the trimmed text bold in the resting box.
                // For "  shoes " the box shows "shoes", and setSearchedData stores "shoes".
                setLeftIconTint(SearchState.Filled)
                KeyboardListener.forceCloseKeyboard(searchEditText)
                removeFocusedView(background)
                showSearchBox(searchEditText.text?.toString()!!.trim(),true,background,searchTapAnnounce, closeIconContent, onClickListener,searchRole, closeIconRole)
                setSearchedData(searchEditText.text?.toString()!!.trim())

                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Applies a description to any container passed in, moves accessibility focus there and
     * attaches the same focusing delegate as showSearchBox. The click label comes from the stored
     * searchTapAnnounce field, so it is null until showSearchBox has run.
     */
    fun setSearchEditLayoutAccessibility(search: ConstraintLayout, content: String) {
        search.contentDescription = content
        search.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
        search.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        ViewCompat.setAccessibilityDelegate(
            search,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo( host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            searchTapAnnounce
                        )
                    )
                    searchEditText.requestFocus()
                    searchEditText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    searchEditText.isScreenReaderFocusable = true
                }
            })
    }

    /**
     * Wires the cancel link. On tap, the caller's listener runs first, then the field is cleared
     * and the keyboard closed, the focused layout is dismissed when a background is given, and the
     * resting bar is restored.
     */
    fun setCancelClickListener(
        background: SearchBackground?, bold: Boolean, filter: Boolean, filterClickListener: OnClickListener?, cancelClickListener: OnClickListener
    ) {
        textLink.setTextLinkClickListener {
            cancelClickListener.onClick(it)
            clearSearchData()
            if (background != null) {
                removeFocusedView(background)
            }
            // Only two cases restore the bar: a filter listener together with filter true, which
            // also restores the button, or no listener together with filter false. A listener with
            // filter false, or no listener with filter true, restores nothing. Both paths need the
            // stored search text, and the first also needs a stored tertiary image.
            if (filterClickListener != null && filter) {
                showSearchLayout(getSearchTextData(),bold,filter,getTertiaryButtonText(),getTertiaryImage(),filterClickListener)
            } else if (filterClickListener == null && !filter) {
                showSearchBar(getSearchTextData(), bold)
            }
        }
    }

    private fun getSearchTextData(): String {
        return this.searchText
    }

    /**
     * Replaces any focus listener already on the edit text and keeps a reference to it in the
     * field below.
     */
    fun setCuSearchFocusChangeListener(focusChangeListener: OnFocusChangeListener) {
        this.focusChangeListener = focusChangeListener
        searchEditText.onFocusChangeListener = focusChangeListener
    }

    private var focusChangeListener: OnFocusChangeListener? = null
    /**
     * Returns the edit text typed as AppCompatEditText; the watcher methods use this accessor.
     */
    fun searchedData(): AppCompatEditText {
        return searchEditText
    }

    /**
     * Tints the left icon from the theme family. In every listed family, Enable and Focused share
     * one color and Typing and Filled share another. A null or unlisted theme keeps the current
     * tint; the cast throws if the context helper returns something other than an Activity.
     */
    fun setLeftIconTint(state: SearchState) {
        val currentThemeLocal =
            ThemeManager.getCurrentTheme(ContextUtils.getActivityContext(context) as Activity)
        if (currentThemeLocal != null) {
            when (currentThemeLocal) {
                "THEME_CITI_BLUE", "THEME_CITI_BLUE_NO_ACTTIONBAR" -> {
                    when(state){
                        SearchState.Enable -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_blue_U5))
                        SearchState.Focused -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_blue_U5))
                        SearchState.Typing -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiChevronlink))
                        SearchState.Filled -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiChevronlink))
                    }
                }
                "THEME_CITI_GOLD", "THEME_CITI_GOLD_NO_ACTTIONBAR" -> {
                    when(state){
                        SearchState.Enable -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_blue_U5))
                        SearchState.Focused -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_blue_U5))
                        SearchState.Typing -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiGoldChipSelected))
                        SearchState.Filled -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiGoldChipSelected))
                    }
                }
                "THEME_CITI_PRIORITY_NO_ACTTIONBAR", "THEME_CITI_PRIORITY" -> {
                    when(state){
                        SearchState.Enable -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_blue_U5))
                        SearchState.Focused -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_blue_U5))
                        SearchState.Typing -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiPriorityChipSelected))
                        SearchState.Filled -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiPriorityChipSelected))
                    }
                }
                "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR", "THEME_CITI_PRIVATEBANK" -> {
                    when(state){
                        SearchState.Enable -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_blue_U5))
                        SearchState.Focused -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_blue_U5))
                        SearchState.Typing -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cpb_tap_color))
                        SearchState.Filled -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cpb_tap_color))
                    }
                }
                "THEME_CITI_PLUS", "THEME_CITI_PLUS_NO_ACTTIONBAR" -> {
                    when(state){
                        SearchState.Enable -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_plus_U5))
                        SearchState.Focused -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_plus_U5))
                        SearchState.Typing -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiPlusBase))
                        SearchState.Filled -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiPlusBase))
                    }
                }
                "THEME_CITI_CPC", "THEME_CITI_CPC_NO_ACTTIONBAR" -> {
                    when(state){
                        SearchState.Enable -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_cpc_U5))
                        SearchState.Focused -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citi_cpc_U5))
                        SearchState.Typing -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiCPCEndColor))
                        SearchState.Filled -> searchIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.citiCPCEndColor))
                    }
                }
            }
        }
    }

    /**
     * The field is cleared before the caller's listener runs, so when searchedDataRemove is true
     * the listener already sees empty text and a closed keyboard.
     */
    fun setSearchCloseClickListener(searchedDataRemove : Boolean,closeIconListener: OnClickListener) {
        closeIconLL.setOnClickListener{
            if(searchedDataRemove){
                clearSearchData()
            }
            closeIconListener.onClick(it)
        }
    }

    /**
     * Only the outer layout's enabled and clickable flags change. A ViewGroup does not pass
     * setEnabled on to its children, so inner click listeners such as the one on the text
     * container keep working.
     */
    fun disableSearchView(disable:Boolean){
        if (disable) {
            getSearchViewLayout().isEnabled = false
            getSearchViewLayout().isClickable = false
        }else{
            getSearchViewLayout().isEnabled = true
            getSearchViewLayout().isClickable = true
        }
    }

    /**
     * Bold-aware entry point: it stores the non-empty texts, roles and image, renders the resting
     * box with the bold flag, sets the filter visibility and left icon, and wires the tap for the
     * chosen mode. With searchClick false, no tap listener is set and any earlier one on the text
     * container stays.
     */
    fun showSearchEnableView(
        state: SearchState,
        searchText: String,
        searchIcon: Drawable,
        bold: Boolean,
        searchTapAnnounce: String,
        closeIconContent: String,
        hint: String,
        tertiaryText: String?,
        buttonRole: String?,
        showFilter: Boolean,
        textLinkText: String?,
        closeIcon: Boolean,
        searchClick: Boolean,
        background: SearchBackground,
        tertiaryImage: Drawable?,
        showFocusedView: Boolean,
        nextScreenState: SearchState?,
        myClickListener: OnClickListener?,
        tertiaryClickListener: OnClickListener?,
        searchRole: String? = null,
        closeIconRole: String? = null
    ) {
        // Empty or null values keep what earlier calls stored, so one call can update just some of
        // these fields.
        if (closeIconContent.isNotEmpty())
            this.closeIconContent = closeIconContent
        if (!closeIconRole.isNullOrEmpty())
            this.closeIconRole = closeIconRole

        if(tertiaryText != null && tertiaryText.isNotEmpty()){
            setTertiaryButtonText(tertiaryText)
        }
        if (!buttonRole.isNullOrEmpty()) {
            setButtonRole(buttonRole)
        }
        tertiaryImage?.let {
            setTertiaryImage(it)
        }

        if (searchText.isNotEmpty())
        {
            setSearchTextData(searchText)
        }

        // The background must be stored before showSearchBox, whose tertiary path reads it back
        // through getSearchBg.
        setSearchBg(background)
        showSearchBox(
            searchText,
            bold,
            background,
            searchTapAnnounce,
            closeIconContent,
            tertiaryClickListener,
            searchRole,
            closeIconRole
        )

        // This runs after showSearchBox, so it decides the final visibility: showFilter false
        // hides a tertiary button that showSearchBox has just shown.
        if(showFilter){
            showTertiaryLL(true)
        } else {
            showTertiaryLL(false)
        }

        // Runs after showSearchBox, so the icon ends with the tint for the given state rather than
        // the one set by earlier calls.
        searchIconLeft(searchIcon, state)

        // Inline-focus mode. The tap switches this view to the focused layout, forces the keyboard
        // up, and only then calls myClickListener. A missing link text leaves the link hidden.
        if (searchClick && !showFocusedView)
        {
            // The tap passes showLeftIcon false and a null icon, so the left icon set above stays.
            // It passes the stored tertiary text, which may be DEFAULT, and onSearchBoxClick
            // stores it only when a role exists.
            searchTextLL.setOnClickListener {
                onSearchBoxClick(
                    hint,
                    textLinkText,
                    getTertiaryButtonText(),
                    buttonRole,
                    false,
                    null,
                    background,
                    tertiaryImage
                )
                // The soft keyboard is forced up before the field takes focus, and the cursor is
                // turned back on because onSearchBoxClick only enabled it.
                val imm =context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

                searchEditText.requestFocus()
                searchEditText.isCursorVisible = true

                myClickListener?.onClick(it)
            }
        }
        else if (showFocusedView && searchClick){
            // Focused-view mode: the right container is hidden when there is no link text. The tap
            // handler is installed only when myClickListener is given; the caller's listener runs
            // first, and the view switches to the focused layout only when nextScreenState is
            // Focused.
            if(textLinkText.isNullOrEmpty()){
                rightView.visibility = GONE
            }
            if (myClickListener != null) {
                searchTextLL.setOnClickListener {
                    myClickListener.onClick(it)
                    if (nextScreenState == SearchState.Focused) {
                        onEnableViewClick(
                            hint, false, null, background
                        )
                        // onEnableViewClick does not touch the close icon; here it is hidden
                        // explicitly when closeIcon is false and otherwise left as it was.
                        if (!closeIcon){
                            showCloseIcon(closeIcon, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets to the resting look and ends with the bold typeface. clearData true empties the field
     * and closes the keyboard, false only closes the keyboard and keeps the text. It delegates to
     * the overload without a bold flag, which renders in the regular font, so the final typeface
     * assignment decides what is shown.
     */
    fun resetSearchView(clearData: Boolean,
                        state: SearchState,
                        searchText: String,
                        searchIcon: Drawable,
                        searchTapAnnounce: String,
                        closeIconContent: String,
                        hint: String,
                        tertiaryText: String?,
                        buttonRole: String?,
                        showFilter: Boolean,
                        textLinkText: String?,
                        closeIcon: Boolean,
                        searchClick: Boolean,
                        background: SearchBackground,
                        tertiaryImage: Drawable?,
                        showFocusedView: Boolean,
                        nextScreenState: SearchState?,
                        myClickListener: OnClickListener?,
                        tertiaryClickListener: OnClickListener?,
                        searchRole: String? = null,
                        closeIconRole: String? = null) {
        if (clearData) clearSearchData() else KeyboardListener.forceCloseKeyboard(searchEditText)
        // The focused layout is dismissed before the resting view is rebuilt, so the edit text,
        // cancel link and close icon end hidden whatever the new click mode is.
        removeFocusedView(background)
        showSearchEnableView(state,
                searchText,
                searchIcon,
                searchTapAnnounce,
                closeIconContent,
                hint,
                tertiaryText,
                buttonRole,
                showFilter,
                textLinkText,
                closeIcon,
                searchClick,
                background,
                tertiaryImage,
                showFocusedView,
                nextScreenState,
                myClickListener,
                tertiaryClickListener,
                searchRole,
                closeIconRole)
        searchTextView.typeface = ResourcesCompat.getFont(this.context, R.font.citiinterstatebold)
    }
    /**
     * Same reset as the overload above, but the final typeface follows bold: true gives the bold
     * font, false the regular one. Since bold has no default and comes last, Kotlin callers must
     * pass it by name after the other arguments, or supply every argument in order.
     */
    fun resetSearchView(clearData: Boolean,
                        state: SearchState,
                        searchText: String,
                        searchIcon: Drawable,
                        searchTapAnnounce: String,
                        closeIconContent: String,
                        hint: String,
                        tertiaryText: String?,
                        buttonRole: String?,
                        showFilter: Boolean,
                        textLinkText: String?,
                        closeIcon: Boolean,
                        searchClick: Boolean,
                        background: SearchBackground,
                        tertiaryImage: Drawable?,
                        showFocusedView: Boolean,
                        nextScreenState: SearchState?,
                        myClickListener: OnClickListener?,
                        tertiaryClickListener: OnClickListener?,
                        searchRole: String? = null,
                        closeIconRole: String? = null,
                        bold:Boolean) {
        if (clearData) clearSearchData() else KeyboardListener.forceCloseKeyboard(searchEditText)
        removeFocusedView(background)
        showSearchEnableView(state,
            searchText,
            searchIcon,
            searchTapAnnounce,
            closeIconContent,
            hint,
            tertiaryText,
            buttonRole,
            showFilter,
            textLinkText,
            closeIcon,
            searchClick,
            background,
            tertiaryImage,
            showFocusedView,
            nextScreenState,
            myClickListener,
            tertiaryClickListener,
            searchRole,
            closeIconRole)
        // Applied after showSearchEnableView, which always renders regular; this assignment sets
        // the font that is finally shown.
        if (bold) searchTextView.typeface =ResourcesCompat.getFont(this.context, R.font.citiinterstatebold)
        else
            searchTextView.typeface=
                ResourcesCompat.getFont(this.context, R.font.citiinterstateregular)

    }

    /**
     * Same as the bold-aware showSearchEnableView, except that the resting text is always shown in
     * the regular font. The resetSearchView overloads call this one and then set the typeface
     * themselves.
     */
    fun showSearchEnableView(
        state: SearchState,
        searchText: String,
        searchIcon: Drawable,
        searchTapAnnounce: String,
        closeIconContent: String,
        hint: String,
        tertiaryText: String?,
        buttonRole: String?,
        showFilter: Boolean,
        textLinkText: String?,
        closeIcon: Boolean,
        searchClick: Boolean,
        background: SearchBackground,
        tertiaryImage: Drawable?,
        showFocusedView: Boolean,
        nextScreenState: SearchState?,
        myClickListener: OnClickListener?,
        tertiaryClickListener: OnClickListener?,
        searchRole: String? = null,
        closeIconRole: String? = null
    ) {
        if (closeIconContent.isNotEmpty())
            this.closeIconContent = closeIconContent
        if (!closeIconRole.isNullOrEmpty())
            this.closeIconRole = closeIconRole

        if(tertiaryText != null && tertiaryText.isNotEmpty()){
            setTertiaryButtonText(tertiaryText)
        }
        if (!buttonRole.isNullOrEmpty()) {
            setButtonRole(buttonRole)
        }
        // A null image keeps the stored one. getTertiaryImage throws later only if no call has
        // ever stored an image.
        if (tertiaryImage != null){
            setTertiaryImage(tertiaryImage)
        }

        if (searchText.isNotEmpty())
        {
            setSearchTextData(searchText)
        }

        // As in the bold overload, the background is stored before showSearchBox so its tertiary
        // branch can read it.
        setSearchBg(background)
        showSearchBox(
            searchText,
            false,
            background,
            searchTapAnnounce,
            closeIconContent,
            tertiaryClickListener,
            searchRole,
            closeIconRole
        )

        // Runs after showSearchBox, so this visibility wins over the one showSearchBox may have
        // set.
        if(showFilter){
            showTertiaryLL(true)
        } else {
            showTertiaryLL(false)
        }

        // Sets the icon and its state tint last, so clearing text in resetSearchView, which tints
        // for Typing through the watcher, is followed by the requested state.
        searchIconLeft(searchIcon, state)

        // Same two click modes as the bold overload.
        if (searchClick && !showFocusedView)
        {
            // Inline-focus mode: the same sequence as the bold overload, with the focused layout
            // and stored tertiary text, then a forced keyboard, focus and cursor, and the caller's
            // listener last.
            searchTextLL.setOnClickListener {
                onSearchBoxClick(
                    hint,
                    textLinkText,
                    getTertiaryButtonText(),
                    buttonRole,
                    false,
                    null,
                    background,
                    tertiaryImage
                )
                val imm =context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

                searchEditText.requestFocus()
                searchEditText.isCursorVisible = true

                myClickListener?.onClick(it)
            }
        }
        else if (showFocusedView && searchClick){
            // Focused-view mode: as in the bold overload, the tap handler exists only when
            // myClickListener is given, and the layout changes only for a Focused nextScreenState.
            if(textLinkText.isNullOrEmpty()){
                rightView.visibility = GONE
            }
            if (myClickListener != null) {
                searchTextLL.setOnClickListener {
                    myClickListener.onClick(it)
                    if (nextScreenState == SearchState.Focused) {
                        onEnableViewClick(
                            hint, false, null, background
                        )
                        if (!closeIcon){
                            showCloseIcon(closeIcon, null)
                        }
                    }
                }
            }
        }
    }

}
