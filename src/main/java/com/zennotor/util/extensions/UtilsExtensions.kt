/*
 * Top-level extension helpers and constants shared across the app: debug text for Intents,
 * Bundles, Bitmaps and camera sizes, small collection and string utilities, and conversions such
 * as dp to pixels and HTML to Spanned. Intent.asString builds its extras part from the nullable
 * Bundle.asString, and Bitmap.asString hands off to the private KitKat-targeted renderer.
 * getRandomString passes the private alphabet range to randomItemsFromIterable, so its text comes
 * from a UUID rather than from those letters. The only shared state is the private top-level
 * values at the end.
 */
package com.zennotor.util.extensions

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.rest.CompletedSurveyDTO
import com.zennotor.vcc.android.rest.CompletedSurveyQuestionDTO
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass
import org.webrtc.CameraEnumerator

/**
 * True when no two elements are equal; it walks the iterable twice and builds a distinct list, so
 * an empty iterable gives true.
 */
fun <T> Iterable<T>.areDistinct(): Boolean = this.count() == this.distinct().count()

fun Intent.asString(): String {
    val hashCode = this.hashCode()
    val action = this.action
    val component = this.component
    val pkg = this.`package`
    val type = this.type
    // A null extras Bundle renders as an empty string through the nullable Bundle.asString below.
    val flags = this.extras.asString()
    return "Intent[$hashCode]" +
            ", action: $action" +
            ", component: $component" +
            ", pkg: $pkg" +
            ", type: $type" +
            ", $flags}"
}

fun Bitmap.asString(): String {
    return asStringPostKitkat()
}

@TargetApi(android.os.Build.VERSION_CODES.KITKAT)
private fun Bitmap.asStringPostKitkat(): String {
    val height = this.height
    val width = this.width
    val bytes = this.byteCount
    val allocationByteCount = this.allocationByteCount
    val dpi = this.density
    val argb = this.config
    val mut = this.isMutable
    val rec = this.isRecycled
    return "$height, $width, $bytes, $allocationByteCount, $dpi, $argb, $mut, $rec"
}

private fun Bitmap.asStringPreKitkat(): String {
    val height = this.height
    val width = this.width
    val bytes = this.byteCount
    val dpi = this.density
    val argb = this.config
    val mut = this.isMutable
    val rec = this.isRecycled
    return "$height, $width, $bytes, $dpi, $argb, $mut, $rec"
}

/**
 * Returns a new List with only the element at atIndex swapped; an out-of-range index matches
 * nothing, so the result is a plain copy.
 */
fun <T> Iterable<T>.copyWithReplace(atIndex: Int, replacement: T) =
        this.mapIndexed { index, old -> if (index == atIndex) replacement else old }

/**
 * The receiver is ignored and a fresh DTO is built; a null surveyId keeps the DTO's default, while
 * null answers or partyId are written as null.
 */
fun CompletedSurveyDTO.create(surveyId: Long?, answers: Array<CompletedSurveyQuestionDTO>?, partyId: String?): CompletedSurveyDTO {
    val result = CompletedSurveyDTO()

    if (surveyId != null)
        result.surveyId = surveyId

    result.answeredQuestions = answers
    result.partyId = partyId

    return result
}

fun String.Companion.empty() = ""

fun <E> emptyMutableList() = mutableListOf<E>()

fun <A, B> emptyPairListOf() = mutableListOf<Pair<A, B>>()

fun emptyString() = ""

fun Date.format(pattern: String) =
        SimpleDateFormat(pattern, Locale.getDefault()).format(this)

fun String.fromHtml() =
        HtmlHelper.fromHtml(this)

/**
 * Reading this on a when makes it an expression, so the compiler requires every case of a sealed
 * type to be covered; the value is just Unit.
 */
val Any?.exhaustive
    get() = Unit

/**
 * Text after the last slash; with no slash lastIndexOf gives -1, so the whole string returns, e.g.
 * "a/b.txt" gives "b.txt".
 */
fun String.getFileName() =
        this.substring(this.lastIndexOf('/') + 1)

/**
 * Scales by the system display density and truncates, e.g. 10.px at density 2.75 gives 27.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun getRandomString(): String {
    // The first five characters of a random UUID string, so only lowercase hex digits and never a
    // hyphen, since the first hyphen sits at index 8.
    return alphabetRange.randomItemsFromIterable(5)
}

val Throwable.safeMessage: String
    get() = this.message ?: emptyString()

fun Resources.getString(stringId: Int) =
        this.getString(stringId)

fun Throwable?.getThrowableInfo(): String {
    if (this == null) {
        return "throwable is null"
    }
    val sw = StringWriter()
    this.printStackTrace(PrintWriter(sw))
    return sw.toString()
}

fun Context.inflate(layoutResourceId: Int, rootView: ViewGroup, attachToRootView: Boolean): View =
        LayoutInflater.from(this).inflate(layoutResourceId, rootView, attachToRootView)

fun CameraEnumerator.isFacingCameraSelectedMode(deviceName: String?, usingFrontCamera: Boolean): Boolean =
        if (usingFrontCamera) this.isFrontFacing(deviceName) else this.isBackFacing(deviceName)

/**
 * The reified T lets the type check run at runtime; a null receiver is no T, so the result is
 * true.
 */
inline infix fun <reified T : Any> Any?.isNot(ofType: KClass<T>): Boolean =
        this !is T

fun Number?.isNotNullOrInvalid(): Boolean =
        this != null && this != 0 && this != -1

// Ignores the receiver's items; the result is a prefix of a random UUID
fun <T> Iterable<T>.randomItemsFromIterable(count: Int): String =
        UUID.randomUUID().toString().substring(0, count)

/**
 * When the key is absent, the lambda's result is used, and an empty string when no lambda is
 * given.
 */
fun Map<String, String>.safeGet(key: String, safeFallback: (() -> String)? = null) =
        this[key] ?: safeFallback?.invoke() ?: emptyString()

fun Camera.Size.sizesToString(): String =
        "[height:$height,width:$width]"

fun unknownString() =
        "UNKNOWN"

fun CharSequence.fromHtml() =
        HtmlHelper.fromHtml(this.toString())

fun String?.isNotNullOrInvalid() =
        !this.isNullOrEmpty()

fun Camera.Size.asString(): Any =
        "Camera.Size[width=$width, height=$height]"

fun Bundle?.asString(): String {
	// A null bundle gives an empty string; otherwise the text is the mapped list's toString, e.g.
	// "[a: 1, b: null]".
	if (this == null) return ""
	val buffer = StringBuilder(1024)
	return buffer.append(keySet().map { it + ": " + get(it) }).toString()
}

private val alphabetRange = ('a'..'z')
const val ONE_BYTE = 1 * 8L
const val ONE_SECOND = 1000L
const val NAN = -1L
private var faceRecognitionStarted: Boolean = false
