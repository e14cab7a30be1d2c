package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The grid's image cell: label, title, description and the optional button text, in that order.
 * The whole cell runs tileOnClick; the button text runs btnOnClick.
 */
@Composable
fun CCImageGridCell(modifier: Modifier, data: CCImageGridCellData) {
    Column(modifier = data.tileOnClick?.let { modifier.clickable { it() } } ?: modifier) {
        CellTexts(data.label, data.title, data.description)
        if (data.btnText.isNotEmpty()) {
            Text(text = data.btnText, modifier = Modifier.padding(8.dp).clickable { data.btnOnClick() })
        }
    }
}

/** The grid's solid cell: label, title and description; the whole cell runs tileOnClick. */
@Composable
fun CCSolidGridCell(modifier: Modifier, data: CCSolidGridCellData) {
    Column(modifier = data.tileOnClick?.let { modifier.clickable { it() } } ?: modifier) {
        CellTexts(data.label, data.title, data.description)
    }
}

/** The grid's disclaimer cell: title and description. */
@Composable
fun CCDisclaimerGridCell(modifier: Modifier, data: CCDisclaimerGridCellData) {
    Column(modifier = data.tileOnClick?.let { modifier.clickable { it() } } ?: modifier) {
        CellTexts("", data.title, data.description)
    }
}

@Composable
private fun CellTexts(label: String, title: String, description: String) {
    if (label.isNotEmpty()) Text(text = label, modifier = Modifier.padding(horizontal = 8.dp))
    if (title.isNotEmpty()) Text(text = title, modifier = Modifier.padding(horizontal = 8.dp))
    if (description.isNotEmpty()) Text(text = description, modifier = Modifier.padding(8.dp))
}
