/*
 * Five enum constants; the combined names are separate values, not sets of others.
 */
package com.renvetro.mobile.framework.ui.cpb

enum class TILE_CONTENT_ADD {
    CATEGORY, PROGRESS_BAR, SERVICE_LINK, CATEGORY_PROGRESS_BAR_SERVICE_LINK, CATEGORY_PROGRESS_BAR
}
