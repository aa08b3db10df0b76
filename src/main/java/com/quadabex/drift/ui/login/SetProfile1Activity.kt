/*
 * Lets the user pick one of two genders on the first of four profile setup screens, then submits
 * the choice and opens the second screen. Clicks on the two entries go through selectGender, which
 * stores the code in the gender field, flips the look of both GenderDrawable icons and re-runs
 * refreshBtnNext. The next button's enabled state comes from that field, so refreshBtnNext must
 * run again after every change. onCreate calls it once, which leaves the button disabled while
 * gender is still empty.
 */
package com.quadabex.drift.ui.login

import android.content.Intent
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.graphics.withTranslation
import api.UserRepo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import app.databinding.ProfileBinding
import com.quadabex.drift.model.ProfileRequest
import app.config.BaseActivity
import app.config.withProgress
import app.ext.dpToPx
import app.ext.dpToPxFloat
import app.ext.getDrawableCompat
import app.ext.setEnabledWithClick

/**
 * 性别选择页面。
 *
 * 页面展示男性和女性两个可点击入口，点击后在 Activity 内部保存当前选择的 `gender` 值，
 * 同时切换两个入口的图标样式，并刷新“下一步”按钮是否可点击。
 *
 * 点击“下一步”后会调用 `UserRepo.updateUser` 提交数据，并启动下一步引导页面。
 */
class SetProfile1Activity : BaseActivity(R.layout.activity_profile_1) {
    private val binding by viewBinding(ProfileBinding::bind)
    /**
     * Created on first access in onCreate and then kept attached to the buttons, so later
     * setSelected calls change the icons already on screen.
     */
    private val maleDrawable by lazy { GenderDrawable("b") }
    private val femaleDrawable by lazy { GenderDrawable("g") }
    /**
     * Empty means nothing is chosen yet, otherwise "b" or "g"; the next button is enabled only
     * while this is non-empty.
     */
    private var gender: String = ""

    /**
     * 选择男性性别入口。
     *
     * @param view 男性入口控件，方法体当前未直接使用。
     */
    private fun onMaleClick(view: View) {
        selectGender("b")
    }

    /**
     * 选择女性性别入口。
     *
     * @param view 女性入口控件，方法体当前未直接使用。
     */
    private fun onFemaleClick(view: View) {
        selectGender("g")
    }

    /**
     * 刷新“下一步”按钮可用状态和点击语义。
     *
     * 只有当前已选择性别后才允许进入下一步，点击后提交性别资料并跳转到第二个引导页。
     */
    private fun refreshBtnNext() {
        // The click action reads the gender field when clicked, not when it is registered here.
        binding.btnNext.setEnabledWithClick(gender.isNotEmpty()) {
            withProgress {
                val request = ProfileRequest()
                request.gender = gender
                // startActivity is reached only after updateUser returns without throwing, so a
                // failed update never opens the next screen.
                UserRepo.updateUser(request)
                startActivity(Intent(this@SetProfile1Activity, SetProfile2Activity::class.java))
            }
        }
    }

    /**
     * 更新当前选择性别，并同步刷新入口样式和按钮状态。
     *
     * 如果选择值没有变化，直接返回；选择变化后会同时更新两个性别入口的选中状态。
     */
    private fun selectGender(value: String) {
        // A repeated click on the entry already chosen stops here, skipping a repaint and a button
        // rebuild.
        if (gender == value) return
        gender = value

        // Any value other than "b" counts as female here, e.g. "g" gives male = false, so the
        // female icon is selected and the male one cleared.
        val male = value == "b"
        maleDrawable.setSelected(male)
        femaleDrawable.setSelected(!male)
        refreshBtnNext()
    }

    /**
     * 初始化性别选择页面。
     *
     * 先调用 `super.onCreate(savedInstanceState)`；随后设置性别入口图标和点击事件，
     * 给下一步按钮设置 14dp 加粗的文字，并刷新按钮初始状态。
     *
     * @param savedInstanceState Activity 重建时系统提供的缓存状态。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setCompoundDrawables uses each drawable's existing bounds, which GenderDrawable sets to
        // 68dp in its init; the second argument places the icon above the text.
        binding.btnMan.setCompoundDrawables(null, maleDrawable, null, null)
        binding.btnWoman.setCompoundDrawables(null, femaleDrawable, null, null)
        binding.btnMan.setOnClickListener { onMaleClick(it) }
        binding.btnWoman.setOnClickListener { onFemaleClick(it) }

        binding.btnNext.apply {
            val text = SpannableString("下一步（1/4）")
            // The span range 0 to 3 covers only the three leading characters before the step
            // counter, making them 14dp and bold; the counter keeps the button's own text style.
            text.setSpan(AbsoluteSizeSpan(14.dpToPx()), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text.setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setText(text)
        }
        refreshBtnNext()
    }

    /**
     * 性别入口图标。
     *
     * 直接绘制圆形背景和带 tint 的图标，用来区分选中/未选中状态。
     */
    private inner class GenderDrawable(private val gender: String) : Drawable() {
        private var selected = false

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFF7F8FA.toInt()
            style = Paint.Style.FILL
        }

        private val icon: Drawable = getDrawableCompat(
            if (gender == "b") R.mipmap.profile_man else R.mipmap.profile_woman
        ).apply {
            // A 38dp icon inside the 68dp circle: draw shifts it by 15dp on each axis, and (68 −
            // 38) / 2 = 15 centres it.
            setBounds(0, 0, 38.dpToPx(), 38.dpToPx())
        }

        init {
            setBounds(0, 0, 68.dpToPx(), 68.dpToPx())
            // Starts in the unselected look with a grey icon on the light fill, before either
            // entry is clicked.
            setSelected(false)
        }

        fun setSelected(s: Boolean) {
            selected = s
            // Both tint and fill change together: when selected, a white icon sits on a fill
            // colour that depends on the gender code; when unselected, a grey icon sits on the
            // same light fill as the initial paint.
            icon.setTint(if (selected) 0xFFFFFFFF.toInt() else 0xFF959595.toInt())
            paint.color = if (selected) {
                if (gender == "b") 0xFF52ACFF.toInt() else 0xFFFF52AF.toInt()
            } else {
                0xFFF7F8FA.toInt()
            }
            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            // The centre and radius come from the bounds; with 68dp square bounds the radius is
            // 34dp.
            canvas.drawCircle(bounds.width() / 2f, bounds.height() / 2f, bounds.width() / 2f, paint)
            canvas.withTranslation(15f.dpToPxFloat(), 15f.dpToPxFloat()) {
                icon.draw(this)
            }
        }

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        /**
         * Reported as translucent because only the circle is painted, which leaves the corners of
         * the square bounds transparent.
         */
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
