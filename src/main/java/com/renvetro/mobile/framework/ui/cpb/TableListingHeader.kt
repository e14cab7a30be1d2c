/*
 * Three singleton header variants, each compared by identity since it has one instance.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class TableListingHeader {
    object headerOnlySmall:TableListingHeader()
    object headerOnlyExtraSmall:TableListingHeader()
    object headerTextLink:TableListingHeader()
}
