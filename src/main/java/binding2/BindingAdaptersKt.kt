/*
 * Data binding adapters let layout XML set text size, colours, margins, visibility, click and
 * switch callbacks, accessibility labels, input filters and drawables through custom attributes.
 * Each function is a top-level extension that generated binding code calls whenever a bound value
 * changes, so it may run many times on the same view. Most adapters accept null and either leave
 * the view as it was or apply a fallback, such as the 10dp dimension or an unlimited line count.
 * The JvmName annotation fixes the Java class name that the generated code refers to.
 */
@file:JvmName("BindingAdaptersKt")

package binding2

import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.CitiButton
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText
import com.renvetro.mobile.framework.ui.views.CitiSwitch
import com.renvetro.mobile.framework.ui.views.SwitchButton
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.DialLink
import com.renvetro.mobile.paymentkit.common.extensions.applyInputFilters
import com.renvetro.mobile.paymentkit.common.extensions.linkifyDialLinks
import com.ralvirio.mobile.domain_common.common.utils.UIUtils

@BindingAdapter("setFontSize")
fun TextView.setFontSize(size: Int?) {

    // A null size falls back to the value of the 10dp dimension resource; the textSize setter
    // reads the number as sp.
    this.textSize = size?.toFloat() ?: resources.getDimension(R.dimen.size10dp)

}

@BindingAdapter("headerText")
fun CitiToolTipView.setHeaderText(text: String?) {
    this.setStrToolTip(text)
}

@BindingAdapter("infoDescAnnouncement")
fun View.setInfoDescAnnouncement(text: String?) {
    AccessibilityManager.setAccessAnnouncement(this, text)
}

@BindingAdapter("infoRoleDesc")
fun View.setInfoRoleDesc(text: String?) {
    AccessibilityManager.addAccessInfoRoleDesc(this, text)
}

@BindingAdapter("linkTextColor")
fun TextView.setLinkTextColor(integer: Int?) {
    // A non-null value is used directly as a colour int; null resolves the link selector colour
    // through ContextCompat.
    integer?.let { this.setTextColor(integer) }?: run {
        this.setTextColor(
            ContextCompat.getColor(this.context, R.color.citi_link_selector))
    }
}

@BindingAdapter("maxLineLimit")
fun TextView.setMaxLineLimit(maxLine: Int?) {
    maxLine?.let {
        // A positive limit caps the lines and ellipsizes the end, so 2 shows two lines ending in
        // an ellipsis; zero or a negative value removes both the cap and the ellipsis.
        if (it > 0) {
            this.maxLines = maxLine
            this.ellipsize = TextUtils.TruncateAt.END
        } else {
            this.maxLines = Integer.MAX_VALUE
            this.ellipsize = null
        }
    } ?: kotlin.run {
        this.maxLines = Integer.MAX_VALUE
        this.ellipsize = null
    }
}

@BindingAdapter("setRightDrawable")
fun EditText.setRightDrawable(icon: String?) {
    run {
        // A null name leaves the compound drawables unchanged; otherwise the name is resolved to a
        // drawable id, set in the right slot with intrinsic bounds, and the other three slots are
        // cleared.
        icon?.let {
            this.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                UIUtils.getDrawableResourceId(
                    this.context, icon
                ), 0
            )
        }
    }
}

@BindingAdapter("setSpanText")
fun TextView.setSpanText(spanText: SpannableString) {
    // Without the link movement method, clickable spans in the text would not respond to taps.
    this.movementMethod = LinkMovementMethod()
    this.text = spanText
}

@BindingAdapter(value = ["spanText", "linkList"], requireAll = false)
fun TextView.setSpanTextWithLinks(message: String?, linkList: List<DialLink>?) {
    // A null or empty list shows the plain message; otherwise dial links become spans. Because
    // requireAll is false, either attribute may be missing and arrive as null.
    context?.let {
        if (linkList.orEmpty().isNotEmpty())
            text = linkifyDialLinks(it, message, linkList.orEmpty())
        else text = message
    }
}

@BindingAdapter("textColour")
fun TextView.setTextColour(listSize: Int) {
    // More than one item gives the blue colour, and one or zero items the lighter black, the same
    // threshold setIsClickable uses.
    if (listSize > 1) {
        this.setTextColor(resources.getColor(R.color.citiBlue, null))
    } else {
        this.setTextColor(resources.getColor(R.color.lighterBlack, null))
    }
}

@BindingAdapter("setTopMargin")
fun TextView.setTopMargin(margin: Int?) {
    // The view's layout params must be ConstraintLayout params, or the cast throws. Writing the
    // params back makes the new margin take effect, and a null margin uses the 10dp dimension
    // truncated to whole pixels.
    val params = this.layoutParams as ConstraintLayout.LayoutParams
    params.topMargin =
        margin ?: resources.getDimension(R.dimen.size10dp).toInt()
    this.layoutParams = params
}

@BindingAdapter("showOrHide")
fun View.setShowOrHide(isShow: Boolean) {
    this.visibility = if (isShow) VISIBLE else GONE
}

@BindingAdapter(value = ["isShowCounter", "counterView", "maxLength"], requireAll = false)
fun EditText.bindCharacterCounter(isShowCounter: Boolean?, counterView: TextView?, maxLength: Int?) {
    // Only an explicit true installs the watcher; null or false leaves the field and counter view
    // untouched.
    if (isShowCounter == true) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter is shown on the first edit and reads length/max, so typing three
                // characters with a maxLength of 20 gives "3/20".
                counterView?.setShowOrHide(isShowCounter)
                counterView?.text = String.format("%s/%s", s.toString().length, maxLength)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
@BindingAdapter("showTextWhenAvailable")
fun TextView.showTextWhenAvailable(data: SpannableString?){
    // Null or empty text hides the view and keeps its old text; otherwise the text is set and the
    // view shown.
    when (!data.isNullOrEmpty()) {
        true -> {
            this.text = data
            visibility = VISIBLE
        }
        else -> visibility = GONE
    }
}
@BindingAdapter(value = ["showTextOrHide","textToShow"], requireAll = false)
fun TextView.showTextOrHide(isShow: Boolean?, data: String?) {
    // Null counts as false, which hides the view without clearing its text.
    when (isShow == true) {
        true -> {
            this.text = data
            visibility = VISIBLE
        }
        else -> visibility = GONE
    }
}

@BindingAdapter("applyStyle")
fun TextView.applyStyle(style: Int?) {
    // The value is a text appearance style resource id; null keeps the current appearance.
    style?.let { TextViewCompat.setTextAppearance(this, it) }
}

@BindingAdapter("loadCountryBasedImage")
fun View.loadCountryBasedImage(imageName: String?) {
    // The name is resolved to a drawable id on each bind; null keeps the current background.
    if (imageName != null) {
        this.setBackgroundResource(UIUtils.getDrawableResourceId(this.context, imageName))
    }

}

@BindingAdapter("loadCountryBasedImageAsSrc")
fun ImageView.loadCountryBasedImageAsSrc(imageName: String?) {
    if (imageName != null) {
        this.setImageResource(UIUtils.getDrawableResourceId(this.context, imageName))
    }

}
@BindingAdapter("onClick")
fun ImageView.setImageOnClick(clickAction: (() -> Unit)?) {
    // The listener is attached only if the view is already clickable when this adapter runs. A
    // null action makes the click do nothing.
    if (this.isClickable) {
        this.setOnClickListener {
            clickAction?.invoke()
        }
    }
}

@BindingAdapter("onClick")
fun TextView.setTextOnClick(clickAction: (() -> Unit)?) {
    if (this.isClickable) {
        this.setOnClickListener {
            clickAction?.invoke()
        }
    }
}

@BindingAdapter("onClick")
fun CitiButton.setButtonOnClick(clickAction: (() -> Unit)?) {
    // Unlike the image and text variants, the button gets a listener whether or not it is
    // clickable.
    this.setOnClickListener {
     clickAction?.invoke()
    }
}

@BindingAdapter(value=["onSwitchChanged"])
fun CitiSwitch.setOnSwitchChanged(switchChangeAction: ((Boolean) -> Unit)?){
    // The callback gets the checked state read from the view itself, not the listener's boolean
    // argument.
    this.setOnCheckedChangeListener{ buttonView: SwitchButton?, b: Boolean ->
        switchChangeAction?.invoke(buttonView?.isChecked!!)
    }
}

@BindingAdapter(value=["onToolTipClick"])
fun CitiToolTipView.setOnToolTipClick(clickAction: (() -> Unit)?){
    this.setOnToolTipClickListener {
        clickAction?.invoke()
    }
}

@BindingAdapter("prefillText")
fun CitiFloatingLabelEditText.setPrefillText(text: String?) {
    // Prefilled text makes the inner field neither focusable nor clickable, so the user cannot
    // edit it; null leaves the field as it was.
    if(text!=null){
        this.editText.setText(text)
        this.editText.isFocusable = false
        this.editText.isClickable = false

    }
}

// Exposes the given text to accessibility services as the label of the click action
@BindingAdapter("clickActionInfoDescription")
fun View.setClickActionInfoDescription(description: String?) {
    // The view is made focusable so accessibility services can reach it. The delegate replaces any
    // earlier delegate and adds the labelled click action each time node info is built.
    isFocusable = true
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK, description
                )
            )

        }
    })

}

@BindingAdapter("isClickable")
fun TextView.setIsClickable(listSize: Int) {
    // More than one item makes the text clickable; one or zero does not.
    if (listSize > 1) {
        this.isClickable = true
    } else {
        this.isClickable = false
    }
}

@BindingAdapter("setIsCopyPasteAllowed")
fun CitiFloatingLabelEditText.setIsCopyPasteAllowed(isAllowed: Boolean?) {
    // A null value is passed on as false.
    this.setIsCopyPasteAllowed(isAllowed == true)
}
@BindingAdapter("errorText")
fun CitiErrorView.setErrorText(text: String?) {
    this.setErrorMsgText(text)
}

@BindingAdapter(value = ["validCharSet","limit"],requireAll = false)
fun EditText.setEditTextValidCharSet(blockCharacterSet: String?, limit: Int?){
    // Filters are applied only when both the character set and the limit are given; if either is
    // missing, the field is unchanged.
    if(blockCharacterSet!=null&&limit!=null){
        applyInputFilters(blockCharacterSet, limit)
    }
}

@BindingAdapter(value = ["validCharSet","limit"],requireAll = false)
fun CitiFloatingLabelEditText.setFloatingValidCharSet(blockCharacterSet: String?, limit: Int?){
    if(blockCharacterSet!=null&&limit!=null){
        this.editText.applyInputFilters(blockCharacterSet, limit)
    }
}
@BindingAdapter("setFontFamily")
fun TextView.setFontFamily(typeface: Typeface?) {
    // A null typeface keeps the current font; any exception thrown by the assignment is printed
    // and swallowed.
    typeface?.apply {
        try {
         this@setFontFamily.typeface =this;
        }catch(e:Exception){
            e.printStackTrace()
        }
    }
}
