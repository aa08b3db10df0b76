/*
 * Shows an already completed identity verification: on creation it fetches the user's auth info
 * from UserRepo inside withProgress and fills the certificate name and number views with its
 * id_name and id_card fields.
 */
package com.quadabex.drift.ui.auth

import android.os.Bundle
import android.widget.TextView
import api.UserRepo
import app.config.BaseActivity
import app.config.withProgress
import com.mlh.slplp.R

class AuthSuccessActivity : BaseActivity(R.layout.activity_auth_success) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "身份认证"

        withProgress({
            val authInfo = UserRepo.authInfo()
            findViewById<TextView>(R.id.tv_cert_name).text = authInfo.id_name
            findViewById<TextView>(R.id.tv_cert_no).text = authInfo.id_card
        }, { })
    }
}
