package com.renvetro.mobile.framework.ui.views.list.comp.model

import android.view.View
import com.renvetro.mobile.framework.ui.cpb.MainValueStyle
import com.renvetro.mobile.framework.ui.cpb.TERTIARY_STYLE
import com.renvetro.mobile.framework.ui.cpb.TileItems

/**
 * A list row for CitiRecyclerAdaptor. listType picks the row layout; the other arguments fill the
 * fields that row's binder reads. Image ids of -1 mean "no image", as the binders check.
 */
open class CitiRecyclerDataItem : CitiRecyclerItem {

    /** The tag shown next to an account row; colours are colour resources, -1 keeps the layout's. */
    data class AccountsTagProperties @JvmOverloads constructor(
        val tagText: String,
        val textColor: Int = -1,
        val bgColor: Int = -1
    )

    /** Rows with a headline, up to four sublines, card and country images and selection flags. */
    @JvmOverloads
    constructor(
        contentDescpText: String? = null, listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?,
        sublineThree: String?, sublineFour: String?, cardsImg: Int, countryImg: Int, isSelected: Boolean,
        isMultiSelection: Boolean
    ) {
        setTexts(contentDescpText, listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour)
        this.cardsImg = cardsImg
        this.countryImg = countryImg
        this.isSelected = isSelected
        this.isMultiSelection = isMultiSelection
    }

    @JvmOverloads
    constructor(
        contentDescpText: String? = null, listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?,
        sublineThree: String?, sublineFour: String?, cardsImg: Int, countryImg: Int
    ) {
        setTexts(contentDescpText, listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour)
        this.cardsImg = cardsImg
        this.countryImg = countryImg
    }

    @JvmOverloads
    constructor(
        contentDescpText: String? = null, listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?,
        sublineThree: String?, sublineFour: String?, cardsImg: Int
    ) {
        setTexts(contentDescpText, listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour)
        this.cardsImg = cardsImg
    }

    /** Rows with no fourth subline and card and country images. */
    constructor(
        listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, sublineThree: String?,
        cardsImg: Int, countryImg: Int
    ) {
        setTexts(null, listType, headline, sublineOne, sublineTwo, sublineThree, null)
        this.cardsImg = cardsImg
        this.countryImg = countryImg
    }

    /** Enhancement rows: icon, optional right arrow, tint colour and text sizes in sp (0 keeps the layout's). */
    @JvmOverloads
    constructor(
        contentDescpText: String? = null, listType: Int, headline: String?, sublineOne: String?, cardsImg: Int,
        isRightArrowShow: Boolean, tintColor: Int, sectionTextSizeInSP: Int, subSectionTextSizeInSP: Int
    ) {
        setTexts(contentDescpText, listType, headline, sublineOne, null, null, null)
        this.cardsImg = cardsImg
        this.isRightArrowShow = isRightArrowShow
        this.tintColor = tintColor
        this.sectionTextSizeInSP = sectionTextSizeInSP
        this.subSectionTextSizeInSP = subSectionTextSizeInSP
    }

    /** Composite tile rows, described by a TileItems. */
    @JvmOverloads
    constructor(contentDescpText: String? = null, roleDescpText: String? = null, listType: Int, tileItemObject: TileItems?) {
        this.contentDescpText = contentDescpText
        this.roleDescpText = roleDescpText
        this.listType = listType
        this.tileItemObject = tileItemObject
    }

    /** Tile rows with an image, a styled headline, a tertiary button and click listeners. */
    constructor(
        contentDescpText: String?, roleDescpText: String?, listType: Int, iconImage: String?, leftImageDrawableResource: Int,
        headline: String?, cuTileHeadlineStyle: MainValueStyle?, sublineOne: String?, sublineTwo: String?,
        sublineThree: String?, tertiaryBtnWithCTAText: String?, tertiaryBtnWithCTAStyle: TERTIARY_STYLE?,
        tileClickListener: View.OnClickListener?, rightBtnClickListener: View.OnClickListener?,
        textLinkClickListener: View.OnClickListener?
    ) {
        setTexts(contentDescpText, listType, headline, sublineOne, sublineTwo, sublineThree, null)
        this.roleDescpText = roleDescpText
        this.iconImage = iconImage
        this.leftImageDrawableResource = leftImageDrawableResource
        this.cuTileHeadlineStyle = cuTileHeadlineStyle
        this.tertiaryBtnWithCTAText = tertiaryBtnWithCTAText
        this.tertiaryBtnWithCTAStyle = tertiaryBtnWithCTAStyle
        this.tileClickListener = tileClickListener
        this.rightBtnClickListener = rightBtnClickListener
        this.textLinkClickListener = textLinkClickListener
    }

    constructor(listType: Int, headline: String?, sublineOne: String?) {
        setTexts(null, listType, headline, sublineOne, null, null, null)
    }

    constructor(listType: Int, headline: String?, isSelected: Boolean) {
        setTexts(null, listType, headline, null, null, null, null)
        this.isSelected = isSelected
    }

    /** Day rows of CitiWeekCalendar: the day shown and whether it is the selected one. */
    constructor(listType: Int, date: java.util.Date, isSelected: Boolean) {
        setTexts(null, listType, null, null, null, null, null)
        setDate(date)
        this.isSelected = isSelected
    }

    /** Single rows with a right icon such as a chevron. */
    @JvmOverloads
    constructor(contentDescpText: String? = null, listType: Int, headline: String?, rightIcon: Int) {
        setTexts(contentDescpText, listType, headline, null, null, null, null)
        this.rightIcon = rightIcon
    }

    /** Detail rows: a label, its value and an optional image after it. */
    @JvmOverloads
    constructor(contentDescpText: String? = null, listType: Int, headline: String?, sublineOne: String?, subimage: Int) {
        setTexts(contentDescpText, listType, headline, sublineOne, null, null, null)
        this.subimage = subimage
    }

    constructor(listType: Int, headline: String?, sublineOne: String?, cardsImg: Int, isRightArrowShow: Boolean) {
        setTexts(null, listType, headline, sublineOne, null, null, null)
        this.cardsImg = cardsImg
        this.isRightArrowShow = isRightArrowShow
    }

    constructor(listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, cardsImg: Int, rightIcon: Int) {
        setTexts(null, listType, headline, sublineOne, sublineTwo, null, null)
        this.cardsImg = cardsImg
        this.rightIcon = rightIcon
    }

    /** Chevron link rows: left and right icons and a background drawable. */
    constructor(listType: Int, headline: String?, sublineOne: String?, leftImg: Int, rightIcon: Int, bgdrawable: Int) {
        setTexts(null, listType, headline, sublineOne, null, null, null)
        this.leftImg = leftImg
        this.rightIcon = rightIcon
        this.bgdrawable = bgdrawable
    }

    /** Reward balance rows: the card image id, or the card's product code to pick its image by. */
    constructor(listType: Int, headline: String?, sublineOne: String?, cardsImg: Int, iconImage: String?, isSelected: Boolean) {
        setTexts(null, listType, headline, sublineOne, null, null, null)
        this.cardsImg = cardsImg
        this.iconImage = iconImage
        this.isSelected = isSelected
    }

    /** Payee rows: three texts, then the initials and the account type (NORMAL_ACCOUNT, BILLPAYEE, REDPACKET). */
    constructor(
        listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, sublineThree: String?,
        initial: String?, accountType: String?, cardsImg: Int, countryImg: Int
    ) : this(null, null, listType, headline, sublineOne, sublineTwo, sublineThree, initial, accountType, cardsImg, countryImg)

    constructor(
        contentDescpText: String?, listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?,
        sublineThree: String?, initial: String?, accountType: String?, cardsImg: Int, countryImg: Int
    ) : this(contentDescpText, null, listType, headline, sublineOne, sublineTwo, sublineThree, initial, accountType, cardsImg, countryImg)

    constructor(
        contentDescpText: String?, roleDescpText: String?, listType: Int, headline: String?, sublineOne: String?,
        sublineTwo: String?, sublineThree: String?, initial: String?, accountType: String?, cardsImg: Int, countryImg: Int
    ) {
        setTexts(contentDescpText, listType, headline, sublineOne, sublineTwo, sublineThree, null)
        this.roleDescpText = roleDescpText
        this.initial = initial
        this.accountType = accountType
        this.cardsImg = cardsImg
        this.countryImg = countryImg
    }

    /** Rows whose right indicator shows when rightIconType is "Y". */
    constructor(
        listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, sublineThree: String?,
        sublineFour: String?, cardsImg: Int, countryImg: Int, rightIconType: String?
    ) {
        setTexts(null, listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour)
        this.cardsImg = cardsImg
        this.countryImg = countryImg
        this.rightIconType = rightIconType
    }

    constructor(listType: Int, headline: String?, rightIcon: Int, rightIconType: String?) {
        setTexts(null, listType, headline, null, null, null, null)
        this.rightIcon = rightIcon
        this.rightIconType = rightIconType
    }

    /** Amount rows: a label, its value and the right icon. */
    constructor(listType: Int, rightIcon: Int, headline: String?, sublineOne: String?) {
        setTexts(null, listType, headline, sublineOne, null, null, null)
        this.rightIcon = rightIcon
    }

    /** Due rows: the card image, a title and two values. */
    constructor(listType: Int, cardImg: Int, headline: String?, sublineOne: String?, sublineTwo: String?) {
        setTexts(null, listType, headline, sublineOne, sublineTwo, null, null)
        this.cardImg = cardImg
    }

    /**
     * Dashboard rows (pt3): the row layout as listType, then the texts in order (headline, sublines, then
     * amountInSubline and sublineOneAmount for any more), the two ints as card and country image, the two
     * flags as selected / multi-selection, a trailing text as rightIconType and a trailing int as rightIcon.
     */
    constructor(
        listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, sublineThree: String?,
        cardsImg: Int, countryImg: Int, isSelected: Boolean, isMultiSelection: Boolean
    ) : this(null, listType, headline, sublineOne, sublineTwo, sublineThree, null, cardsImg, countryImg, isSelected, isMultiSelection)

    constructor(
        listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, sublineThree: String?,
        sublineFour: String?, amountInSubline: String?, cardsImg: Int, countryImg: Int, isSelected: Boolean,
        isMultiSelection: Boolean
    ) : this(null, listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour, cardsImg, countryImg, isSelected, isMultiSelection) {
        this.amountInSubline = amountInSubline
    }

    constructor(
        listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, sublineThree: String?,
        sublineFour: String?, amountInSubline: String?, sublineOneAmount: String?, cardsImg: Int, rightIconType: String?,
        countryImg: Int
    ) : this(null, listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour, cardsImg, countryImg) {
        this.amountInSubline = amountInSubline
        this.sublineOneAmount = sublineOneAmount
        this.rightIconType = rightIconType
    }

    constructor(
        contentDescpText: String?, listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?,
        sublineThree: String?, sublineFour: String?, amountInSubline: String?, sublineOneAmount: String?, cardsImg: Int,
        rightIconType: String?, countryImg: Int
    ) : this(contentDescpText, listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour, cardsImg, countryImg) {
        this.amountInSubline = amountInSubline
        this.sublineOneAmount = sublineOneAmount
        this.rightIconType = rightIconType
    }

    constructor(
        contentDescpText: String?, listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?,
        sublineThree: String?, sublineFour: String?, amountInSubline: String?, sublineOneAmount: String?, cardsImg: Int
    ) : this(contentDescpText, listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour, cardsImg) {
        this.amountInSubline = amountInSubline
        this.sublineOneAmount = sublineOneAmount
    }

    constructor(listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, cardsImg: Int) {
        setTexts(null, listType, headline, sublineOne, sublineTwo, null, null)
        this.cardsImg = cardsImg
    }

    /** Header rows: an id for the header, the row layout, the styled title and the view type. */
    constructor(uniqueKey: Int, listType: Int, stringBuilder: android.text.SpannableStringBuilder?, cardsImg: Int) {
        setTexts(null, listType, null, null, null, null, null)
        setUniqueKey(uniqueKey.toString())
        setStringBuilder(stringBuilder)
        this.cardsImg = cardsImg
    }

    constructor(
        listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, sublineThree: String?,
        sublineFour: String?, cardsImg: Int, countryImg: Int, rightIconType: String?, rightIcon: Int
    ) : this(listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour, cardsImg, countryImg, rightIconType) {
        this.rightIcon = rightIcon
    }

    constructor(
        listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?, sublineThree: String?,
        sublineFour: String?, cardsImg: Int, countryImg: Int, rightIconType: String?, rightIcon: Int,
        amountInSubline: String?
    ) : this(listType, headline, sublineOne, sublineTwo, sublineThree, sublineFour, cardsImg, countryImg, rightIconType) {
        this.rightIcon = rightIcon
        this.amountInSubline = amountInSubline
    }

    private fun setTexts(
        contentDescpText: String?, listType: Int, headline: String?, sublineOne: String?, sublineTwo: String?,
        sublineThree: String?, sublineFour: String?
    ) {
        this.contentDescpText = contentDescpText
        this.listType = listType
        this.headline = headline
        this.sublineOne = sublineOne
        this.sublineTwo = sublineTwo
        this.sublineThree = sublineThree
        this.sublineFour = sublineFour
    }
}
