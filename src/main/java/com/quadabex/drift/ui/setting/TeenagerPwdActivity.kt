/*
 * Password entry screen for teenager mode, run as a chain of instances chosen by the "mode" extra.
 * SetPwd takes the first entry and starts a new instance in SetPwdAgain, passing that entry as the
 * "pwd" extra. SetPwdAgain compares the second entry with it and, on a match, stores it under
 * "TEENAGER_PASSWORD" in default MMKV. VerifyPwd compares against the stored value and, on a
 * match, removes it. All checks run in onCodeComplete, when the code field reports a full entry.
 */
package com.quadabex.drift.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.tencent.mmkv.MMKV
import app.databinding.TeenagerPwdActivityBinding
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.widget.VerificationCodeEditText
import app.config.BaseActivity
import app.ext.setClickableSpan
import app.ext.setSpanOnText
import app.util2.ToastUtil.showError
import app.util2.ToastUtil.showInfo

class TeenagerPwdActivity : BaseActivity(R.layout.activity_teenager_pwd) {

    enum class TeenagerPwdMode {
        SetPwd,
        SetPwdAgain,
        VerifyPwd,
    }

    companion object {
        /**
         * pwd is only read back in SetPwdAgain mode; other callers leave it null.
         */
        fun start(context: Context, mode: TeenagerPwdMode, pwd: String? = null) {
            context.startActivity(Intent(context, TeenagerPwdActivity::class.java)
                    .putExtra("mode", mode)
                    .putExtra("pwd", pwd))
        }
    }

    private val binding by viewBinding(TeenagerPwdActivityBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleLayout.subtitleText.text = "青少年模式"
        // This throws if the extra is missing or has another type, so the activity must be opened
        // through start.
        val mode = intent.getSerializableExtra("mode") as TeenagerPwdMode
        // Holds the value to compare against; it stays null in SetPwd mode, which never compares.
        var pwd: String? = null
        when (mode) {
            TeenagerPwdMode.SetPwd -> {
                binding.tvSubmit.text = "输入密码"
                binding.tvTip.text = "每一次开启青少年模式，都需要设置密码"
            }
            TeenagerPwdMode.SetPwdAgain -> {
                pwd = intent.getStringExtra("pwd")
                binding.tvSubmit.text = "再次输入密码"
                binding.tvTip.text = "每一次开启青少年模式，都需要设置密码"
            }
            TeenagerPwdMode.VerifyPwd -> {
                pwd = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD")
                binding.tvSubmit.text = "输入密码"
                binding.tvTip.text = "关闭青少年模式，请输入开启时设置的密码"
                // Without LinkMovementMethod, the clickable span below would not receive taps.
                binding.tvForget.movementMethod = LinkMovementMethod.getInstance()
                val forgetPwdText = "忘记密码？ 认证重置"
                val ssb = SpannableString(forgetPwdText)
                ssb.setSpanOnText("认证重置", ForegroundColorSpan(ContextCompat.getColor(this, R.color.mainColor)))
                ssb.setClickableSpan("认证重置") { startActivity(Intent(this, TeenagerVerifyActivity::class.java)) }
                binding.tvForget.text = ssb
            }
        }

        binding.codeEditText.applyBorderStyle()
        binding.codeEditText.setOnCodeChangedListener(object : VerificationCodeEditText.OnCodeChangedListener {
            override fun onCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onCodeComplete(text: CharSequence) {
                if (mode == TeenagerPwdMode.SetPwd) {
                    start(this@TeenagerPwdActivity, TeenagerPwdMode.SetPwdAgain, text.toString())
                } else if (mode == TeenagerPwdMode.SetPwdAgain) {
                    if (text.toString() != pwd) {
                        showError("两次输入的密码不一致")
                    } else {
                        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", pwd)
                        showInfo("已开启青少年模式")
                        // Clearing the task drops the earlier password screens and starts a fresh
                        // status screen that rereads the stored password, so it shows the mode as
                        // on.
                        startActivity(Intent(this@TeenagerPwdActivity, TeenagerModeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                } else if (mode == TeenagerPwdMode.VerifyPwd) {
                    if (text.toString() != pwd) showError("密码错误，请重新输入")
                    else {
                        // Removing the key, rather than storing an empty value, is what makes
                        // hasPassword return false.
                        MMKV.defaultMMKV().remove("TEENAGER_PASSWORD")

                        MainActivity.start(this@TeenagerPwdActivity)
                        showInfo("已关闭青少年模式")
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Posted so that the keyboard request runs after the field is attached and laid out.
        binding.codeEditText.post { binding.codeEditText.showKeyboard(this) }
    }
}
