/*
 * Switches off teenager mode after a real-name and face check. The commit button is enabled only
 * when the trimmed name is non-empty and the trimmed ID number has at least 15 characters.
 * Clicking it sends the name, ID and SDK meta info to UserRepo.teenagerAuth, which returns a
 * cert_id. The face check runs on that cert_id, and on success the server confirms it, the stored
 * teenager password is removed and MainActivity opens.
 */
package com.quadabex.drift.ui.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.mlh.slplp.R
import com.tencent.mmkv.MMKV
import app.databinding.ActivityTeenagerVerifyBinding
import com.quadabex.drift.ui.MainActivity
import api.UserRepo
import app.config.BaseActivity
import app.config.withProgress
import app.util2.ToastUtil

class TeenagerVerifyActivity : BaseActivity(R.layout.activity_teenager_verify) {

    private val binding by viewBinding(ActivityTeenagerVerifyBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZIMFacade.install(this)

        binding.titleBinding.subtitleText.text = "青少年模式"

        // Both watchers apply the same rule to both fields, so editing either one re-checks the
        // pair. For example, a name "A" with a 14-character ID keeps the button off, and typing a
        // 15th character turns it on.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.commitButton.isEnabled =
                    binding.etName.text.trim().isNotEmpty() &&
                            binding.etIdCard.text.trim().length >= 15
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.etIdCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.commitButton.isEnabled =
                    binding.etName.text.trim().isNotEmpty() &&
                            binding.etIdCard.text.trim().length >= 15
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.commitButton.setOnClickListener {
            startAuth()
        }
    }

    private fun startAuth() = withProgress {
        val name = binding.etName.text.toString().trim().toString()
        val idCard = binding.etIdCard.text.toString().trim().toString()
        // The meta info comes from the SDK installed at the top of onCreate and is sent to the
        // server along with the name and ID.
        val metaInfo = ZIMFacade.getMetaInfos(this@TeenagerVerifyActivity)
        val certId =
            UserRepo.teenagerAuth(certName = name, certNo = idCard, metaInfo = metaInfo)
        startVerify(certId.cert_id)
    }

    private fun startVerify(certId: String) {
        ZIMFacade.install(applicationContext)
        faceVerify(certId)
    }

    private fun faceVerify(certId: String) {
        val zimFacade =
            ZIMFacadeBuilder.create(this)
        // The same cert_id goes to the face check and later to teenagerAuthVerify, which ties the
        // two server calls together.
        zimFacade.verify(
            certId, true, null
        ) { zimResponse: ZIMResponse ->
            onVerifyResult(certId, zimResponse)
        }
    }

    /**
     * Only response code 1000 counts as success. Any other code just shows an error, and teenager
     * mode stays on. The true value is returned to the verify callback.
     */
    private fun onVerifyResult(certId: String, zimResponse: ZIMResponse): Boolean {
        // 返回认证响应结果。
        if (zimResponse.code == 1000) {
            closeTeenagerMode(certId)
        } else {
            ToastUtil.showError("认证失败")
        }
        return true
    }

    private fun closeTeenagerMode(certId: String) = withProgress {
        UserRepo.teenagerAuthVerify(certId)
        ToastUtil.showInfo("已关闭青少年模式")
        // Clears the teenager password saved in the default MMKV store after the server has
        // confirmed the check.
        MMKV.defaultMMKV().remove("TEENAGER_PASSWORD")
        MainActivity.start(this@TeenagerVerifyActivity)
    }
}
