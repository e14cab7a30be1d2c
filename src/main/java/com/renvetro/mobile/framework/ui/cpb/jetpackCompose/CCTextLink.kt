/*
 * Renders the text from a CCTextLinkData as an underlined link styled with the app theme, running
 * the data's callback on click and exposing it to accessibility services as a button.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

@Composable
fun CCTextLink(
   data:CCTextLinkData,
   modifier: Modifier = Modifier,
) {
   Text(
      text = data.text, modifier = modifier.then(
         Modifier.clickable { data.onClick() }.semantics {
            isTraversalGroup = true
            contentDescription = data.contentDescription
            role = Role.Button

         },
      ), style = CitiAppTheme.typography.normal_11_16,
      color = CitiAppTheme.colors.segmentU2,
      textDecoration = TextDecoration.Underline
   )
}
