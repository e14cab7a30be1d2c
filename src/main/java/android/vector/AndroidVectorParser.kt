/*
 * Reads attribute values from a TypedArray and, after every read, ORs that array's
 * changing-configuration flags into the private config mask. Index-based getters call the
 * TypedArray directly, while the named getters go through TypedArrayUtils together with the held
 * XmlPullParser. The mask only grows and is never reset here. As a data class constructor
 * property, it takes part in equals, hashCode and copy.
 */
package android.vector

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

data class AndroidVectorParser(val xmlParser: XmlPullParser, private var config: Int = 0) {
    /**
     * Bitwise OR accumulates flags across reads: a mask of 0x1 merged with 0x4 becomes 0x5, and
     * merging 0x1 again leaves it at 0x5.
     */
    private fun mergeConfig(config: Int) {
        this.config = this.config or config
    }

    fun getDimension(a: TypedArray, index: Int, defValue: Float): Float {
        val result = a.getDimension(index, defValue)
        mergeConfig(a.changingConfigurations)
        return result
    }

    fun getFloat(a: TypedArray, index: Int, defaultValue: Float): Float {
        val result = a.getFloat(index, defaultValue)
        mergeConfig(a.changingConfigurations)
        return result
    }

    fun getInt(a: TypedArray, index: Int, defaultValue: Int): Int {
        val result = a.getInt(index, defaultValue)
        mergeConfig(a.changingConfigurations)
        return result
    }

    fun getNamedBoolean(
        a: TypedArray,
        attrName: String,
        resId: Int,
        defaultValue: Boolean,
    ): Boolean {
        // Named lookups check the parser's current tag for attrName and fall back to defaultValue
        // when it is absent, yet the flags are merged either way.
        val result = TypedArrayUtils.getNamedBoolean(a, xmlParser, attrName, resId, defaultValue)
        mergeConfig(a.changingConfigurations)
        return result
    }

    fun getNamedColorStateList(
        a: TypedArray,
        theme: Resources.Theme?,
        attrName: String,
        resId: Int,
    ): ColorStateList? {
        val result = TypedArrayUtils.getNamedColorStateList(a, xmlParser, theme, attrName, resId)
        mergeConfig(a.changingConfigurations)
        return result
    }

    fun getNamedComplexColor(
        a: TypedArray,
        theme: Resources.Theme?,
        attrName: String,
        resId: Int,
        baseColor: Int,
    ): ComplexColorCompat? {
        val result = TypedArrayUtils.getNamedComplexColor(a, xmlParser, theme, attrName, resId, baseColor)
        mergeConfig(a.changingConfigurations)
        return result
    }

    fun getNamedFloat(
        a: TypedArray,
        attrName: String,
        resId: Int,
        defaultValue: Float,
    ): Float {
        val result = TypedArrayUtils.getNamedFloat(a, xmlParser, attrName, resId, defaultValue)
        mergeConfig(a.changingConfigurations)
        return result
    }

    fun getNamedInt(
        a: TypedArray,
        attrName: String,
        resId: Int,
        defaultValue: Int,
    ): Int {
        val result = TypedArrayUtils.getNamedInt(a, xmlParser, attrName, resId, defaultValue)
        mergeConfig(a.changingConfigurations)
        return result
    }

    fun getString(a: TypedArray, index: Int): String? {
        val result = a.getString(index)
        mergeConfig(a.changingConfigurations)
        return result
    }

    fun obtainAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray? {
        val result = TypedArrayUtils.obtainAttributes(res, theme, set, attrs)
        // The flags of the newly obtained array are merged into the mask. The array is returned
        // without being recycled, so recycling stays with the caller.
        mergeConfig(result.changingConfigurations)
        return result
    }
}
