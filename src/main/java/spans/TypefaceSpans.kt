package spans

import android.graphics.Typeface
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan

/** A span that draws its text in the given typeface (e.g. the bold font of a highlighted time). */
fun createTypefaceSpan(typeface: Typeface): CustomTypefaceSpan = CustomTypefaceSpan(typeface)
