/*
 * Builds two Compose controls: a dropdown spinner and a pill-shaped segmented tab bar. The spinner
 * is a button that opens a menu of CUDropdownModel items. It keeps the chosen item in its own
 * remembered state and reports each pick to the caller through onSelectedChanged. The tab bar
 * holds no selection state: the caller passes selectedIndex and updates it from onClick, as
 * CustomTabSample does with a remembered state. Changing the index moves a shared indicator under
 * the tab and recolors the tab labels, both animated.
 */
package com.renvetro.mobile.framework.ui.cpb

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.cudropdown.CUDropdownModel

/**
 * textColor, backgroundColor and icon are resource ids resolved with colorResource and
 * painterResource. The caller's modifier is applied only to the button, while the outer Row builds
 * its own padding and width.
 */
@Composable
fun CUDropDownSpinner(fontSize: TextUnit = 16.sp, width: Dp = 200.dp, textColor: Int = R.color.white_color,
                      backgroundColor: Int = R.color.citiblue_bg_bottom,
                      icon: Int = R.drawable.downarrow, showIcon: Boolean = true, iconPosition: String = "Left",
                      list: List<CUDropdownModel>, presented: CUDropdownModel, onSelectedChanged: (CUDropdownModel) -> Unit,
                      ItemMenuTestTag: String, modifier: Modifier
) {

    val context = LocalContext.current
    // The button toggles this flag, and both menu dismissal and item selection set it back to
    // false, so it alone decides whether the menu is shown.
    var openCustomDialog by remember {
        mutableStateOf(false)
    }
    // This is seeded from presented only on first composition, because remember has no key, so a
    // later different presented value does not replace the shown selection.
    var dropDownSelectionToken by remember {
        mutableStateOf(presented)
    }

    Row(
        modifier = Modifier.padding(20.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        Box {
            Button(
                onClick = {
                    openCustomDialog = !openCustomDialog
                },
                modifier = modifier.width(width),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(backgroundColor)),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The icon is placed before the text only for "Left", after it otherwise
                    if (iconPosition.equals("Left")) {
                        if (showIcon) {
                            Image(painter = painterResource(icon), contentDescription = "Dropdown Image")
                            Spacer(modifier = Modifier.width(5.dp))
                        }
                        // In this branch the text fills whatever width the icon and spacer leave
                        // and is aligned to the start.
                        Text(
                            text = dropDownSelectionToken.Name,
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(textColor),
                            fontSize = fontSize,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                    } else {
                        // weight(1f, false) caps the text at the space left after the trailing
                        // icon without forcing it to fill that space, so a long name cannot push
                        // the icon out of the button.
                        Text(
                            text = dropDownSelectionToken.Name,
                            modifier = Modifier.weight(1f, false).fillMaxWidth(),
                            color = colorResource(textColor),
                            fontSize = fontSize,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                        if (showIcon) {
                            Spacer(modifier = Modifier.width(5.dp))
                            Image(painter = painterResource(icon), contentDescription = "Dropdown Image")
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The menu anchors to the enclosing Box, so it opens at the button's position. The
            // test tag lets UI tests find the menu.
            DropdownMenu(
                expanded = openCustomDialog,
                onDismissRequest = { openCustomDialog = false },
                modifier = Modifier
                    .testTag(ItemMenuTestTag)
                    .background(Color.White)
                    .border(BorderStroke(1.dp, Color.LightGray))
                    .shadow(5.dp)
                    .fillMaxWidth()
            )
            {

                // The state is updated before the callback runs, so the callback receives the
                // model that was just picked. The menu is closed in the same click.
                list.forEach { model ->
                    DropdownMenuItem(
                        onClick = {
                            openCustomDialog = false
                            dropDownSelectionToken = model
                            onSelectedChanged(dropDownSelectionToken)
                        }
                    ) {
                        // Matching is by Name, not by identity, so every item sharing the selected
                        // name is drawn in the active color.
                        if (model.Name == dropDownSelectionToken.Name) {
                            Text(model.Name, color = colorResource(R.color.citiActive))
                        } else {
                            Text(model.Name)
                        }
                    }

                }
            }
        }
    }

}

@Composable
fun CustomTabSample() {
    // Destructuring a MutableState yields its current value and a setter, and that setter is
    // passed directly as the tab click handler.
    val (selectedIndex, setSelectedIndex) = remember { mutableStateOf(0) }
    CustomTab(
        selectedIndex = selectedIndex,
        items = listOf("MUSIC", "PODCAST"),
        onClick = setSelectedIndex
    )
}

@Composable
fun CustomTab(
    selectedIndex: Int,
    items: List<String>,
    modifier: Modifier = Modifier,
    tabWidth: Dp = 100.dp,
    onClick: (index: Int) -> Unit,
) {
    // The indicator's x position is the selected index times the tab width. For example, index 2
    // with 100.dp tabs targets 200.dp, and any index change animates from the current position.
    val indicatorOffset by animateDpAsState(
        targetValue = selectedIndex * tabWidth,
        animationSpec = tween(easing = FastOutSlowInEasing)
    )
    // IntrinsicSize.Min gives the Box the row's natural height, so the indicator's fillMaxHeight
    // matches the tab height. Because the indicator is emitted first, it is drawn behind the
    // labels.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(Color.White)
            .height(IntrinsicSize.Min)
    ) {
        MyTabIndicator(width = tabWidth, offset = indicatorOffset, backgroundColor = MaterialTheme.colorScheme.primary)
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.clip(CircleShape),
        ) {
            // Each item gets the same fixed tabWidth, which must match the width used for the
            // indicator offset, or the indicator would drift off its tab.
            items.mapIndexed { index, text ->
                MyTabItem(
                    selected = index == selectedIndex,
                    onClick = { onClick(index) },
                    tabWidth = tabWidth,
                    text = text
                )
            }
        }
    }

}

/**
 * Draws a rounded filled box one tab wide, shifted right by offset. Its height comes from the
 * parent's intrinsic height.
 */
@Composable
private fun MyTabIndicator(width: Dp, offset: Dp, backgroundColor: Color) {
    Box(
        Modifier
            .fillMaxHeight()
            .width(width)
            .offset(x = offset)
            .clip(CircleShape)
            .background(backgroundColor)
    )
}

/**
 * Draws one tab label that fades to white when selected so it stays readable over the colored
 * indicator, and to black otherwise.
 */
@Composable
private fun MyTabItem(
    selected: Boolean,
    onClick: () -> Unit,
    tabWidth: Dp,
    text: String,
) {
    val tabTextColor by animateColorAsState(
        targetValue = if (selected) Color.White else Color.Black,
        animationSpec = tween(easing = FastOutSlowInEasing)
    )
    // The clip comes before clickable, so the press ripple is rounded. The padding comes after
    // width, so it sits inside the fixed tab width instead of widening the tab.
    Text(
        text = text,
        modifier = Modifier
            .clip(CircleShape)
            .clickable {
                onClick()
            }
            .width(tabWidth)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = tabTextColor,
        textAlign = TextAlign.Center,
    )
}
