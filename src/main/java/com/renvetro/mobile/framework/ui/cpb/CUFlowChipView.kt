/*
 * Builds a horizontal row of selectable text chips from strings, styles them from XML attributes
 * and tracks which chips are checked. Each constructor calls readAttr, which fills the shared
 * colors, spacing, icon drawables, flags and corner radii that every ChipView reads whenever it
 * repaints. Chips are added through appendChipView or setChipViews, and all of them share one
 * InternalChipClickListener, which applies single or multiple choice according to multiChooseable
 * and then tells the optional OnChipClickListener. A ChipView repaints through invalidatePaint,
 * which sets its enabled state and then calls updateViewAndDrawable to rebuild text style,
 * margins, icon and background. Saved state keeps the chip texts and one checked index.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.ShadowUtils

import java.util.ArrayList

/**
 * Only the two- and three-argument constructors exist, so this view must be created with an
 * AttributeSet, as XML inflation does. Every child is treated as a ChipView: getChipViewAt casts
 * each child it finds.
 */
class CUFlowChipView : LinearLayout {
    // Chip text color
    private var textColor = 0

    // Chip background color
    private var defaultBackgroundColor = 0
    // Chip background color when the white background is used
    private var defaultBackgroundWhite = 0

    // Chip checked text color
    private var checkedTextColor = 0

    // Chip backround color hover
    private var colorBgHover = 0

    // Chip checked background color
    private var checkedBackgroundColor = 0

    // Chip pressed background color
    private var pressedBackgroundColor = 0

    // Horizontal space between each chip
    private var horizontalSpacing = 0

    // Vertical space between each chip
    private var verticalSpacing = 0

    // Multi chip chooseable
    private var multiChooseable = false

    // Single select chip left icon only.
    private var singleLeftIcon = false

    // To make white background
    private var isBackgroundWhite = false

    //To make large chip with spacing
    private var isLarge = false
    /**
     * Fallback colors used by readAttr only when neither the XML nor the CUFlowChipStyle default
     * style supplies the attribute.
     */
    private val default_text_color = Color.BLACK
    private val default_background_color = Color.LTGRAY
    private val default_checked_text_color = Color.WHITE
    private val default_checked_background_color = Color.BLUE
    private val default_pressed_background_color = Color.DKGRAY
    /**
     * These are var because converting dp to pixels needs display metrics, which are only read
     * inside readAttr (8dp horizontal, 4dp vertical).
     */
    private var default_horizontal_spacing = 0f
    private var default_vertical_spacing = 0f
    /**
     * Required icon backgrounds: readAttr applies !! to each one, so a style that leaves any of
     * the four unset makes construction throw NullPointerException.
     */
    lateinit var mutipleCheckedBackgroundDrawable: Drawable
    lateinit var multipleUnCheckedBackgroundDrawable: Drawable
    lateinit var singleLeftIconCheckedBackgroundDrawable: Drawable
    lateinit var singleLeftIconUnCheckedBackgroundDrawable: Drawable

    /* Corner radii of the chip background as (x, y) pairs:
     * top-left (0,1), top-right (2,3), bottom-right (4,5), bottom-left (6,7)
     * */
    private val mRadius = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // A single horizontal row. Chips do not wrap to a new line, and they are centred when they
        // do not fill the width.
        this.orientation = LinearLayout.HORIZONTAL
        this.gravity = Gravity.CENTER_HORIZONTAL
        readAttr(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.orientation = LinearLayout.HORIZONTAL
        this.gravity = Gravity.CENTER_HORIZONTAL
        readAttr(context, attrs)
    }

    /**
     * Converts through the display density, e.g. dp2px(8f) on a density of 2.0 returns 16f.
     */
    fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

    /**
     * Uses the scaled density, so the result follows the user's font size setting; the fraction is
     * cut off, e.g. 14sp at a scaled density of 2.625 is 36.75 and gives 36.
     */
    fun sp2px(sp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Read the chip attributes from xml style
     */
    private fun readAttr(context: Context, attrs: AttributeSet) {
        // The spacing defaults must be computed before the typed array is read, since they are the
        // fallbacks passed to getDimension below.
        default_horizontal_spacing = dp2px(8f)
        default_vertical_spacing = dp2px(4f)
        // Passing CUFlowChipStyle as defStyleRes means any attribute missing from the XML is taken
        // from that style first, and from the hard-coded defaults only after that.
        val typedArray = context.obtainStyledAttributes(
            attrs, AppResources.styleable.CUFlowChipStyleable, 0, AppResources.style.CUFlowChipStyle
        )
        // The finally block recycles the typed array even when one of the !! drawable reads
        // throws.
        try {
            textColor =
                typedArray.getColor(AppResources.styleable.CUFlowChipStyleable_cuChipView_textColor, default_text_color)
            defaultBackgroundColor =
                typedArray.getColor(
                    AppResources.styleable.CUFlowChipStyleable_cuChipView_backgroundColor,
                    default_background_color
                )
            defaultBackgroundWhite =
                typedArray.getColor(
                    AppResources.styleable.CUFlowChipStyleable_cuChipView_backgroundOnColor,
                    default_background_color
                )
            checkedTextColor =
                typedArray.getColor(
                    AppResources.styleable.CUFlowChipStyleable_cuChipView_checkedTextColor,
                    default_checked_text_color
                )
            colorBgHover =
                typedArray.getColor(
                    AppResources.styleable.CUFlowChipStyleable_cuChipView_citiChipColorBgHover,
                    default_checked_text_color
                )
            checkedBackgroundColor =
                typedArray.getColor(
                    AppResources.styleable.CUFlowChipStyleable_cuChipView_checkedBackgroundColor,
                    default_checked_background_color
                )
            pressedBackgroundColor =
                typedArray.getColor(
                    AppResources.styleable.CUFlowChipStyleable_cuChipView_pressedBackgroundColor,
                    default_pressed_background_color
                )
            mutipleCheckedBackgroundDrawable =
                typedArray.getDrawable(AppResources.styleable.CUFlowChipStyleable_cuChipView_multipleCheckedBackgroundDrawable)!!
            multipleUnCheckedBackgroundDrawable =
                typedArray.getDrawable(AppResources.styleable.CUFlowChipStyleable_cuChipView_multipleUnCheckedBackgroundDrawable)!!
            singleLeftIconCheckedBackgroundDrawable =
                typedArray.getDrawable(AppResources.styleable.CUFlowChipStyleable_cuChipView_singleLeftIconCheckedBackgroundDrawable)!!
            singleLeftIconUnCheckedBackgroundDrawable =
                typedArray.getDrawable(AppResources.styleable.CUFlowChipStyleable_cuChipView_singleLeftIconUnCheckedBackgroundDrawable)!!
            // getDimension returns pixels as a float and toInt truncates it, e.g. 8dp at density
            // 2.625 is 21.0 pixels and becomes 21.
            horizontalSpacing =
                typedArray.getDimension(
                    AppResources.styleable.CUFlowChipStyleable_cuChipView_horizontalSpacing,
                    default_horizontal_spacing
                ).toInt()
            verticalSpacing = typedArray.getDimension(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_verticalSpacing,
                default_vertical_spacing
            ).toInt()
            isBackgroundWhite = typedArray.getBoolean(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_backgroundWhite,
                false
            )
            multiChooseable = typedArray.getBoolean(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_multipleSelectAble,
                false
            )
            singleLeftIcon = typedArray.getBoolean(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_singleLeftIcon,
                false
            )
            isLarge = typedArray.getBoolean(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_large,
                false
            )
            // The common radius is var because it is replaced below when any single corner is set.
            var radius = typedArray.getDimension(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_radius,
                0f
            )
            val radiusLeftTop = typedArray.getDimension(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_topLeftRadius,
                0f
            )
            var radiusRightTop = typedArray.getDimension(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_topRightRadius,
                0f
            )
            var radiusLeftBottom = typedArray.getDimension(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_bottomLeftRadius,
                0f
            )
            var radiusRightBottom = typedArray.getDimension(
                AppResources.styleable.CUFlowChipStyleable_cuChipView_bottomRightRadius,
                0f
            )
            // Without any corner radius the common radius is used for all corners
            if (radiusLeftTop == 0f && radiusRightTop == 0f && radiusLeftBottom == 0f && radiusRightBottom == 0f) {
                // Example: radius 12 with all corners unset gives 12 on all four corners.
                radiusRightTop = radius
                radiusLeftBottom = radius
                radiusRightBottom = radius
            } else {
                // Once any corner is set, the common radius is ignored. Example: topLeftRadius 8
                // with the rest unset gives top-left 8 and the other three corners 0.
                radius = radiusLeftTop
            }
            // Each corner gets the same x and y value, so every corner is a circular arc.
            mRadius[1] = radius
            mRadius[0] = radius
            mRadius[3] = radiusRightTop
            mRadius[2] = radiusRightTop
            mRadius[5] = radiusRightBottom
            mRadius[4] = radiusRightBottom
            mRadius[7] = radiusLeftBottom
            mRadius[6] = radiusLeftBottom
        } finally {
            // Returns the typed array to the system. It must not be read after this call.
            typedArray.recycle()
        }
    }

    /**
     * Resolve the chip click.
     */
    private val mInternalChipClickListener: InternalChipClickListener =
        InternalChipClickListener()
    /**
     * Shared by all chips and read by selectedChipAccessibility whenever a chip becomes checked.
     * Each falls back to "Selected" or "Chip" while null, and the most recent setter call wins for
     * every chip.
     */
    private var chipRole: String? = null
    private var selectContentDes: String? = null

    /**
     * Append a chip view to the last
     *
     * @param chip
     */
    fun appendChipView(chip: CharSequence, stretchChip: Boolean = false) {
        // Each chip gets the one shared click listener, so the selection rules in
        // InternalChipClickListener apply across the whole row.
        val chipView = ChipView(context, stretchChip)
        chipView.setOnClickListener(mInternalChipClickListener)
        chipView.chipTextview.text = chip
        // Right padding is the gap to the next chip. The last chip gets it as well, so the row
        // ends with one extra gap.
        chipView.setPadding(0, 0, horizontalSpacing, 0)
        // Example: chip "Auto" gives "Unselected ,Auto, Chip". The description is only set while
        // accessibility is enabled.
        val contentDes = "Unselected" + " ," + chipView.chipTextview.text + ", Chip"
        if (AccessibilityManager.getAccessibilityEnabled()) {
            chipView.contentDescription = contentDes
        }
        // Weight 1 on each stretched chip splits the leftover row width equally among them.
        // ChipView also widens its inner container to MATCH_PARENT in this case.
        if (stretchChip) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f
            chipView.layoutParams = layoutParams
        }
        addView(chipView)
    }

    fun appendChipView(chip: CharSequence, stretchChip: Boolean = false, unSelectedContentDesc: String, selectedContentDesc: String,
                       role: String) {
        // Only the selected text is stored, in the shared field. The unselected text and role
        // shape only this chip's first description, and this overload does not set chipRole.
        selectContentDes = selectedContentDesc
        val chipView = ChipView(context, stretchChip)
        chipView.setOnClickListener(mInternalChipClickListener)
        chipView.chipTextview.text = chip
        chipView.setPadding(0, 0, horizontalSpacing, 0)
        // Example: "Not selected", "Auto", "Filter" gives "Not selected ,Auto , Filter".
        val contentDes = "$unSelectedContentDesc ,${chipView.chipTextview.text} , $role"
        if (AccessibilityManager.getAccessibilityEnabled()) {
            chipView.contentDescription = contentDes
        }
        if (stretchChip) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f
            chipView.layoutParams = layoutParams
        }
        addView(chipView)
    }

    fun setChips(chipList: Array<String>, stretchChip: Boolean = false) {
        setChipViews(chipList, stretchChip)
    }

    fun setChips(chipList: Array<String>, stretchChip: Boolean = false, unSelectedContentDesc: String,
                 selectedContentDesc: String, role: String) {
        // The role is stored before the chips are built, so later announcements on any chip use it
        // in place of "Chip".
        chipRole = role
        setChipViews(chipList, stretchChip, unSelectedContentDesc, selectedContentDesc, role)
    }

    fun setChipViews(chips: Array<String>, stretchChip: Boolean = false) {
        // Clearing first replaces the whole row, so the checked state of earlier chips is lost. An
        // empty array leaves no chips.
        removeAllViews()
        for (chip in chips) {
            appendChipView(chip, stretchChip)
        }
    }

    fun setChipViews(
        chips: Array<String>,
        stretchChip: Boolean = false,
        unSelectedContentDesc: String,
        selectedContentDesc: String,
        role: String
    ) {
        removeAllViews()
        for (chip in chips) {
            appendChipView(chip, stretchChip, unSelectedContentDesc, selectedContentDesc, role)
        }
    }

    /**
     * Get the chip view at the i
     *
     * @param i
     * @return
     */
    protected fun getChipViewAt(i: Int): ChipView? {
        // getChildAt returns null for an index outside 0 until childCount, so this also returns
        // null there, e.g. for -1.
        return if (getChildAt(i) == null) null else getChildAt(i) as ChipView
    }

    protected fun getCheckedChipViewText(): String? {
        // Returns the text of the first checked chip, or null when none is checked.
        return if (getCheckedChipView() != null) {
            val mCheckedChipView = getCheckedChipView()
            mCheckedChipView!!.chipTextview.text.toString()
        } else {
            null
        }
    }

    /**
     * Get the checked chip view index
     *
     * @return
     */
    protected fun getCheckedChipViewIndex(): Int {
        // Returns the first checked index in child order. In multiple choice any later checked
        // chips are ignored; with none checked, or no chips at all, the result is -1.
        for (i in 0 until childCount) {
            val chipView = getChipViewAt(i)
            if (chipView!!.checkChipSelected()) {
                return i
            }
        }
        return -1
    }

    /**
     * All checked indices in ascending order, or an empty list when none is checked.
     */
    fun getCheckedChipViewIndexArrayList(): ArrayList<Int> {
        val chipList = ArrayList<Int>()
        for (i in 0 until childCount) {
            val chipView = getChipViewAt(i)
            if (chipView!!.checkChipSelected()) chipList.add(i)
        }
        return chipList
    }

    /*
     * Get selected chip values as string array
     * */
    fun getCheckedChipViewTexts() : Array<String> {
        // Texts come out in child order. Duplicate chip texts appear once for each checked chip.
        val chipList = ArrayList<String>()
        for (i in 0 until childCount) {
            val chipView = getChipViewAt(i)
            if (chipView!!.checkChipSelected()) chipList.add(chipView.chipTextview.text.toString())
        }
        return chipList.toTypedArray()
    }

    /*
     * Get selected chip values as ArrayList
     * */
    fun getCheckedChipViewTextsArrayList() : ArrayList<String> {
        val chipList = ArrayList<String>()
        for (i in 0 until childCount) {
            val chipView = getChipViewAt(i)
            if (chipView!!.checkChipSelected()) chipList.add(chipView.chipTextview.text.toString())
        }
        return chipList
    }

    /**
     * Get the checked chip view
     *
     * @return
     */
    fun getCheckedChipView(): ChipView? {
        // Relies on the -1 sentinel from getCheckedChipViewIndex to return null when nothing is
        // checked.
        val checkIndx = getCheckedChipViewIndex()
        return if (checkIndx != -1) {
            getChipViewAt(checkIndx)
        } else null
    }

    /**
     * Get all chips can not null
     *
     * @return
     */
    fun getChipViews(): ArrayList<ChipView> {
        // A new list is built on every call. Changing it does not add or remove child views.
        val chips = ArrayList<ChipView>()
        for (i in 0 until childCount) {
            val chipView = getChipViewAt(i)
            chips.add(chipView!!)
        }
        return chips
    }

    /**
     * Used by onSaveInstanceState to record the row in order.
     */
    fun getChipViewChips(): Array<String> {
        val chips = ArrayList<String>()
        for (i in 0 until childCount) {
            val chipView = getChipViewAt(i)
            chips.add(chipView!!.chipTextview.text.toString())
        }
        return chips.toTypedArray()
    }

    /**
     * Only chips that are currently checked are repainted. Unchecking through
     * setCheckedWithoutAnimal also clears isDisable on those chips.
     */
    fun setChipViewUnchecked() {
        for (i in 0 until childCount) {
            val chipView = getChipViewAt(i)
            if (chipView != null) {
                if (chipView.checkChipSelected()) {
                    chipView.setCheckedWithoutAnimal(false)
                }
            }
        }
    }

    /**
     * True when at least one chip is checked, in either choice mode.
     */
    fun getChipSelectedValue(): Boolean {
        return getCheckedChipViewIndex() != -1
    }

    fun selectChipAccessibility(contentDesc: String, role: String) {
        ChipView(context).selectedUnSelectedChipAccessibility(contentDesc, role)
    }

    fun unselectChipAccessibility(contentDesc: String, role: String){
        val chipView = ChipView(context)
        val contentDesc1 = StringBuilder(contentDesc).append(" , ").append(chipView.chipTextview.text).append(" , ").append(role)
        chipView.contentDescription = contentDesc1
    }

    /**
     * State from another source is passed on unchanged. Otherwise the row is rebuilt through the
     * plain setChips, so stretching and the custom accessibility texts are not restored.
     */
    public override fun onRestoreInstanceState(state: Parcelable) {
        if (!(state is SavedState)) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        setChips(state.chips)
        // Example: saved chips ["A", "B"] with checkedPosition 1 rebuilds both chips and checks
        // "B". A saved -1 finds no child, so nothing is checked.
        val chipView = getChipViewAt(state.checkedPosition)
        if (chipView != null) chipView.setCheckedWithoutAnimal(true)
    }

    /**
     * Only the first checked index is saved, so in multiple choice any other checked chips come
     * back unchecked.
     */
    public override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.chips = getChipViewChips()
        ss.checkedPosition = getCheckedChipViewIndex()
        return ss
    }

    /**
     * Checks only the chip at that index and leaves the others as they are, even in single choice.
     * An index out of range changes nothing, and the click listener is not called.
     */
    fun selectChipAtIndex(index: Int) {
        for (i in 0 until getChipViews().size) {
            if (i.equals(index)) {
                getChipViews()[i].setCheckedWithoutAnimal(true)
            }
        }
    }

    /**
     * Every chip whose text equals the title is checked, so duplicate texts are all checked. The
     * click listener is not called.
     */
    fun selectChipByName(title: String) {
        for (index in 0 until getChipViews().size) {
            if (getChipViews()[index].chipTextview.text.equals(title)) {
                getChipViews()[index].setCheckedWithoutAnimal(true)
            }
        }
    }

    /**
     * Unchecks only the chip at that index. An index out of range changes nothing.
     */
    fun deSelectChipAtIndex(index: Int) {
        for (i in 0 until getChipViews().size) {
            if (i.equals(index)) {
                getChipViews()[i].setCheckedWithoutAnimal(false)
            }
        }
    }
    /**
     * Unchecks every chip whose text equals the title.
     */
    fun deSelectChipByName(title: String) {
        for (index in 0 until getChipViews().size) {
            if (getChipViews()[index].chipTextview.text.equals(title)) {
                getChipViews()[index].setCheckedWithoutAnimal(false)
            }
        }
    }

    /**
     * The parcel layout after the super state is: chip count, chip strings, checked index. The
     * reading constructor must keep the same order as writeToParcel.
     */
    class SavedState : BaseSavedState {
        var checkedPosition = 0
        lateinit var chips: Array<String>

        var chipCount = 0

        constructor(source: Parcel) : super(source) {
            // The count is read first because readStringArray fills an existing array, which must
            // already have that length.
            chipCount = source.readInt()
            @Suppress("UNCHECKED_CAST")
            chips = arrayOfNulls<String>(chipCount) as Array<String>
            source.readStringArray(chips)
            checkedPosition = source.readInt()
        }

        /**
         * Used when saving; chips and checkedPosition are assigned by onSaveInstanceState before
         * the parcel is written.
         */
        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // The count is taken from chips at write time, so chips must be assigned before
            // writing or the lateinit access throws.
            chipCount = chips.size
            dest.writeInt(chipCount)
            dest.writeStringArray(chips)
            dest.writeInt(checkedPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState?> = object : Parcelable.Creator<SavedState?> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * If chip view check change will resolve chip click event.
     */
    inner class InternalChipClickListener : OnClickListener {
        /**
         * The state is read before any change: isChecked is the clicked chip's old state, and
         * checkedChipView is the first chip that was checked.
         */
        override fun onClick(v: View) {
            val clickedChipView = v as ChipView
            val checkedChipView = getCheckedChipView()
            val isChecked = clickedChipView.checkChipSelected()
            // A disabled chip ignores clicks. Normally onTouchEvent already swallows its touches,
            // but an accessibility click can still reach this point.
            if (clickedChipView.isDisable) {
                return
            }
            // Any click in the row is ignored while the first checked chip is disabled, e.g. after
            // setShimmerVisiable, which sets isDisable without clearing the check.
            if (checkedChipView != null && checkedChipView.isDisable) {
                return
            }
            // Single choice: clicking the chip that is already checked unchecks it and checks it
            // again, so it stays checked and cannot be deselected by a click.
            if (!multiChooseable) { // For single choice
                if (checkedChipView != null) {
                    checkedChipView.setCheckedWithoutAnimal(false)
                }
                clickedChipView.setCheckedWithoutAnimal(true)
            } else { // For multi choice
                // Multiple choice toggles only the clicked chip, e.g. a checked chip becomes
                // unchecked.
                clickedChipView.setCheckedWithoutAnimal(!isChecked)
            }
            // The listener receives the chip text and its state after the change. Selections made
            // through code never reach it.
            if (mOnChipClickListener != null) {
                mOnChipClickListener!!.onChipViewClick(
                    clickedChipView.chipTextview.text as String,
                    clickedChipView.checkChipSelected()
                )
            }
        }
    }

    interface OnChipClickListener {
        fun onChipViewClick(chip: String?, checked: Boolean)
    }

    private var mOnChipClickListener: OnChipClickListener? = null

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnChipViewClickListener(listner: OnChipClickListener) {
        mOnChipClickListener = listner
    }

    /**
     * An inner class, so every repaint reads the outer view's current colors, flags, radii and
     * accessibility texts.
     */
    inner class ChipView : LinearLayout {
        /**
         * Flag indicate the chip is checked
         */
        var isChipChecked = false

        /**
         * Flag indidcate the chip is Disable
         */
        var isDisable:Boolean = false

        /**
         * Flag indicate the chip is pressed
         */
        var isChipPressed = false

        /**
         * Chip label
         */
        lateinit var chipTextview: TextView
        lateinit var rlTextChipViewPlaceholder: RelativeLayout
        lateinit var imgShimmerLeftIcon: ImageView
        lateinit var imgShimmerLeftIconPlaceHolder: RelativeLayout
        lateinit var imgShimmerTitle: ImageView
        lateinit var imgShimmerTitlePlaceHolder: RelativeLayout
        lateinit var imgLeftIcon: ImageView
        lateinit var llChipViewLabel: LinearLayout
        lateinit var rlLeftIconPlaceholder: RelativeLayout
        lateinit var shimmerLayout: LinearLayout

        /**
         * Bounds of the chip captured on touch down
         */
        var mOutRect = Rect()
        var chipParentWidthValue = 0
        var chipParentHeightValue = 0
        var chipViewWidth = 0
        var chipViewHeight = 0
        lateinit var mContext: Context
        lateinit var view: View
        var stretchChip: Boolean = false

        constructor(context: Context) : super(context) {
            init(context)
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            init(context)
        }

        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        ) {
            init(context)
        }
        /**
         * stretchChip is set before init so that the first paint already widens the inner
         * container. The other constructors leave it false.
         */
        constructor(
            context: Context,
            stretchChip: Boolean
        ) : super(context) {
            this.stretchChip = stretchChip
            init(context)

        }
        /**
         * Inflate the chip layout and bind its views
         *
         * @param context
         */
        fun init(context: Context) {
            // With this chip passed as the root, the layout is attached to the chip and inflate
            // returns the root, so view is the chip itself.
            view =
                LayoutInflater.from(context).inflate(AppResources.layout.cu_chip_view, this)
            chipTextview = view.findViewById(AppResources.ViewIds.txtChipview)
            rlTextChipViewPlaceholder = view.findViewById(AppResources.ViewIds.rl_txtChipView_placeholder)
            imgShimmerLeftIcon = view.findViewById(AppResources.ViewIds.img_shimmer_Left_icon)
            imgShimmerTitle = view.findViewById(AppResources.ViewIds.img_shimmer_title)
            imgShimmerTitlePlaceHolder = view.findViewById(AppResources.ViewIds.rl_img_shimmer_title_placeholder)
            rlLeftIconPlaceholder = view.findViewById(AppResources.ViewIds.ll_leftIcon_placeholder)
            imgShimmerLeftIconPlaceHolder = view.findViewById(AppResources.ViewIds.img_shimmer_left_icon_placeholder)
            llChipViewLabel = view.findViewById(AppResources.ViewIds.ll_chipview_label)
            imgLeftIcon = view.findViewById(AppResources.ViewIds.img_left_icon)
            shimmerLayout = view.findViewById(AppResources.ViewIds.shimmer_layout)
            mContext = context
            // Clickable so that super.onTouchEvent turns a tap into a call to the shared click
            // listener.
            isClickable = true //default true
            // The first paint uses the stretch flag. Later repaints pass false, which leaves an
            // existing MATCH_PARENT width as it is, because the width is only set when the flag is
            // true.
            invalidatePaint(stretchChip)
        }

        fun checkChipSelected(): Boolean {
            return isChipChecked
        }

        /**
         * The chip is repainted either way, so passing false also restores the enabled look.
         */
        fun setChipViewDisable(enable: Boolean) {
            // Passing true disables the chip, and the repaint then also clears its checked and
            // pressed state.
            isDisable = enable
            invalidatePaint()
        }

        /**
         * Hides the label, shows the placeholder and blocks touches. There is no repaint, so the
         * checked flag and the current colors stay until the next repaint.
         */
        fun setShimmerVisiable(){
            isDisable = true
            llChipViewLabel.visibility = View.GONE
            shimmerLayout.visibility = View.VISIBLE
        }
        fun setShimmerGone(){
            // Clearing isDisable before the repaint restores the enabled look and touch handling.
            isDisable = false
            shimmerLayout.visibility = View.GONE
            llChipViewLabel.visibility = View.VISIBLE
            invalidatePaint()
        }


        /**
         * Update the enabled state and the chip appearance
         */
        fun invalidatePaint(stretchChip: Boolean = false) {
            // Disabling clears checked and pressed, so after a repaint a disabled chip never
            // counts as checked in the outer getters.
            if(isDisable) {
                view.setClickable(false)
                view.setFocusable(false)
                this.isEnabled = false
                isChipPressed = false
                isChipChecked = false
            }
            else{
                view.setClickable(true)
                view.setFocusable(true)
                this.isEnabled = true
            }

            // While accessibility is enabled the chip stays focusable and clickable even when
            // disabled. Clicks on it are then dropped by the isDisable check in onClick.
            if (AccessibilityManager.getAccessibilityEnabled()) {
                view.setFocusable(true)
                view.setClickable(true)
            }
            // The stretch argument goes on to updateViewAndDrawable, which only widens the
            // container when it is true.
            updateViewAndDrawable(stretchChip)
        }

        /**
         * Only a chip that becomes checked gets a new description and announcement. Unchecking
         * keeps the last description it had.
         */
        private fun selectedChipAccessibility() {
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            if (isChipChecked) {
                // Example with no custom texts: "Selected ,Auto , Chip". The announced text
                // differs only by an extra space after the first comma.
                val contentDes = "${selectContentDes ?: "Selected"} ,${chipTextview.text} , ${chipRole ?: "Chip"}"
                val eventDes = "${selectContentDes ?: "Selected"} , ${chipTextview.text} , ${chipRole ?: "Chip"}"
                view.contentDescription = contentDes
                view.announceForAccessibility(eventDes)
            }
        }

        /**
         * Builds the same two strings from the given texts, e.g. "Chosen", "Auto", "Filter" gives
         * "Chosen ,Auto , Filter" as the description.
         */
        fun selectedUnSelectedChipAccessibility(contentDesc: String, role: String) {
            val isSelectView = view
            val contendes = StringBuilder(contentDesc).append(" ,").append(chipTextview.text).append(" , ").append(role)
            val eventDesc = StringBuilder(contentDesc).append(" , ").append(chipTextview.text).append(" , ").append(role)
            isSelectView.contentDescription = contendes
            isSelectView.announceForAccessibility(eventDesc)
        }

        /**
         * Handle the touch event
         *
         * @param event
         * @return
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // A disabled chip consumes every touch without calling super, so no click and no
            // pressed look can occur.
            if(isDisable) return true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the chip's bounds in its own coordinates, which matches event.x and
                    // event.y, since these are relative to this view.
                    getDrawingRect(mOutRect)
                    isChipPressed = true
                    invalidatePaint()
                    invalidate()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Leaving the bounds drops the pressed look. Coming back inside does not
                    // restore it during the same gesture.
                    if (!mOutRect.contains(event.x.toInt(), event.y.toInt())) {
                        isChipPressed = false
                        invalidatePaint()
                        invalidate()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    isChipPressed = false
                    invalidatePaint()
                    invalidate()
                }
                MotionEvent.ACTION_CANCEL -> {
                    isChipPressed = false
                    invalidatePaint()
                    invalidate()
                }
            }
            // super handles focus and performs the click on ACTION_UP, which reaches
            // InternalChipClickListener.
            return super.onTouchEvent(event)
        }

        fun setCheckedWithoutAnimal(setCheck: Boolean) {
            // Checking or unchecking also clears isDisable, so this call re-enables a disabled
            // chip before the repaint and the announcement.
            isChipChecked = setCheck
            isDisable = false
            invalidatePaint()
            selectedChipAccessibility()
        }

        private fun updateViewAndDrawable(streachChip: Boolean = false) {
            // The container is looked up on every repaint, and it is the view that receives the
            // background, tint and elevation below.
            val containerLayoutLinearLayout: LinearLayout = view.findViewById(AppResources.ViewIds.container)
            if(streachChip) {
                val containerLayoutParams = containerLayoutLinearLayout.layoutParams
                containerLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                containerLayoutLinearLayout.layoutParams = containerLayoutParams
            }
            val rlLeftIconPlaceholderLayoutParams = imgShimmerLeftIconPlaceHolder.layoutParams as RelativeLayout.LayoutParams
            val imgShimmerTitleLayoutParam = imgShimmerTitle.layoutParams as RelativeLayout.LayoutParams
            val rlImgShimmerTitlePlaceHolder = imgShimmerTitlePlaceHolder.layoutParams as RelativeLayout.LayoutParams
            val txtChipViewLayoutParam = chipTextview.layoutParams as RelativeLayout.LayoutParams
            val rlTextChipViewPlaceholderLayoutParam = rlTextChipViewPlaceholder.layoutParams as LinearLayout.LayoutParams
            val rlLeftIconPlaceholderParam = rlLeftIconPlaceholder.layoutParams as LinearLayout.LayoutParams

            //Selected text colour.
            if (isChipChecked) {
                // Checked chips use the checked color and the bold font; unchecked chips use the
                // normal color and the regular font.
                chipTextview.setTextColor(checkedTextColor)
                chipTextview.typeface = ResourcesCompat.getFont(context, AppResources.font.citiinterstatebold)
            } else {
                chipTextview.setTextColor(textColor)
                chipTextview.typeface = ResourcesCompat.getFont(context, AppResources.font.citiinterstateregular)
            }

            //Pressed text colour.
            if(isChipPressed){
               // Pressing overrides only the text color. The font chosen above stays.
               chipTextview.setTextColor(textColor)
            }

            //Remove elevation in black background
            if (!isBackgroundWhite) {
                // Elevation is cleared when the background is not white, so that no shadow is left
                // from an earlier state. White backgrounds get their shadow from addCustomShadow
                // at the end.
                containerLayoutLinearLayout.elevation = 0F
            }

            // The large variant fixes the container height at 36dp and widens the icon and text
            // margins. The text-only branch below sets its own margins afterwards, so for
            // text-only chips those values win.
            if (isLarge) {
                (containerLayoutLinearLayout.layoutParams as LinearLayout.LayoutParams).height =
                    resources.getDimensionPixelSize(AppResources.dimen.size36dp)
                rlLeftIconPlaceholderLayoutParams.leftMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                rlLeftIconPlaceholderLayoutParams.topMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                rlLeftIconPlaceholderLayoutParams.bottomMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                rlImgShimmerTitlePlaceHolder.rightMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                rlImgShimmerTitlePlaceHolder.bottomMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                rlImgShimmerTitlePlaceHolder.topMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                rlLeftIconPlaceholderParam.leftMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                rlLeftIconPlaceholderParam.topMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                rlLeftIconPlaceholderParam.bottomMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                rlTextChipViewPlaceholderLayoutParam.rightMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                rlTextChipViewPlaceholderLayoutParam.bottomMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                rlTextChipViewPlaceholderLayoutParam.topMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
            }

            //This flag used for setLeftIcon drawable
            if (multiChooseable) {
                // Multiple choice always shows the left icon, using the multiple checked or
                // unchecked drawable.
                if (isChipChecked) {
                    //Checked icon multi select
                    imgLeftIcon.background = mutipleCheckedBackgroundDrawable
                } else {
                    //Un-Checked icon multi select
                    imgLeftIcon.background = multipleUnCheckedBackgroundDrawable
                }
            } else {
                if (singleLeftIcon) {

                    if (isChipChecked) {
                        //Checked icon single select
                        imgLeftIcon.background = singleLeftIconCheckedBackgroundDrawable
                    } else {
                        //uncheck icon single select
                        imgLeftIcon.background = singleLeftIconUnCheckedBackgroundDrawable
                    }
                    // Single choice with a left icon uses the single drawables and an 18dp by 18dp
                    // icon.
                    imgLeftIcon.layoutParams.height =
                        resources.getDimensionPixelSize(AppResources.dimen.size18dp)
                    imgLeftIcon.layoutParams.width =
                        resources.getDimensionPixelSize(AppResources.dimen.size18dp)

                } else {
                    // Single choice without an icon hides both icon holders and pads the text 11dp
                    // at the sides and 4dp top and bottom, or 18dp and 8dp when large.
                    rlLeftIconPlaceholder.visibility = GONE
                    imgShimmerLeftIconPlaceHolder.visibility = GONE
                    rlImgShimmerTitlePlaceHolder.leftMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                    rlImgShimmerTitlePlaceHolder.rightMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                    rlImgShimmerTitlePlaceHolder.bottomMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                    rlImgShimmerTitlePlaceHolder.topMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                    rlTextChipViewPlaceholderLayoutParam.leftMargin = resources.getDimensionPixelSize(AppResources.dimen.siz11dp)
                    rlTextChipViewPlaceholderLayoutParam.rightMargin = resources.getDimensionPixelSize(AppResources.dimen.siz11dp)
                    rlTextChipViewPlaceholderLayoutParam.topMargin = resources.getDimensionPixelSize(AppResources.dimen.size4dp)
                    rlTextChipViewPlaceholderLayoutParam.bottomMargin = resources.getDimensionPixelSize(AppResources.dimen.size4dp)
                    if(isLarge) {
                        rlImgShimmerTitlePlaceHolder.leftMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                        rlImgShimmerTitlePlaceHolder.rightMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                        rlImgShimmerTitlePlaceHolder.topMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                        rlImgShimmerTitlePlaceHolder.bottomMargin = resources.getDimensionPixelSize(AppResources.dimen.size12dp)
                        rlTextChipViewPlaceholderLayoutParam.leftMargin = resources.getDimensionPixelSize(AppResources.dimen.size18dp)
                        rlTextChipViewPlaceholderLayoutParam.rightMargin = resources.getDimensionPixelSize(AppResources.dimen.size18dp)
                        rlTextChipViewPlaceholderLayoutParam.topMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                        rlTextChipViewPlaceholderLayoutParam.bottomMargin = resources.getDimensionPixelSize(AppResources.dimen.size8dp)
                    }
                }
            }
            // Applied on every repaint and in every mode, so the text and its placeholder always
            // keep 4dp side margins inside their holders.
            txtChipViewLayoutParam.leftMargin = resources.getDimensionPixelSize(AppResources.dimen.size4dp)
            txtChipViewLayoutParam.rightMargin = resources.getDimensionPixelSize(AppResources.dimen.size4dp)
            imgShimmerTitleLayoutParam.leftMargin = resources.getDimensionPixelSize(AppResources.dimen.size4dp)
            imgShimmerTitleLayoutParam.rightMargin = resources.getDimensionPixelSize(AppResources.dimen.size4dp)

            // Background precedence: start from the default, replace it with checked or
            // white-unchecked, and let pressed win over both. Example: a checked chip that is
            // pressed shows pressedBackgroundColor.
            var backgroundColor: Int
            backgroundColor = defaultBackgroundColor

            //Single select background Pickup.
            if (isChipChecked) {
                backgroundColor = checkedBackgroundColor
            } else {
                if (isBackgroundWhite) {
                    backgroundColor = defaultBackgroundWhite
                }
            }
            //preesed background colour.
            if (isChipPressed) {
                backgroundColor = pressedBackgroundColor
            }

            // Rounded background using the configured corner radii
            val drawable = GradientDrawable()
            drawable.setCornerRadii(mRadius)
            // A disabled chip gets a drawable without a color and a tint in its place: the style's
            // backgroundTint for non-white multiple choice, and a fixed color resource in every
            // other case.
            if (isDisable) {
                chipTextview.setTextAppearance(AppResources.style.cuChipTextDisable)
                chipTextview.alpha = 0.3F
                val array = context.theme.obtainStyledAttributes(AppResources.style.CUFlowChipStyle, AppResources.styleable.CUFlowChipStyleable)
                val backgroundTintList = array.getColorStateList(AppResources.styleable.CUFlowChipStyleable_cuChipView_backgroundTint)
                imgLeftIcon.alpha = 0.3F
                if (!isBackgroundWhite && multiChooseable)
                    containerLayoutLinearLayout.setBackgroundTintList(backgroundTintList)
                else
                    containerLayoutLinearLayout.setBackgroundTintList(resources.getColorStateList(AppResources.color.citi_global_white_color_30))

            }
            else {
                // Clearing the tint list here is needed because a tint set while disabled would
                // otherwise remain on the container.
                chipTextview.alpha = 1F
                imgLeftIcon.alpha = 1F
                containerLayoutLinearLayout.setBackgroundTintList(null)
                drawable.setColor(backgroundColor)
            }

            containerLayoutLinearLayout.background = drawable

            //hover support
            containerLayoutLinearLayout.setOnHoverListener { v: View, event: MotionEvent ->
                val mAction = AccessibilityManager.getAccessibilityEnabled()
                if (mAction) {
                    return@setOnHoverListener false
                }
                when (event.action) {
                    MotionEvent.ACTION_HOVER_ENTER, MotionEvent.ACTION_HOVER_MOVE -> {
                        // Hover enter and move switch the current drawable to colorBgHover. Other
                        // hover actions leave it unchanged until the next repaint.
                        drawable.setColor(colorBgHover)
                        containerLayoutLinearLayout.background = drawable
                    }
                }
                false
            }
            // The shadow is added only for white backgrounds; for the others the elevation was
            // cleared earlier in this method.
            if (isBackgroundWhite) {
                addCustomShadow(containerLayoutLinearLayout)
            }
        }
        private fun addCustomShadow(containerLayoutLinearLayout:LinearLayout) {
            // Turning off clipping on the chip lets the container's shadow draw outside its
            // bounds, into the chip's own padding.
            clipChildren = false
            clipToPadding = false
            // The elevation is in pixels, not dp, so the shadow size changes with screen density.
            val elevation = 24f
            containerLayoutLinearLayout.elevation = elevation
            // The shadow color is the black color resource at 5% alpha, used for both the spot and
            // the ambient shadow.
            val shadowColor = ShadowUtils.getColorWithAlpha(resources.getColor(AppResources.color.citiBlack), 0.05F)
            containerLayoutLinearLayout.outlineSpotShadowColor = shadowColor
            containerLayoutLinearLayout.outlineAmbientShadowColor = shadowColor
        }
    }

}
