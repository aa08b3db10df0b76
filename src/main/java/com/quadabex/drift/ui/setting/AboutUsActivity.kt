/*
 * Shows the about screen with the app version, prefixed with "v", and a checkUpdate handler that
 * asks UpdateHelper for an update check, passing false.
 */
package com.quadabex.drift.ui.setting

import android.os.Bundle
import android.view.View
import app.config.AppConst
import app.config.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import app.databinding.AboutUsActivityBinding
import app.drift.notify.UpdateHelper

class AboutUsActivity : BaseActivity(R.layout.activity_about_us) {
    private val binding: AboutUsActivityBinding by viewBinding(AboutUsActivityBinding::bind)

    fun checkUpdate(view: View) {
        UpdateHelper(this).checkUpdate(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "关于我们"
        binding.tvVersion.text = "v" + AppConst.versionName
    }
}
