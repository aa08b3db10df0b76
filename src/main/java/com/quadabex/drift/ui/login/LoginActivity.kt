/*
 * Signs the user in with a phone number and either an SMS code or a password. phoneCode, which the
 * country picker result can change, is sent with both the code request and the login params.
 * pwdMode, set only through switchMode, decides which layout is shown and which field onLoginClick
 * reads. After a code is sent, countDownJob blocks resends until its countdown ends. Login needs a
 * non-empty phone, the current mode's field and the privacy text selected; it then calls
 * UserRepo.login, opens MainActivity's proper screen and finishes.
 */
package com.quadabex.drift.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import api.UserRepo
import app.config.AppConst
import app.config.BaseActivity
import app.config.withProgress
import app.databinding.SmsLoginBinding
import app.ext.getColorCompat
import app.ext.gone
import app.ext.launchWithErrorHandling
import app.ext.setSpanOnText
import app.ext.visible
import app.util2.ToastUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.WebActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 登录：手机号 + 短信验证码，或手机号 + 密码
 */
class LoginActivity : BaseActivity(R.layout.activity_sms_login) {

    companion object {
        /**
         * Clears the task, so the screens of the old session are gone. The context may be the
         * application.
         */
        fun startLoginActivity(context: Context) {
            // CLEAR_TASK takes effect only together with NEW_TASK, and NEW_TASK is also what lets
            // a non-activity context start an activity.
            context.startActivity(
                Intent(context, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    private val binding by viewBinding(SmsLoginBinding::bind)

    // 国家/地区区号，不带 "+"
    private var phoneCode = "86"

    // 是否为密码登录
    private var pwdMode = false

    /**
     * Non-null while the resend countdown runs; onSendCodeClick returns early while it is set, and
     * the countdown coroutine clears it at the end.
     */
    private var countDownJob: Job? = null

    /**
     * Registered in a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires.
     */
    private val chooseCountry =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val code = result.data?.getStringExtra(ChooseCountryActivity.getExtraCodeKey())
            // A cancelled pick or an empty code keeps the previous value, for instance the default
            // 86.
            if (result.resultCode == RESULT_OK && !code.isNullOrEmpty()) {
                phoneCode = code
                binding.countryCode.text = "+$code"
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // phoneCode is stored without the plus, so the label adds it: 86 shows as +86.
        binding.countryCode.text = "+$phoneCode"
        binding.countryCode.setOnClickListener {
            chooseCountry.launch(Intent(this, ChooseCountryActivity::class.java))
        }

        binding.btnSms.setOnClickListener(::onSendCodeClick)
        binding.pwdLogin.setOnClickListener { switchMode(!pwdMode) }
        binding.btnLogin.setOnClickListener(::onLoginClick)

        initPrivacy()
        // Starts in SMS mode; switchMode also sets the toggle label.
        switchMode(false)
    }

    private fun initPrivacy() {
        binding.toolTip.gone()
        // Without LinkMovementMethod the ClickableSpans below would not receive taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        val spannableStr = SpannableString("我已阅读并同意《用户协议》和《隐私政策》")
        spannableStr.setSpanOnText("《用户协议》", object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(this@LoginActivity, "http://www.policy-pages.example/slplp/user_privacy.html")
            }

            // super is not called, so the default underline is not applied; only the color is set.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppConst.mainColor
            }
        })
        spannableStr.setSpanOnText("《隐私政策》", object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(this@LoginActivity, "http://www.policy-pages.example/slplp/app_privacy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppConst.mainColor
            }
        })
        binding.tvPrivacy.text = spannableStr
        // The selected state is the agreement; the check mark is the selector of the text view.
        binding.tvPrivacy.setOnClickListener {
            it.isSelected = !it.isSelected
            // Unselecting does not show the tip again; only a login attempt does.
            if (it.isSelected) binding.toolTip.gone()
        }
    }

    /**
     * Only visibility and the label change; text typed in the hidden layout is kept.
     */
    private fun switchMode(pwd: Boolean) {
        pwdMode = pwd
        if (pwd) {
            binding.layoutSms.gone()
            binding.layoutPwd.visible()
            binding.pwdLogin.text = "验证码登录"
        } else {
            binding.layoutPwd.gone()
            binding.layoutSms.visible()
            binding.pwdLogin.text = "密码登录"
        }
    }

    private fun inputPhone(): String? {
        // Only emptiness is checked; the number is sent trimmed but otherwise as typed.
        val phone = binding.etPhone.text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtil.showError("请输入手机号")
            return null
        }
        return phone
    }

    private fun onSendCodeClick(view: View) {
        // 正在等待刷新验证码
        if (countDownJob != null) return
        val phone = inputPhone() ?: return
        withProgress {
            UserRepo.sendCode(phone, "login", phoneCode)
            ToastUtil.showInfo("验证码已发送，请稍后")
            // Reached only if sendCode returns, so a failed request starts no countdown.
            startCountDown()
        }
    }

    private fun startCountDown() {
        countDownJob = launchWithErrorHandling({
            binding.btnSms.setTextColor(getColorCompat(R.color.subText))
            // 60 downTo 0 is 61 steps, so the label runs from 60s to 0s and resending is possible
            // after about 61 seconds.
            for (i in 60 downTo 0) {
                binding.btnSms.text = "重新发送（${i}s）"
                delay(1000)
            }
            binding.btnSms.text = "获取验证码"
            binding.btnSms.setTextColor(getColorCompat(R.color.mainColor))
            countDownJob = null
        })
    }

    private fun onLoginClick(view: View) {
        val phone = inputPhone() ?: return
        val params = hashMapOf<String, Any>("phone" to phone, "phone_code" to phoneCode)
        if (pwdMode) {
            // Unlike the phone and the code, the password is not trimmed.
            val pwd = binding.etPwd.text.toString()
            if (pwd.isEmpty()) {
                ToastUtil.showError("请输入密码")
                return
            }
            params["password"] = pwd
        } else {
            val code = binding.etSmsCode.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtil.showError("请输入验证码")
                return
            }
            params["auth_code"] = code
        }
        // 未同意协议时提示
        if (!binding.tvPrivacy.isSelected) {
            binding.toolTip.visible()
            binding.toolTip.setTip("请阅读并勾选同意协议", 0f)
            return
        }
        withProgress {
            UserRepo.login(params)
            MainActivity.startProperScreen(this@LoginActivity)
            // Finishing after starting MainActivity means back does not return to login.
            finish()
        }
    }
}
