/*
 * Builds list items fixed at listType 42 with a headline and optional accessibility text; the
 * second constructor also stores a payee image resource id in the inherited payeeImage.
 */
package com.renvetro.mobile.framework.ui.views.list.comp.model

class CitiRecyclerAddNewItemRoundedCorner : CitiRecyclerItem {

    /*To display static data based on display Type */
    @JvmOverloads
    constructor(contentDescpText: String? = null, headline: String) {
        this.headline = headline
        listType = 42
        this.contentDescpText = contentDescpText
    }

    @JvmOverloads
    constructor(contentDescpText: String? = null, headline: String, payeeimage: Int) {
        this.headline = headline
        this.payeeImage = payeeimage
        listType = 42
        this.contentDescpText = contentDescpText
    }
}
