/*
 * Final profile-setup step that lets the user pick one cropped image from the gallery, previews it
 * as a circle, and on the next button either uploads it as the avatar or skips ahead. The picker
 * callback stores the pick in selectedMedia, and onNextClick later reads that field. Both branches
 * of onNextClick end by starting MainActivity.
 */
package com.quadabex.drift.ui.login

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import api.UserRepo
import app.config.BaseActivity
import app.config.withProgress
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.luck.picture.lib.entity.LocalMedia
import com.mlh.slplp.R
import app.databinding.ActivityProfile4Binding
import com.quadabex.drift.model.ProfileRequest
import com.quadabex.drift.ui.MainActivity
import app.ext.createRoundedDrawable
import app.ext.dp
import app.ext.openGalleryWithPermissionCheck
import com.luck.picture.lib.config.SelectMimeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.MediaUtil

class SetProfile4Activity : BaseActivity(R.layout.activity_profile_4) {

    private val binding by viewBinding(ActivityProfile4Binding::bind)
    /**
     * Stays null until an image is picked. While null, the next button skips the upload.
     */
    private var selectedMedia: LocalMedia? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the first three characters, before the step counter, get the 14dp size and bold.
        binding.nextButton.text = SpannableString("下一步（4/4）").apply {
            setSpan(AbsoluteSizeSpan(14.dp), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.cameraImage.background = createRoundedDrawable(50.dp, 0xFFF7F8FA.toInt())

        binding.cameraImage.setOnClickListener { onPickAvatarClick(it) }    //选取图像
        binding.nextButton.setOnClickListener { onNextClick(it) }
    }


    private fun onPickAvatarClick(v: View) {
        openGalleryWithPermissionCheck(SelectMimeType.ofImage(), maxSelectNum = 1, enableCrop = true) { list ->
            selectedMedia = list.first()
            // cutPath is the cropped file's path, and the upload reads it too. When it is null, no
            // preview is drawn.
            val path = selectedMedia?.cutPath
            if (path != null) {
                val imageLoader = Coil.imageLoader(binding.avatarImage.context)
                val request = ImageRequest.Builder(binding.avatarImage.context)
                    .data(path)
                    .target(binding.avatarImage)
                    .crossfade(true)
                    .transformations(CircleCropTransformation())
                    .build()
                imageLoader.enqueue(request)
            }
        }
    }

    private fun onNextClick(v: View) {
        if (selectedMedia != null) {
            withProgress {
                // Encoding runs off the main thread. The update request and the move to
                // MainActivity follow only once the Base64 string is ready.
                val base64 = withContext(Dispatchers.IO) {
                    MediaUtil.imageToBase64(selectedMedia!!.cutPath)
                }
                UserRepo.updateUser(ProfileRequest().apply { avatar = base64 })
                MainActivity.start(this@SetProfile4Activity)
            }
        } else {
            MainActivity.start(this)
        }
    }
}
