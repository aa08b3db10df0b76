/*
 * Password field whose right-hand compound drawable switches between masked and plain text. A text
 * watcher refreshes the icon after every edit, and the right-drawable click flips passwordHidden,
 * swaps the transformation method and refreshes the icon again.
 */
package com.quadabex.drift.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import app.widget.DrawableClickEditText
import app.ext.getDrawableCompat
import app.ext.setDrawables
import com.mlh.slplp.R

class PwdEditText(context: Context, attrs: AttributeSet?) : DrawableClickEditText(context, attrs) {

    private var passwordHidden = true

    private val hideIcon = context.getDrawableCompat(R.mipmap.ic_pwd_hide)
    private val showIcon = context.getDrawableCompat(R.mipmap.ic_pwd_show)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateDrawables()
            }
        })
    }

    private fun updateDrawables() {
        // An empty field shows no right icon at all; otherwise hideIcon marks the masked state and
        // showIcon the visible one.
        val drawable = if (text.isNullOrEmpty()) null else if (passwordHidden) hideIcon else showIcon
        // Keeps the left, top and bottom drawables as they are and replaces only the right one.
        setDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
    }

    override fun onRightDrawableClick() {
        passwordHidden = !passwordHidden
        transformationMethod =
            if (passwordHidden) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        updateDrawables()
    }
}
