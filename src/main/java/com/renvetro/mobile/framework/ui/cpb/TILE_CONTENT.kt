/*
 * Four enum constants, which, unlike the sealed singletons nearby, have ordinal and values().
 */
package com.renvetro.mobile.framework.ui.cpb

enum class TILE_CONTENT {
    LABEL_MAIN_SUB_VALUE, MAIN_SUB_VALUE, TAG_LABEL_MAIN_SUB_VALUE, TAG_MAIN_SUB_VALUE
}
