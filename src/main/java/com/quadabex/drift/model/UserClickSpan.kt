/*
 * Marks text as a tap target that opens the given user's info screen, and draws that text bold in
 * the given color, black by default.
 */
package com.quadabex.drift.model

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.quadabex.drift.ui.user.UserInfoActivity

class UserClickSpan(var user: User, var color: Int = Color.BLACK) : ClickableSpan() {

    /**
     * 点击事件回调
     */
    override fun onClick(widget: View) {
        // Uses the tapped view's context to start the screen for this span's user.
        UserInfoActivity.launch(widget.getContext(), user)
    }

    /**
     * 内容外观设置
     */
    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so this span adds no underline and ignores the link color.
        ds.color = color // 字体颜色
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}
