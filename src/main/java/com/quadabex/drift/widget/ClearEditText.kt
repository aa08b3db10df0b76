/*
 * A text field that shows a clear icon on its right while it holds text and empties itself when
 * that icon is tapped. A TextWatcher refreshes the icon after every edit, and the right-drawable
 * click callback from DrawableClickEditText clears the text.
 */
package com.quadabex.drift.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import app.ext.getDrawableCompat
import app.ext.setDrawables
import app.widget.DrawableClickEditText
import com.mlh.slplp.R

class ClearEditText(context: Context, attrs: AttributeSet?) :
    DrawableClickEditText(context, attrs) {

    private val clearIcon: Drawable = context.getDrawableCompat(R.mipmap.ic_input_clear)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateClearIcon()
            }
        })
    }

    /**
     * Keeps the left, top and bottom drawables and changes only the right one. The icon appears
     * only after an edit, not at construction.
     */
    private fun updateClearIcon() {
        setDrawables(
            compoundDrawables[0], compoundDrawables[1],
            text?.let { if (text.isNullOrEmpty()) null else clearIcon },
            compoundDrawables[3]
        )
    }

    /**
     * Clearing fires afterTextChanged, which removes the icon again.
     */
    override fun onRightDrawableClick() {
        setText("")
    }

}
