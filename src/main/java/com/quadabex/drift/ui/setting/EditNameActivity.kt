/*
 * Edits one text value (nickname, bio or password), chosen by an int extra, and saves it. start
 * puts the type and current text into the Intent, and onCreate closes the screen for any unknown
 * type. onCreate then adds a text watcher, fills in the initial text and applies each type's
 * title, length limit and hints. Every text change runs checkSaveState. That method enables the
 * title-bar save button only when the trimmed input is long enough, and rebinds its click to
 * finish at once, or to send the change under withProgress and then finish.
 */
package com.quadabex.drift.ui.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextWatcher
import api.UserRepo
import app.config.BaseActivity
import app.config.withProgress
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import app.databinding.EditNameBinding
import com.quadabex.drift.model.ProfileRequest
import app.ext.UiUtils
import app.ext.gone
import app.ext.setEnabledWithClick
import app.ext.visible
import app.util2.ToastUtil

/**
 * 修改个人昵称、个性签名等资料
 */
class EditNameActivity : BaseActivity(R.layout.activity_edit_name) {

    companion object {
        fun start(context: Context, type: Int, text: String) {
            context.startActivity(
                Intent(context, EditNameActivity::class.java)
                    .putExtra(PARAM_TYPE, type)
                    .putExtra(PARAM_TEXT, text)
            )
        }
    }

    /**
     * A missing extra falls back to nickname mode; any value other than 0, 1 or 2 makes onCreate
     * finish.
     */
    private val type: Int by lazy { intent.getIntExtra(PARAM_TYPE, TYPE_NICKNAME) }
    private val initialText: String by lazy { intent.getStringExtra(PARAM_TEXT) ?: "" }

    private val binding: EditNameBinding by viewBinding(EditNameBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (type) {
            TYPE_NICKNAME, TYPE_BIO, TYPE_PWD -> {}
            else -> {
                // 参数错误
                finish()
                // Without this return, setup would carry on for an activity that is already
                // finishing.
                return
            }
        }

        binding.inputLayout.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(4), 0xFFF7F8FA.toInt())

        binding.titleLayout.titleText.apply {
            visible()
            text = "保存"
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkSaveState()
                updateRemainCount()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Set after the watcher is added, so the save button state and the counter match the
        // initial text straight away.
        binding.editText.setText(initialText)

        when (type) {
            TYPE_BIO -> {
                title = "修改个性签名"
                binding.editText.minHeight = UiUtils.dpToPx(160)
                binding.tipText.text = "有趣的个人介绍能吸引更多人关注哦"
                binding.editText.filters = arrayOf(LengthFilter(100))
                binding.editText.hint = "写下关于你自己的一句话"
            }
            TYPE_PWD -> {
                title = "设置密码"
                binding.editText.filters = arrayOf(LengthFilter(30))
                binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.editText.hint = "请输入密码，长度不小于6位"
                binding.remainCountText.gone()
            }
            else -> {
                title = "修改昵称"
                binding.remainCountText.gone()
                // 仅支持2到12位中英文和数字
                binding.tipText.text = "昵称仅支持2到12位中英文和数字"
                binding.editText.filters = arrayOf(LengthFilter(12))
                binding.editText.hint = "请输入昵称"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateRemainCount() {
        val length = binding.editText.text.length
        // The limit shown is always 100, matching only the bio filter; nickname and password hide
        // this counter.
        binding.remainCountText.text = "$length/100"
    }

    private fun checkSaveState() {
        // Trimmed before both the length check and the save, so " ab " counts as 2 characters and
        // passes the nickname minimum.
        val input = binding.editText.text.trim().toString()
        val isInputEnough = when (type) {
            TYPE_BIO -> input.isNotEmpty()
            TYPE_PWD -> input.length >= 6
            else -> input.length >= 2
        }
        // Rebound on every change, so the click handler always uses the latest input.
        binding.titleLayout.titleText.setEnabledWithClick(isInputEnough) {
            // Trimmed input is compared with the untrimmed initial text, so unchanged text just
            // closes the screen without a request.
            if (input == initialText) {
                finish()
                return@setEnabledWithClick
            }
            if (type == TYPE_PWD) {
                withProgress {
                    UserRepo.setPwd(input)
                    ToastUtil.showInfo("密码设置成功")
                    finish()
                }
            } else {
                withProgress {
                    val request = ProfileRequest()
                    // Each request fills exactly one field, bio or nickname, depending on the
                    // type.
                    if (type == TYPE_BIO) {
                        request.bio = input
                    } else {
                        request.nickname = input
                    }
                    UserRepo.updateUser(request)
                    finish()
                }
            }
        }
    }
}

private const val TYPE_NICKNAME = 0
private const val TYPE_BIO = 1
private const val TYPE_PWD = 2

private const val PARAM_TYPE = "type"
private const val PARAM_TEXT = "text"
