package com.renvetro.mobile.framework.ui.views.list.comp.model

class CitiRecyclerAddNewItem : CitiRecyclerItem {

    /*To display static data based on display Type */
    @JvmOverloads
    constructor(contentDescpText: String? = null, headline: String) {
        // Fixed listType 7, with headline as the only content.
        this.headline = headline
        listType = 7
        this.contentDescpText = contentDescpText
    }
}
