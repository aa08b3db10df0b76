/*
 * Collects a nickname on the third setup screen and submits it before opening the fourth. A text
 * watcher calls refreshBtnNext after every edit, so the next button's enabled state follows the
 * trimmed field content. onCreate also calls it once at the end, for the field's initial content.
 */
package com.quadabex.drift.ui.login

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import api.UserRepo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import app.databinding.ActivityProfile3Binding
import com.quadabex.drift.model.ProfileRequest
import app.config.BaseActivity
import app.config.withProgress
import app.ext.UiUtils
import app.ext.dpToPx
import app.ext.setEnabledWithClick
import app.ext.showKeyboard

/**
 * 昵称填写页面。
 *
 * 页面监听昵称输入框内容，非空后才允许点击下一步。点击后通过 `UserRepo.updateUser` 提交 trim 后的昵称，
 * 并跳转到第四个资料完善页面。
 */
class SetProfile3Activity : BaseActivity(R.layout.activity_profile_3) {
    private val binding by viewBinding(ActivityProfile3Binding::bind)

    /**
     * 对昵称输入框调用 `showKeyboard`。
     */
    private fun focusNameField() {
        binding.etName.showKeyboard()
    }

    /**
     * 刷新昵称页“下一步”按钮状态。
     *
     * 去掉首尾空白后的昵称非空时才启用按钮；点击后提交 trim 后的昵称并跳转到下一页。
     */
    private fun refreshBtnNext() {
        binding.btnNext.setEnabledWithClick(
            binding.etName.text.trim().length > 0
        ) {
            withProgress {
                val request = ProfileRequest()
                // The text is read and trimmed at click time, so leading and trailing spaces never
                // reach the request.
                request.nickname = binding.etName.text.trim().toString()
                UserRepo.updateUser(request)
                startActivity(Intent(this@SetProfile3Activity, SetProfile4Activity::class.java))
            }
        }
    }

    /**
     * 初始化昵称页面。
     *
     * 先调用 `super.onCreate(savedInstanceState)`；随后设置下一步标题、延迟聚焦输入框、
     * 绑定昵称变化监听、设置输入框背景，并刷新下一步按钮状态。
     *
     * @param savedInstanceState Activity 重建时系统提供的缓存状态。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnNext.apply {
            val text = SpannableString("下一步（3/4）")
            text.setSpan(AbsoluteSizeSpan(14.dpToPx()), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text.setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setText(text)
        }
        // Posted to the field with a 300 ms delay, so the keyboard request runs after onCreate has
        // returned rather than during it.
        binding.etName.postDelayed({ focusNameField() }, 300L)
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Only the after-change hook does any work; the other two are required by the
            // interface and are left empty.
            override fun afterTextChanged(p0: Editable?) {
                refreshBtnNext()
            }
        })
        binding.etName.background =
            UiUtils.createRoundedDrawable(4.dpToPx(), 0xFFF7F8FA.toInt())
        refreshBtnNext()
    }
}
