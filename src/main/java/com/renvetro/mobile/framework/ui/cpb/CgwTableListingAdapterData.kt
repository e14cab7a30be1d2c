/*
 * Immutable model holding an optional header plus the list of inner rows for one table listing.
 */
package com.renvetro.mobile.framework.ui.cpb

import java.util.ArrayList

data class CgwTableListingAdapterData(
    val cgwTableListingHeaderWithImageData:CgwTableListingHeaderWithImageData? = null,
    val listCgwTableInnerData: ArrayList<CgwTableInnerData>
)
