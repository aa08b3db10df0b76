/*
 * Modal consent notice shown over the splash screen, sized to 80% of the screen width with a white
 * rounded background. Two clickable spans in the title open the agreement and privacy pages in
 * WebActivity. Agreeing dismisses the dialog and hands control to SplashActivity.agreeAndJump.
 * Declining finishes the activity and ends the process.
 */
package com.quadabex.drift.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import app.config.AppConst
import app.databinding.DialogSplashNoticeBinding
import app.ext.UiUtils
import app.ext.getScreenWidth
import app.ext.setDialogWidth
import app.ext.setSpanOnText
import kotlin.system.exitProcess

class SplashNoticeDialog : DialogFragment(R.layout.dialog_splash_notice) {

    private val binding: DialogSplashNoticeBinding by viewBinding(DialogSplashNoticeBinding::bind)


    override fun getTheme(): Int {
        return R.style.SubDialogFragment
    }

    /**
     * The width is set in onStart because the dialog window exists by then. For a screen 1080 px
     * wide, this gives 864 px.
     */
    override fun onStart() {
        super.onStart()
        val screenWidth = requireContext().getScreenWidth()
        val width = (screenWidth * 0.8f).toInt()
        setDialogWidth(width)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps cannot dismiss the dialog, so the user must pick one of
        // the two buttons.
        isCancelable = false

        view.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(10), Color.WHITE)

        // Without LinkMovementMethod, the clickable spans would not receive taps.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()

        val spannableStr = SpannableString(binding.titleText.text)

        val userAgreementSpan = object : ClickableSpan(){
            override fun onClick(widget: View) {
                WebActivity.start(requireContext(), "http://www.policy-pages.example/slplp/user_privacy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppConst.mainColor
            }
        }

        val appPrivacySpan = object : ClickableSpan(){
            override fun onClick(widget: View) {
                WebActivity.start(requireContext(),"http://www.policy-pages.example/slplp/app_privacy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppConst.mainColor
            }
        }

        // Each span is attached to its bracketed phrase inside the existing title text, so the
        // layout's title must contain both phrases.
        spannableStr.setSpanOnText("《用户协议》", userAgreementSpan)
        spannableStr.setSpanOnText("《隐私政策》", appPrivacySpan)

        binding.titleText.text = spannableStr

        binding.btnAgree.setOnClickListener {
            // Disabling the button first stops a second tap from starting toNext twice.
            binding.btnAgree.isEnabled = false
            dismissAllowingStateLoss()
            (requireActivity() as SplashActivity).agreeAndJump()
        }

        // declining the notice closes the app
        binding.btnDisagree.setOnClickListener {
            dismissAllowingStateLoss()
            requireActivity().finish()
            exitProcess(0)
        }

    }
}
