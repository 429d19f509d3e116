package com.zalnevan.jbui.helper

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * 资源帮助类
 *
 */
object JBUIResourceHelper {

    /**
     * Every lookup overwrites this single shared instance, so each method reads the fields it
     * needs before making another resolve call.
     */
    private val typedValue = TypedValue()

    /**
     * give a context and an attribute resId(eg: android.R.attr.selectedButtonDrawable) to get the Boolean value.
     * if the attribute not exist then return false.
     *
     * @param context   the use context
     * @param attrResId the attribute resId
     * @return
     */
    @JvmStatic
    public fun getBooleanWithAttr(context: Context?, attrResId: Int, defResult: Boolean = false): Boolean {
        val theme = context?.theme ?: return defResult
        // Passing true follows resource references; any nonzero data counts as true.
        return if (theme.resolveAttribute(attrResId, typedValue, true)) {
            ((typedValue.data ?: 0) != 0)
        } else defResult
    }

    /**
     * give a context and a attribute resId(eg: android.R.attr.selectedButtonDrawable) to get the ColorStateList value.
     * if the attribute not exist then return null.
     *
     * @param context   the use context
     * @param attrResId the attribute resId
     * @return
     */
    @JvmStatic
    public fun getColorStateWithAttr(context: Context?, attrResId: Int): ColorStateList? {
        val theme = context?.theme
        // An attribute id of 0 returns null without touching the theme.
        if (context == null || theme == null || attrResId == 0) return null
        if (theme.resolveAttribute(attrResId, typedValue, true)) {
            val typedValueType = typedValue.type ?: 0
            // 28..31: color int types; 2: reference to another attribute
            return if (typedValueType in 28..31) {
                ColorStateList.valueOf(typedValue.data ?: 0)
            } else if (typedValueType == 2) {
                // data holds the referenced attribute id and is read before the recursive call
                // overwrites typedValue.
                getColorStateWithAttr(context, typedValue.data ?: 0)
            } else {
                // Any other type is read through its resourceId; 0 means there is nothing to load.
                val colorResId = typedValue.resourceId ?: 0
                if (colorResId == 0) {
                    null
                } else {
                    ContextCompat.getColorStateList(context, colorResId)
                }
            }
        }
        // Reached when the theme does not define the attribute.
        return null
    }

    /**
     * give a context and a attribute resId(eg: android.R.attr.textColorPrimary) to get the color value.
     * if the attribute not exist then return 0.
     *
     * @param context   the use context
     * @param attrResId the attribute resId
     * @return
     */
    @JvmStatic
    public fun getColorWithAttr(context: Context?, attrResId: Int, defColor: Int = 0): Int {
        return getColorWithAttr(context?.theme, attrResId, defColor)
    }

    /**
     * give a context and a attribute resId(eg: android.R.attr.textColorPrimary) to get the dimen pixel value.
     * if the attribute not exist then return 0.
     *
     * @param context   the use context
     * @param attrResId the attribute resId
     * @return
     */
    @JvmStatic
    public fun getDimenWithAttr(context: Context?, attrResId: Int, defResult: Int = 0): Int {
        if (context == null) return defResult
        val theme = context.theme ?: return defResult
        return if (theme.resolveAttribute(attrResId, typedValue, true)) {
            context.resources?.displayMetrics?.apply {
                // This return leaves the whole function, so defResult below is reached only when
                // resources or displayMetrics is null. A nonzero dimension rounds to at least 1
                // pixel.
                return TypedValue.complexToDimensionPixelSize(typedValue.data ?: 0, this)
            }
            defResult
        } else defResult
    }

    /**
     * give a context and an attribute resId(eg: android.R.attr.selectedButtonDrawable) to get the Drawable value.
     * if the attribute not exist then return null.
     *
     * @param context   the use context
     * @param attrResId the attribute resId that need to get the drawable resource
     * @return
     */
    @JvmStatic
    public fun getDrawableWithAttr(context: Context?, attrResId: Int): Drawable? {
        val theme = context?.theme
        if (context == null || theme == null || attrResId == 0) return null
        if (theme.resolveAttribute(attrResId, typedValue, true)) {
            val typedValueType = typedValue.type ?: 0
            // 28..31: color int types; 2: reference to another attribute
            return if (typedValueType in 28..31) {
                ColorDrawable(typedValue.data ?: 0)
            } else if (typedValueType == 2) {
                getDrawableWithAttr(context, typedValue.data ?: 0)
            } else {
                val drawableResId = typedValue.resourceId ?: 0
                if (drawableResId == 0) null else {
                    // Any failure while loading the drawable yields null instead of propagating.
                    try {
                        AppCompatResources.getDrawable(context, drawableResId)
                    } catch (e: Throwable) {
                        null
                    }
                }
            }
        }
        return null
    }

    /**
     * give a context and a attribute resId(eg: android.R.attr.selectedButtonDrawable) to get the float value.
     * if the attribute not exist then return 0f.
     *
     * @param context   the use context
     * @param attrResId the attribute resId
     * @return
     */
    @JvmStatic
    public fun getFloatWithAttr(context: Context?, attrResId: Int, defResult: Float = 0f): Float {
        return getFloatWithAttr(context?.theme, attrResId, defResult)
    }

    /**
     * give a context and a attribute resId(eg: android.R.attr.selectedButtonDrawable) to get the Int value.
     * if the attribute not exist then return 0.
     *
     * @param context   the use context
     * @param attrResId the attribute resId
     * @return
     */
    @JvmStatic
    public fun getIntWithAttr(context: Context?, attrResId: Int, defResult: Int = 0): Int {
        val theme = context?.theme ?: return defResult
        return if (theme.resolveAttribute(attrResId, typedValue, true)) {
            // Returns the raw data word whatever the value type is.
            typedValue.data ?: defResult
        } else defResult
    }

    /**
     * give a context and a attribute resId(eg: android.R.attr.selectedButtonDrawable) to get the String value.
     * if the attribute not exist then return null.
     *
     * @param context   the use context
     * @param attrResId the attribute resId
     * @return
     */
    @JvmStatic
    public fun getStringWithAttr(context: Context?, attrResId: Int, defResult: String? = null): String? {
        val theme = context?.theme ?: return defResult
        return if (theme.resolveAttribute(attrResId, typedValue, true)) {
            // A resolved attribute with no string value yields null, not defResult.
            typedValue.string?.toString()
        } else defResult
    }

    @JvmStatic
    public fun getColorWithAttr(theme: Resources.Theme?, attrResId: Int, defColor: Int = 0): Int {
        theme ?: return defColor
        return if (theme.resolveAttribute(attrResId, typedValue, true)) {
            val typedValueType = typedValue.type ?: 0
            // 2: reference to another attribute
            if (typedValueType == 2) {
                // The nested lookup falls back to 0, not to the caller's defColor.
                getColorWithAttr(theme, typedValue.data ?: 0, 0)
            } else {
                typedValue.data ?: defColor
            }
        } else defColor
    }

    @JvmStatic
    public fun getFloatWithAttr(theme: Resources.Theme?, attrResId: Int, defResult: Float = 0f): Float {
        theme ?: return defResult
        return if (theme.resolveAttribute(attrResId, typedValue, true)) {
            // Reads data as float bits whatever the value type is.
            typedValue.float ?: defResult
        } else defResult
    }

    @JvmStatic
    public fun getDrawableWithAttr(context: Context?, typeArray: TypedArray?, index: Int): Drawable? {
        typeArray ?: return null
        if (context == null) return null

        var drawable: Drawable? = null
        try {
            typeArray.apply {
                // An index with no value gives null.
                val typeValue = peekValue(index) ?: return null
                // Attribute references (type 2) are not followed here and give null.
                if (typeValue.type != 2) {
                    val drawableResId = typeValue.resourceId ?: 0
                    if (drawableResId != 0) {
                        drawable = AppCompatResources.getDrawable(context, drawableResId)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure while reading or loading gives null.
            drawable = null
        }

        return drawable
    }
}
