/*
 * Builds section rows for the recycler list by assigning fields inherited from CitiRecyclerItem:
 * section name, subtitle, button text, tooltip icon and text, text size, and for expandable
 * sections a child list with more and less labels. Constructors without a section type fix
 * listType at 9, and the others take it from the caller. Each constructor only assigns fields, so
 * anything it skips keeps its inherited default.
 */
package com.renvetro.mobile.framework.ui.views.list.comp.model

class CitiRecyclerSectionItem : CitiRecyclerItem {

    /*To display static data based on display Type */
    @JvmOverloads
    constructor(contentDescpText: String? = null, sectionName: String) {
        this.sectionName = sectionName
        listType = 9
        this.contentDescpText = contentDescpText
    }
    @JvmOverloads
    constructor(contentDescpText: String? = null, sectionType: Int, sectionName: String, sectionTextSizeInSP: Int) {
        this.sectionName = sectionName
        listType = sectionType
        this.sectionTextSizeInSP = sectionTextSizeInSP
        this.contentDescpText = contentDescpText
    }

    /**
     * Differs from the fixed-9 constructors by argument types: an Int before the name becomes
     * listType, so (null, 5, "A") sets listType 5 and sectionName "A".
     */
    @JvmOverloads
    constructor(contentDescpText: String? = null, sectionType: Int, sectionName: String) {
        this.sectionName = sectionName
        listType = sectionType
        this.contentDescpText = contentDescpText
    }
    @JvmOverloads
    constructor(contentDescpText: String? = null, toolTipDescpText: String? = null, sectionType: Int, sectionName: String, tooltipIcon: Int, sectionBtn: String) {
        listType = sectionType
        this.sectionName = sectionName
        this.sectionBtn = sectionBtn
        this.toolTipImage = tooltipIcon
        this.contentDescpText = contentDescpText
        this.toolTipDescpText = toolTipDescpText
    }
    /**
     * Takes a subtitle instead of a button label, so sectionBtn keeps its inherited value.
     */
    @JvmOverloads
    constructor(contentDescpText: String? = null, toolTipDescpText: String? = null,sectionType: Int, sectionName: String, subSectionName:String, tooltipIcon: Int) {
        listType = sectionType
        this.sectionName= sectionName
        this.subSectionName = subSectionName
        this.toolTipImage = tooltipIcon
        this.contentDescpText = contentDescpText
        this.toolTipDescpText = toolTipDescpText
    }

    @JvmOverloads
    constructor(contentDescpText: String? = null, toolTipDescpText: String? = null, sectionType: Int, sectionName: String, tooltipIcon: Int, sectionBtn: String, sectionTextSizeInSP: Int) {
        listType = sectionType
        this.sectionName = sectionName
        this.sectionBtn = sectionBtn
        this.toolTipImage = tooltipIcon
        this.sectionTextSizeInSP = sectionTextSizeInSP
        this.contentDescpText = contentDescpText
        this.toolTipDescpText = toolTipDescpText
    }

    /**
     * Fixed listType 9 like the first constructor, plus a text size in SP.
     */
    @JvmOverloads
    constructor(contentDescpText: String? = null, sectionName: String, sectionTextSizeInSP: Int) {
        this.sectionName = sectionName
        listType = 9
        this.sectionTextSizeInSP = sectionTextSizeInSP
        this.contentDescpText = contentDescpText
    }
    /**
     * Expandable section: the caller's type becomes listType, and the child rows go into
     * citiRecyclerItems next to the more and less labels.
     */
    @JvmOverloads
    constructor(contentDescpText: String? = null, roleDescpText: String? = null, citiMoreLessType: Int, moreOptionText: String, lessOptionText: String,
                childList: List<CitiRecyclerDataItem>) {
        listType = citiMoreLessType
        this.citiRecyclerItems = childList
        this.moreOptionText = moreOptionText
        this.lessOptionText = lessOptionText
        this.contentDescpText = contentDescpText
        this.roleDescpText = roleDescpText
    }
    /**
     * Same as above plus contentDescpChildText, stored in ChildcontentDescpText.
     */
    @JvmOverloads
    constructor(contentDescpText: String? = null, roleDescpText: String? = null, citiMoreLessType: Int, moreOptionText: String, lessOptionText: String,
                childList: List<CitiRecyclerDataItem>, contentDescpChildText: String ) {
        listType = citiMoreLessType
        this.citiRecyclerItems = childList
        this.moreOptionText = moreOptionText
        this.lessOptionText = lessOptionText
        this.contentDescpText = contentDescpText
        this.ChildcontentDescpText = contentDescpChildText
        this.roleDescpText = roleDescpText
    }
}
