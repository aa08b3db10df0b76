/*
 * Runs account deletion confirmed by an SMS code sent to the user's phone. The delete button is
 * active only while the code field holds non-blank text. A tap opens a non-cancelable confirm
 * dialog, then calls UserRepo.writeOff with the entered code under a progress indicator, then
 * shows a toast and logs out. countDownJob controls resending: while its 60-step countdown runs,
 * further code requests are ignored.
 */
package com.quadabex.drift.ui.setting

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import api.UserRepo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.quadabex.drift.SmApplication
import app.config.AppConst
import app.config.BaseActivity
import app.config.withProgress
import app.databinding.WriteOffBinding
import app.ext.UiUtils
import app.ext.getColorCompat
import app.ext.launchWithErrorHandling
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.drift.notify.UserManager
import app.util2.DialogHelper
import app.util2.ToastUtil

class WriteOffActivity : BaseActivity(R.layout.activity_write_off) {
    private val binding by viewBinding(vbFactory = WriteOffBinding::bind)
    /**
     * Read when the activity is constructed, so a null UserManager.user throws a
     * NullPointerException before onCreate runs.
     */
    private val user = UserManager.user!!
    /**
     * Non-null while a countdown is running, and reset to null only when the loop finishes.
     */
    private var countDownJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "注销账号"

        binding.layoutInput.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(4), 0xFFF7F8FA.toInt())
        binding.tvPhone.text = "+${user.phone_code} ${user.phone}"

        // Re-checks the button on every edit, so clearing the field disables it again.
        binding.etSmsCode.doAfterTextChanged {
            updateSubmitButton()
        }

        binding.btnGetSmsCode.setOnClickListener(::onSendCodeClick)

        // Initial call so the button starts in the disabled style for the empty field.
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        // trim makes whitespace-only input count as empty.
        if (binding.etSmsCode.text.trim().isEmpty()) {
            binding.btnWriteOff.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(22), 0xFFC3C3C3.toInt())
            // Removing the listener turns the button off without setEnabled, and the grey
            // background is the only visible sign.
            binding.btnWriteOff.setOnClickListener(null)
        } else {
            binding.btnWriteOff.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(22), 0xFFF44F44.toInt())
            binding.btnWriteOff.setOnClickListener(::onDeleteClick)
        }
    }

    private fun onDeleteClick(view: View) {
        DialogHelper.showConfirmDialog(
            this,
            "请确认删除账户操作",
            "注销后，其他用户查看你的个人主页将显示该用户已注销，其他任何信息在个人主页将不再显示。",
            "否",
            "是",
            rightColor = AppConst.mainColor,
            rightBackground = UiUtils.createRoundedDrawable(UiUtils.dpToPx(22), 0xFFF44F44.toInt()),
            cancelable = false,
        ) {
            // The calls run in order, so if writeOff throws, the toast and logout are never
            // reached.
            withProgress {
                // The raw text is sent untrimmed, so any surrounding spaces go to the server too.
                UserRepo.writeOff(binding.etSmsCode.text.toString())
                ToastUtil.showInfo("注销成功")
                SmApplication.instance.logout()
            }
        }
    }

    private fun onSendCodeClick(view: View) {
        // 正在等待刷新验证码
        if (countDownJob != null) {
            return
        }
        withProgress {
            UserRepo.getWriteOffSmsCode()
            ToastUtil.showInfo("验证码已发送，请稍后")
            // The countdown starts only after the send request returns, so a failed send leaves
            // the button ready for another try.
            startCountDown()
        }
    }

    private fun startCountDown() {
        countDownJob = launchWithErrorHandling(block = {
            binding.btnGetSmsCode.setTextColor(getColorCompat(R.color.subText))
            for (i in 60 downTo 0) {
                binding.btnGetSmsCode.text = "重新发送（${i}s）"
                delay(1000)
            }
            binding.btnGetSmsCode.text = "获取验证码"
            binding.btnGetSmsCode.setTextColor(getColorCompat(R.color.mainColor))
            countDownJob = null
        })
    }
}
