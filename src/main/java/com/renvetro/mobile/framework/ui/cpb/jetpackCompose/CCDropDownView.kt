package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * An open drop-down: its icon, then a menu with the title and one row per item. Choosing a row
 * reports its identifier and position; dismissing reports nothing.
 */
@Composable
fun CCDropDownView(
    titleText: String,
    alignment: Alignment,
    itemsList: List<DropDownViewData>,
    onItemSelected: (String, Int) -> Unit,
    onDismissed: () -> Unit,
    dropDownIconData: CCBadgeViewData
) {
    Box(contentAlignment = alignment) {
        CCBadgeView(dropDownIconData)
        DropdownMenu(expanded = true, onDismissRequest = onDismissed) {
            Text(text = titleText)
            itemsList.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { item.labelContent.RenderLabel(item.isChecked, Modifier) },
                    onClick = { onItemSelected(item.identifier, index) }
                )
            }
        }
    }
}
