/*
 * Status screen for teenager mode. It reads the "TEENAGER_PASSWORD" entry from default MMKV once
 * in onCreate and shows the mode as on or off depending on whether that entry is null or empty.
 * The button routes to TeenagerPwdActivity in SetPwd mode when the mode is off and in VerifyPwd
 * mode when it is on.
 */
package com.quadabex.drift.ui.setting

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.tencent.mmkv.MMKV
import app.databinding.TeenagerModeActivityBinding
import app.config.BaseActivity

class TeenagerModeActivity : BaseActivity(R.layout.activity_teenager_mode) {

    companion object {
        fun hasPassword(): Boolean {
            // Only a missing key gives false; an empty stored string still counts as a password
            // here.
            return MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD") != null
        }
    }

    private val binding by viewBinding(TeenagerModeActivityBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pwd = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD")

        binding.titleLayout.subtitleText.text = "青少年模式"
        binding.tvStatus.text = if (pwd.isNullOrEmpty()) "青少年模式未开启" else "青少年模式已开启"
        binding.btnOpen.text = if (pwd.isNullOrEmpty()) "开启青少年模式" else "关闭青少年模式"
        binding.btnOpen.setOnClickListener {
            if (pwd.isNullOrEmpty()) TeenagerPwdActivity.start(this, TeenagerPwdActivity.TeenagerPwdMode.SetPwd)
            else TeenagerPwdActivity.start(this, TeenagerPwdActivity.TeenagerPwdMode.VerifyPwd)
        }
    }
}
