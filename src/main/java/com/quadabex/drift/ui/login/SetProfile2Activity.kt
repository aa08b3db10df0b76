/*
 * Shows an embedded date wheel for the birthday on the second setup screen, submits the chosen
 * date and opens the third screen. onCreate builds the picker over a range from January 1, one
 * hundred years back, up to today's date eighteen years back, and preselects that upper limit. It
 * then moves the picker's content into the page's container with the picker's top bar hidden. The
 * birthday is not taken from the picker callback; onConfirmClick reads it straight from the
 * picker's wheelTime field at click time.
 */
package com.quadabex.drift.ui.login

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import app.util2.ToastUtil
import api.UserRepo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.bigkoo.pickerview.view.WheelTime
import com.mlh.slplp.R
import app.databinding.ActivityProfile2Binding
import com.quadabex.drift.model.ProfileRequest
import app.config.BaseActivity
import app.config.withProgress
import app.ext.dpToPx
import app.ext.setGone
import java.util.Calendar
import java.util.Date
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import app.util2.TimeFormatter

/**
 * 生日选择页面。
 *
 * 页面使用 PickerView 的 `TimePickerBuilder` 内嵌日期滚轮，点击下一步后通过 `UserRepo.updateUser` 提交生日，
 * 并跳转到下一个资料完善页。
 */
class SetProfile2Activity : BaseActivity(R.layout.activity_profile_2) {
    private val binding by viewBinding(ActivityProfile2Binding::bind)

    /**
     * 日期选择回调。
     *
     * 当前为空实现，生日在点击“下一步”时从滚轮读取。
     */
    private fun onTimeSelected(date: Date, view: View) {
    }

    /**
     * “下一步”点击回调。
     *
     * 通过反射读取滚轮当前选中的日期，读取失败时提示并不提交；成功则提交生日并跳转。
     *
     * @param calendar 生日的初始日期，读取滚轮日期后被覆盖。
     * @param v 日期滚轮视图，通过反射读取其中的 `wheelTime`。
     */
    private fun onConfirmClick(calendar: Calendar, v: TimePickerView) {
        // If any step in the try block throws, the user is told and nothing is submitted.
        var birthday = TimeFormatter.formatDate(calendar.time, "yyyy-MM-dd")
        try {
            // Searches the picker class's members for one named wheelTime; first throws if there
            // is none, which falls into the catch below.
            val property =
                v::class.members.first { p -> p.name == "wheelTime" } as KProperty1<Any, *>
            // Lifting access checks lets the backing field be read even when it is not public.
            property.isAccessible = true
            val wheelTime: WheelTime = property.javaField?.get(v) as WheelTime
            // wheelTime.time yields the date as text, which is parsed with WheelTime's own
            // dateFormat and then reformatted into the yyyy-MM-dd form the request carries.
            val date = WheelTime.dateFormat.parse(wheelTime.time)
            birthday = TimeFormatter.formatDate(date, "yyyy-MM-dd")
        } catch (e: Exception) {
            ToastUtil.showError("日期读取失败，请重试")
            return
        }
        withProgress {
            val request = ProfileRequest()
            request.birthday = birthday
            UserRepo.updateUser(request)
            startActivity(Intent(this@SetProfile2Activity, SetProfile3Activity::class.java))
        }
    }

    /**
     * 初始化生日选择页面。
     *
     * 先调用 `super.onCreate(savedInstanceState)`；随后计算可选日期范围和默认日期，
     * 创建内嵌日期滚轮，隐藏滚轮自带标题区域，把滚轮视图加入日期容器，并设置下一步按钮。
     *
     * @param savedInstanceState Activity 重建时系统提供的缓存状态。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val now = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Months are zero-based, so 0, 1 means January 1; in year Y the earliest selectable day is
        // January 1 of Y − 100.
        startDate.set(now[Calendar.YEAR] - 100, 0, 1)
        val endDate = Calendar.getInstance()
        // The upper limit is today's month and day eighteen years back, so no date less than
        // eighteen years before today can be picked.
        endDate.set(now[Calendar.YEAR] - 18, now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH]) //默认选中18

        val selectedDate = Calendar.getInstance()
        selectedDate.time = endDate.time

        val pvTime = TimePickerBuilder(
            this
        ) { date: Date, v: View -> this.onTimeSelected(date, v) }.run {
            setContentTextSize(16)
            setLineSpacingMultiplier(3f)
            setItemVisibleCount(3)
            setDate(selectedDate)
            setRangDate(startDate, endDate)

            // Non-dialog mode keeps the picker's views available for embedding in this page
            // instead of showing a popup.
            isDialog(false)
            build()
        }
        // The parent of the dialog container layout serves as the picker's root view, and it is
        // the view added into dateContainer below.
        val view = pvTime.dialogContainerLayout.parent as View
        pvTime.findViewById(R.id.rv_topbar).setGone()
        binding.dateContainer.addView(view)
        // startDate, the lower limit of the range, is passed as the initial value, but the click
        // either replaces it with the wheel reading or returns before submitting.
        binding.btnNext.setOnClickListener { onConfirmClick(startDate, pvTime) }
        binding.btnNext.apply {
            val text = SpannableString("下一步（2/4）")
            text.setSpan(AbsoluteSizeSpan(14.dpToPx()), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text.setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setText(text)
        }
    }
}
