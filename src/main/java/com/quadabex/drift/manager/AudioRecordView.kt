/*
 * Builds a press-to-record control entirely in code, with a hold-to-talk label, a record container
 * (wave panel plus duration text) and a cancel label stacked in one FrameLayout. showRecording
 * reveals the container, starts the wave and attaches a separate AudioCancelView strip to the
 * WindowManager. hideCancelHint and showCancelHint switch the cancel label and the strip's trash
 * highlight on and off. reset hides everything again and detaches the strip, and it must run
 * between two showRecording calls.
 */
package com.quadabex.drift.manager

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.drift.notify.WaveBarView
import app.ext.createRoundedDrawable
import app.ext.dpToPx
import app.ext.fadeIn
import app.ext.fadeOut
import app.ext.getColorCompat
import app.ext.setGone
import app.ext.show
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.mlh.slplp.R

/**
 * 录音控件：未录音时显示“按住 说话”，录音时显示声波与录音时长，
 * 并在屏幕底部弹出悬浮提示窗口；进入取消状态时显示“松开取消录制”并高亮删除图标
 */
class AudioRecordView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val tvHoldToTalk  // "按住 说话" 文字
            : TextView

    /**
     * Public so callers can write the elapsed time; reset puts back the 0:00 set in init.
     */
    val tvDuration // 录音时长
            : TextView

    // 取消提示文字（录音时淡入显示）
    private val tvCancel: TextView

    // 中间录音容器（圆角背景）
    private val recordContainer: FrameLayout
    private val waveView // 声波面板
            : WaveBarView

    // 悬浮窗口（取消区域）
    private val windowManager: WindowManager
    /**
     * Attached to the WindowManager rather than to this view tree, so it shows at the screen
     * bottom outside this layout.
     */
    private val cancelView: AudioCancelView
    private val windowParams: WindowManager.LayoutParams

    /**
     * Strip shown during recording: a tip label centred at the bottom, and a 36dp rounded box at
     * the top left holding a 22dp trash icon centred inside it.
     */
    private class AudioCancelView(context: Context) : FrameLayout(context) {
        private val tvTip: TextView
        private val ivTrash: ImageView
        private val iconContainer: FrameLayout

        init {
            tvTip = TextView(context)
            tvTip.setTextColor(context.getColorCompat(R.color.lightText))
            tvTip.setTextSize(12f)
            tvTip.setTypeface(Typeface.DEFAULT_BOLD)
            tvTip.setText("上滑取消 | 松开发送")
            ivTrash = ImageView(context)
            ivTrash.setImageResource(R.mipmap.record_trash)
            iconContainer = FrameLayout(context)
            iconContainer.setBackground(
                createRoundedDrawable(
                    dpToPx(8),
                    -11424769
                )
            )
            val iconLp = LayoutParams(dpToPx(22), dpToPx(22))
            iconLp.gravity = Gravity.CENTER
            iconContainer.addView(ivTrash, iconLp)

            // 操作提示文字（底部居中）
            val tipLp = LayoutParams(-2, -2)
            tipLp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            tipLp.bottomMargin = dpToPx(8)
            addView(tvTip, tipLp)

            // 回收站图标（显示在左上角）
            val iconLp2 = LayoutParams(dpToPx(36), dpToPx(36))
            iconLp2.leftMargin = dpToPx(8)
            iconLp2.topMargin = dpToPx(8)
            addView(iconContainer, iconLp2)
        }

        /**
         * Calls clearAnimation on the icon and restores the box colour set in init; the cast
         * relies on createRoundedDrawable returning a GradientDrawable.
         */
        fun resetTrash() {
            ivTrash.clearAnimation()
            (iconContainer.background as GradientDrawable).setColor(-11424769)
        }

        /**
         * Same steps as resetTrash; showCancelHint calls this one and reset calls the other.
         */
        fun resetTrashIcon() {
            ivTrash.clearAnimation()
            (iconContainer.background as GradientDrawable).setColor(-11424769)
        }

        /**
         * Recolours the same drawable in place and plays a 600ms swing on the icon; both reset
         * methods put the colour back.
         */
        fun highlightTrash() {
            val bg = iconContainer.background as GradientDrawable
            bg.setColor(-766140)
            YoYo.with(Techniques.Swing).duration(600L).playOn(ivTrash)
        }
    }

    init {
        // 按住 说话
        tvHoldToTalk = TextView(context)
        tvHoldToTalk.setText("按住 说话")
        tvHoldToTalk.setBackground(createRoundedDrawable(dpToPx(20), -657926))
        tvHoldToTalk.setGravity(Gravity.CENTER)
        tvHoldToTalk.setTextColor(-0x1000000)
        tvHoldToTalk.setTextSize(14f)
        tvHoldToTalk.setTypeface(Typeface.DEFAULT_BOLD)

        // 取消提示文字
        tvCancel = TextView(context)
        tvCancel.setText("松开取消录制")
        tvCancel.setBackground(createRoundedDrawable(dpToPx(20), -766140))
        tvCancel.setGravity(Gravity.CENTER)
        tvCancel.setTextColor(-0x1)
        tvCancel.setTextSize(14f)
        tvCancel.setTypeface(Typeface.DEFAULT_BOLD)

        // 录音部分
        waveView = WaveBarView(context)

        // 右侧：录制时长
        tvDuration = TextView(context)
        tvDuration.setGravity(Gravity.END)
        tvDuration.setTextColor(-0x1)
        tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        tvDuration.setTypeface(Typeface.DEFAULT_BOLD)
        tvDuration.setText("0:00")

        //录音容器
        recordContainer = FrameLayout(context)
        recordContainer.setBackground(createRoundedDrawable(dpToPx(20), -11424769))
        recordContainer.setPadding(dpToPx(10), 0, dpToPx(10), 0)
        val waveLp = FrameLayout.LayoutParams(-1, -1)
        // The 38dp right margin equals the duration width below, so the wave stops where the
        // duration text starts instead of running under it.
        waveLp.rightMargin = dpToPx(38)
        recordContainer.addView(waveView, waveLp)
        val durationLp = FrameLayout.LayoutParams(dpToPx(38), -2)
        durationLp.gravity = Gravity.CENTER_VERTICAL or Gravity.END
        recordContainer.addView(tvDuration, durationLp)

        // 悬浮窗口（取消区域）
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        cancelView = AudioCancelView(context)

        // LayoutParams
        windowParams = WindowManager.LayoutParams()
        // NOT_FOCUSABLE keeps input focus off the strip and NOT_TOUCH_MODAL passes touches outside
        // it to the windows behind.
        windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        windowParams.height = dpToPx(52)
        windowParams.width = -1
        // With Gravity.BOTTOM the y offset counts up from the bottom edge, so the 52dp strip sits
        // 60dp above it.
        windowParams.y = dpToPx(60)
        windowParams.gravity = Gravity.BOTTOM
        windowParams.format = -3

        // 录音模式
        addView(tvHoldToTalk, LayoutParams(-1, -1))
        // Later children draw on top: the shown container covers the hold-to-talk label, and the
        // cancel label covers both once its alpha is raised.
        recordContainer.setGone()
        addView(recordContainer, LayoutParams(-1, -1))
        // 取消提示（松开取消录制）
        tvCancel.setAlpha(0f)
        addView(tvCancel, LayoutParams(-1, -1))
    }

    /**
     * Adding a view that is already attached to the WindowManager throws, so this needs a reset
     * before it runs again.
     */
    fun showRecording() {
        recordContainer.show()
        recordContainer.fadeIn(200L)
        waveView.start()
        windowManager.addView(cancelView, windowParams)
    }

    /**
     * Fades the cancel label in over the record container and highlights the strip's trash icon,
     * which enters the cancel state.
     */
    fun hideCancelHint() {
        tvCancel.fadeIn(200L)
        cancelView.highlightTrash()
    }

    /**
     * Fades the cancel label out and restores the trash icon, which leaves the cancel state.
     */
    fun showCancelHint() {
        tvCancel.fadeOut(200L)
        cancelView.resetTrashIcon()
    }

    fun reset() {
        recordContainer.setGone()
        // Hidden by alpha as in init: a gone tvCancel would stay gone when the next recording fades
        // it in.
        tvCancel.alpha = 0f
        cancelView.resetTrash()
        waveView.stop()
        tvDuration.setText("0:00")
        // Any exception from the removal, as when the strip was never attached, is dropped, so
        // reset can run whether or not showRecording ran first.
        try {
            windowManager.removeViewImmediate(cancelView)
        } catch (e: Exception) {
        }
    }
}
