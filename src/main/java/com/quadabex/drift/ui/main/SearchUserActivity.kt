/*
 * Searches users by a typed keyword and lists them. The keyboard's search action turns on the
 * spinner and calls searchUsers, which rejects a blank keyword, hides the keyboard and loads
 * UserRepo.search results into userAdapter. onComplete turns the spinner off again. Tapping a row
 * opens that user's detail page.
 */
package com.quadabex.drift.ui.main

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import api.UserRepo
import app.config.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R
import app.databinding.SearchUserBinding
import app.databinding.AvatarCardBinding
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.user.UserInfoActivity
import app.ext.BindingQuickAdapter
import app.ext.GenderAgeBinder.bindGenderAge
import app.ext.hideKeyboard
import app.ext.launchWithErrorHandling
import app.ext.setGoneIf
import app.ext.showKeyboard
import app.util2.ToastUtil.showError
import app.widget.EmptyStateView

class SearchUserActivity : BaseActivity(R.layout.activity_seaech_user) {

    private val binding by viewBinding(SearchUserBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning true consumes the search action. Every other action returns false and keeps
        // its default handling.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Pull-to-refresh is disabled, so the spinner is turned on by hand here. onComplete
                // turns it off after both success and error.
                binding.pageList.swipeRefresh.isRefreshing = true
                searchUsers()
                true
            } else false
        }

        // 禁用下拉刷新
        binding.pageList.swipeRefresh.isEnabled = false
        binding.pageList.recyclerView.adapter = userAdapter

        // Posted so the keyboard request runs after the field is laid out, not during onCreate.
        binding.editText.post {
            focusEditText(binding)
        }
    }

    /**
     * The name prefers the highlighted match span and falls back to the nickname. The bio line is
     * hidden when the bio is null or empty.
     */
    private class UserAdapter : BindingQuickAdapter<User, AvatarCardBinding>(R.layout.item_search_user) {

        override fun convertBinding(binding: AvatarCardBinding, holder: BaseViewHolder, user: User) {
            user.decorateAN(binding.imgAvatar, binding.ivVip, binding.tvName)
            binding.tvName.text = user.highlights?.name?.highlightSpan() ?: user.nickname
            bindGenderAge(binding.tvAg, user)
            binding.tvBio.setGoneIf(user.bio.isNullOrEmpty())
            binding.tvBio.text = user.bio
            binding.tvUid.text = "ID：" + user.uid

            binding.root.setOnClickListener { onItemClick(user, it) }
        }

        private fun onItemClick(user: User, v: View) {
            // 跳转到用户详情页
            UserInfoActivity.launch(context, user)
        }
    }

    /**
     * Property initializers run at construction, before onCreate, so the adapter exists when it is
     * attached.
     */
    private val userAdapter = UserAdapter()

    private fun focusEditText(binding: SearchUserBinding) {
        binding.editText.showKeyboard()
    }

    private fun searchUsers() {
        val keyword = binding.editText.text.toString().trim()

        // A keyword that is empty after trimming starts no request. The spinner set by the editor
        // listener must therefore be cleared here.
        if (keyword.isEmpty()) {
            showError("关键词不能为空")
            binding.pageList.swipeRefresh.isRefreshing = false
            return
        }

        binding.editText.hideKeyboard()

        launchWithErrorHandling({
            val response = UserRepo.search(keyword)

            userAdapter.setList(response?.list)

            // 显示空布局
            if (!userAdapter.hasEmptyView()) {
                // The empty view is attached only after the first search returns, so the "no
                // users" message never shows before a search. hasEmptyView keeps it from being set
                // again.
                userAdapter.setEmptyView(emptyViewLazy)
            }
        }, onError = {
            showError(it.message)
        }, onComplete = {
            binding.pageList.swipeRefresh.isRefreshing = false
        })
    }

    /**
     * Built once on first use and reused by every later search.
     */
    private val emptyViewLazy by lazy {
        EmptyStateView(this).apply {
            bind(title = "没有找到用户，换个关键词试试吧~")
        }
    }

}
