/*
 * An AppCompatEditText that can carry an extra drawable state for an "invalid" flag. The flag is
 * first read from the view's XML attributes. After that, setInvalid changes it and asks for the
 * drawable state to be rebuilt, and onCreateDrawableState merges InvalidAttrs.invalidAttrs into
 * the state whenever the flag is set.
 */
package com.zenlavo.zenrazo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zenlavo.zenrazo.R
import app.zenrazo.core.InvalidAttrs
import app.zenrazo.di.StyleableAttributes

class LeadFieldEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    @JvmField
    var invalid: Boolean = false

    init {
        // Index 0 of StyleableAttributes.themeAttributes is the boolean read below, and it
        // defaults to false when the attribute is absent or attrs is null.
        val a = context.theme.obtainStyledAttributes(attrs, StyleableAttributes.themeAttributes, 0, 0)
        try {
            // set directly, the drawable state is not refreshed here
            invalid = a.getBoolean(0, false)
        } finally {
            a.recycle()
        }
    }

    fun setInvalid(invalid: Boolean) {
        this.invalid = invalid
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // extraSpace + 1 reserves the free slot that mergeDrawableStates writes into. Without it,
        // the merge has no room at the end of the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (invalid) {
            View.mergeDrawableStates(drawableState, InvalidAttrs.invalidAttrs)
        }
        return drawableState
    }
}
