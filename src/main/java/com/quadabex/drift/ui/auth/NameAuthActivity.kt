/*
 * Collects a real name and an 18-character ID number, then runs a face check before marking the
 * user verified. Text watchers on both fields call updateSubmitState, which gates the submit
 * label. Tapping the label asks for camera permission; faceDetect then sends the SDK meta info and
 * trimmed inputs to UserRepo.authToken and verifies the returned cert_id. A passing result calls
 * auth, which confirms that cert_id with UserRepo.authVerify, sets is_auth on UserManager's user
 * and replaces this screen with AuthSuccessActivity.
 */
package com.quadabex.drift.ui.auth

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import api.UserRepo
import app.config.BaseActivity
import app.config.withProgress
import app.drift.notify.UserManager
import app.util2.DialogHelper
import app.util2.ToastUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.mlh.slplp.R
import app.databinding.NameAuthBinding
import com.quadabex.drift.model.DataAuthToken
import permissions.dispatcher.ktx.constructPermissionsRequest

class NameAuthActivity : BaseActivity(R.layout.activity_name_auth) {
    companion object {
        /**
         * A null user counts as unverified and opens the form; only is_auth == true goes straight
         * to the success page.
         */
        fun launch(context: Context) {
            val user = UserManager.user
            if (user?.is_auth == true) {
                context.startActivity(Intent(context, AuthSuccessActivity::class.java))
            } else {
                context.startActivity(Intent(context, NameAuthActivity::class.java))
            }
        }

    }

    private val binding: NameAuthBinding by viewBinding(NameAuthBinding::bind)


    /**
     * If authVerify throws, the following lines never run, so is_auth stays unset and the form
     * stays open.
     */
    private fun auth(certId: String) {
        withProgress({
            val response = UserRepo.authVerify(
                mapOf(
                    "auth_type" to "name_auth",
                    // 回调cert_id
                    "cert_id" to certId
                )
            )
            response.badges

            // 认证成功，标记用户已认证并进入认证成功页
            UserManager.updateUser { it.is_auth = true }
            startActivity(Intent(this@NameAuthActivity, AuthSuccessActivity::class.java))
            // Finishing removes the form so Back from the success page does not return here.
            finish()
        })
    }


    private fun faceDetect() {
        withProgress({
            // The SDK is installed before its meta info is read, and that meta info is part of the
            // authToken request.
            ZIMFacade.install(applicationContext)
            val metaInfo = ZIMFacade.getMetaInfos(applicationContext)
            val authTokenInfo: DataAuthToken = UserRepo.authToken(
                mapOf(
                    "auth_type" to "name_auth",
                    "meta_info" to metaInfo,
                    "cert_name" to binding.etRealName.text.toString().trim(),
                    "cert_no" to binding.etIdNumber.text.toString().trim(),
                )
            )!!
            val zimFacade: ZIMFacade = ZIMFacadeBuilder.create(applicationContext)
            // The cert_id passed here is the one later sent to auth, tying the face result to the
            // submitted name and number.
            zimFacade.verify(
                authTokenInfo.cert_id,
                false,
                null
            ) { zimResponse ->
                // 仅 1000 与 2006 视为刷脸通过
                if (zimResponse.code != 1000 && zimResponse.code != 2006) {
                    ToastUtil.showError("认证失败（" + zimResponse.code + "）")
                    return@verify true
                }
                auth(authTokenInfo.cert_id)
                true
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "校验实名信息"


        binding.etRealName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        binding.etIdNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        binding.tvLabel.setOnClickListener {
            // Only a granted permission reaches faceDetect; the rationale dialog can proceed or
            // cancel, and never-ask-again points the user to system settings.
            constructPermissionsRequest(
                Manifest.permission.CAMERA,
                onShowRationale = { request ->
                    DialogHelper.showConfirmDialog(
                        this, message = "需要相机权限，才能完成实名认证",
                        onConfirm = { request.proceed() },
                        onCancel = { request.cancel() }
                    )
                },
                onPermissionDenied = {
                    ToastUtil.showError("缺少相机权限")
                },
                onNeverAskAgain = {
                    ToastUtil.showError("缺少相机权限，请到系统应用设置修改")
                },
            ) {
                faceDetect()
            }.launch()
        }

        // Sets the initial state from the current field contents before any watcher fires.
        updateSubmitState()
    }


    /**
     * A non-empty trimmed name plus a trimmed ID of exactly 18 characters enables the label; a
     * 17-character ID leaves it disabled at half opacity, and the characters themselves are not
     * checked.
     */
    private fun updateSubmitState() {
        val hasName = binding.etRealName.text.trim().isNotEmpty()
        val enableSubmit = if (hasName) {
            binding.etIdNumber.text.trim().length == 18
        } else {
            false
        }
        binding.tvLabel.isEnabled = enableSubmit
        binding.tvLabel.alpha = if (enableSubmit) 1f else 0.5f
    }
}
