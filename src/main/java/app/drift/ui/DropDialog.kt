/*
 * Builds a full-screen layer over the host activity holding a centered card where the user writes
 * text and sends it as a drop. showAnimated, dismissAnimated and sendDrop each run as a coroutine
 * kept in job, and each returns at once while job is set, so only one runs at a time.
 * Window-insets callbacks record the first keyboard height and slide the card up with the
 * keyboard. After a send succeeds, the card shrinks, onDrop receives the DataDrop from
 * OtherRepo.drop, and the layer is hidden with its text cleared.
 */
package app.drift.ui

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import api.OtherRepo
import app.databinding.DialogDropBinding
import app.ext.UiUtils
import app.ext.animateBackgroundColor
import app.ext.animateScale
import app.ext.awaitAnimationEnd
import app.ext.fadeIn
import app.ext.fadeOut
import app.ext.getAppCompatActivity
import app.ext.getContentView
import app.ext.getDrawableCompat
import app.ext.hideKeyboard
import app.ext.launchWithErrorHandling
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setScale
import app.ext.show
import app.ext.showKeyboard
import app.util2.TimeFormatter
import app.util2.ToastUtil
import com.mlh.slplp.R
import com.quadabex.drift.model.DataDrop
import com.quadabex.drift.ui.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import java.util.Calendar

class DropDialog(context: Context, private val onDrop: (DataDrop) -> Unit) : FrameLayout(context) {
    /**
     * Resolved on first use, so the view can be built before it is attached; the cast requires the
     * host activity to be a MainActivity.
     */
    private val activityLazy = lazy { getAppCompatActivity() as MainActivity }
    private val hostActivity: MainActivity get() = activityLazy.value


    /**
     * Inflated without a parent; showAnimated attaches the root to this layout whenever it has no
     * parent.
     */
    private val binding: DialogDropBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_drop, null, false)
    /**
     * Non-null while a show, dismiss or send coroutine runs; the three entry methods return early
     * while it is set.
     */
    private var job: Job? = null

    init {
        binding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            leftMargin = UiUtils.dpToPx(40)
            rightMargin = UiUtils.dpToPx(40)
        }

        binding.btnSend.background = UiUtils.createGradientDrawable(
            UiUtils.dpToPx(24),
            intArrayOf(
                0xffADE2FF.toInt(),
                0xff82B4FF.toInt(),
            )
        )
        val editText = binding.editText
        editText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                onEditTextChanged()
            }
        })
        // Runs the watcher, which calls updateConfirmButton for the empty text.
        binding.editText.setText("")

        binding.btnSend.setOnClickListener {
            val text = binding.editText.text.trim().toString()
            // Trims before counting, the same threshold updateConfirmButton uses; shorter text
            // only shows an info toast and nothing is sent.
            if (text.length < 6) {
                ToastUtil.showInfo("输入内容不能少于6个字哦~")
            } else {
                sendDrop(text)
            }
        }
        binding.btnClose.setOnClickListener {
            dismissAnimated()
        }
        setOnClickListener {
            onRootClick(it)
        }

        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so March (2) shows as 3; day and month are not
        // zero-padded.
        binding.tvDate.text = "${calendar[Calendar.YEAR]}.${calendar[Calendar.MONTH]+1}.${calendar[Calendar.DATE]} ${TimeFormatter.getWeekdayName(calendar)}"

        // Shared by both insets callbacks below; firstKeyboardHeight stays 0 until the keyboard is
        // first seen and is never updated after that.
        var firstKeyboardHeight = 0
        var originalBottomPaddingPx = 0
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, it ->
            val insets = it.getInsets(WindowInsetsCompat.Type.ime())
            if (firstKeyboardHeight == 0 && insets.bottom > 0) {
                firstKeyboardHeight = insets.bottom + UiUtils.dpToPx(10)
                // Gap between the centered card's bottom and this layout's bottom; e.g. a 2000 px
                // layout with an 800 px card gives 600.
                originalBottomPaddingPx = (height - binding.root.height) / 2
                // Puts the card's bottom 10 dp above the keyboard's top: with gap 600 and a 900 px
                // keyboard, firstKeyboardHeight is 930 and translationY is -330.
                binding.root.translationY = (originalBottomPaddingPx - firstKeyboardHeight).toFloat()
            }
            // Returned unchanged, so the insets are not consumed.
            it
        }
        ViewCompat.setWindowInsetsAnimationCallback(this, object :
            WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                // Skips until the first keyboard height is known, which also keeps the division
                // below from dividing by zero.
                if (firstKeyboardHeight > 0) {
                    // 计算 0 -> 1 的进度
                    val progress = imeInsets.bottom.toFloat() / firstKeyboardHeight

                    // Scales the offset with the keyboard: at 465 of 930 px, progress is 0.5 and
                    // translationY is -165; once the keyboard is fully hidden it is 0.
                    binding.root.translationY = (originalBottomPaddingPx - firstKeyboardHeight) * progress
                }
                return insets
            }
        })
    }
    /**
     * Empty, but the click listener makes this layout take taps on the dimmed area so they do not
     * reach views beneath it.
     */
    private fun onRootClick(it: View) {
    }

    private fun onEditTextChanged() {
        updateConfirmButton()
    }

    /**
     * Six or more trimmed characters gives bg_common_btn; fewer restores the gradient set in init.
     */
    private fun updateConfirmButton() {
        val text = binding.editText.text
        if (text.trim().length >= 6) {
            binding.btnSend.background = context.getDrawableCompat(R.drawable.bg_common_btn)
        } else {
            binding.btnSend.background = UiUtils.createGradientDrawable(
                UiUtils.dpToPx(24),
                intArrayOf(
                    0xffADE2FF.toInt(),
                    0xff82B4FF.toInt(),
                )
            )
        }
    }

    private fun sendDrop(text: String) {
        if (job != null) {
            return
        }
        // onComplete always dismisses the loader and clears job, even when the drop fails, so the
        // user can retry.
        job = hostActivity.launchWithErrorHandling(block = {
            hostActivity.loadingDialog.show()
            val dropResponse = OtherRepo.drop(text)
            hostActivity.loadingDialog.dismiss()

            this@DropDialog.animateBackgroundColor(0x60000000, Color.TRANSPARENT, duration = 150)
            overlay.add(binding.root)
            listOf(async {
                // overlay.add has already taken the card out of this layout, so it stays drawn
                // while the layout fades; awaitAll waits for both the 500 ms shrink and onDrop.
                binding.root.animateScale(1f, 0.1f, duration = 500).awaitAnimationEnd()
            }, async {
                delay(450)
                // Fires 450 ms into the 500 ms shrink, while the card is still visible.
                onDrop.invoke(dropResponse)
            }).awaitAll()
            overlay.remove(binding.root)
            this@DropDialog.setGone()
            binding.editText.setText("")
        }, onComplete = {
            hostActivity.loadingDialog.dismiss()
            job = null
        })
    }

    /**
     * Ignored while a show or send runs, so a close tap during sending does nothing.
     */
    fun dismissAnimated() {
        if (job != null) {
            return
        }
        // This block clears job itself, since no onComplete is passed.
        job = hostActivity.launchWithErrorHandling(block = {
            binding.editText.hideKeyboard()
            this@DropDialog.animateBackgroundColor(0x60000000, Color.TRANSPARENT, duration = 150)
            binding.root.fadeOut(300).awaitAnimationEnd()
            this@DropDialog.setGone()
            this@DropDialog.job = null
        })
    }

    /**
     * Scale and translation are reset while the layout is invisible, since a send leaves the card
     * shrunk and the keyboard may have moved it; job clears only after the fade-in ends.
     */
    fun showAnimated() {
        if (job != null) {
            return
        }
        job = hostActivity.launchWithErrorHandling(block = {
            if (parent == null) {
                // The first show attaches this layout to the activity's content view; later shows
                // reuse it.
                hostActivity.getContentView().addView(this@DropDialog)
            }
            binding.root.setScale(1f)
            this@DropDialog.setInvisible()
            if (binding.root.parent == null) {
                // Also restores the card after a send, which moved it into the overlay and then
                // removed it.
                this@DropDialog.addView(binding.root)
            }
            binding.root.translationY = 0f
            this@DropDialog.show()
            this@DropDialog.animateBackgroundColor(Color.TRANSPARENT, 0x60000000, duration = 150)
            binding.editText.showKeyboard()
            binding.root.fadeIn().awaitAnimationEnd()
            job = null
        })
    }
}
