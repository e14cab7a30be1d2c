/*
 * Renders a login panel as a bottom-aligned, horizontally centered column: an optional
 * horizontally scrolling row of quick action buttons, then a vertical stack of primary buttons,
 * both read from LoginWidgetData. Each section is drawn only when its list is non-null and
 * non-empty, and a 12dp spacer follows the quick action row.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CCLoginWidget(
    data: LoginWidgetData = LoginWidgetData(),
    modifier: Modifier = Modifier
) {
    val primaryBtnList = data.primaryBtnList
    val quickActionBtnList = data.quickActionBtnList
    // The caller's modifier is chained after full width and wrapped height, and the rounded blur
    // background is paired with showTranslucentBackground for ifElseConditional before the
    // vertical padding is added.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().then(modifier).ifElseConditional(
            data.showTranslucentBackground to Modifier.showBlurBackground(RoundedCornerShape(24.dp))
        ).padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        /**
         * Quick Action Buttons
         */
        if (!quickActionBtnList.isNullOrEmpty()) {
            quickActionBtnList?.let {
                Row(
                    modifier = Modifier.padding(top = 12.dp).fillMaxWidth().wrapContentHeight()
                        .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Edge spacers keep 12dp on both ends of the scrolling row.
                    Spacer(modifier = Modifier.width(12.dp))
                    it.forEachIndexed { index, quickAction ->
                        CCQuickActionButton(quickAction)
                        if (index != it.lastIndex) {
                            // Gaps go only between buttons and shrink for longer lists: three
                            // buttons get two 24dp gaps, four get three 12dp gaps.
                            if (it.size >= 4) {
                                Spacer(modifier = Modifier.width(12.dp))
                            } else {
                                Spacer(modifier = Modifier.width(24.dp))
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
        /**
         * Primary Buttons
         */
        if (!primaryBtnList.isNullOrEmpty()) {
            primaryBtnList.forEach { primaryBtnItem ->
                if (data.addLastItemPadding && primaryBtnItem == primaryBtnList?.last() && quickActionBtnList.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.size(12.dp))
                }
                CCButtonView(primaryBtnItem, primaryBtnItem.modifier.then(Modifier.padding(horizontal = 12.dp)))
                if (primaryBtnItem != primaryBtnList?.last()) {
                    Spacer(modifier = Modifier.size(12.dp))
                }
            }
        }
    }
}
