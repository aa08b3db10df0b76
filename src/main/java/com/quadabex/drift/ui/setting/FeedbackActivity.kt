/*
 * Lets the user write a feedback or report text, attach up to five images or videos from the
 * gallery, and send it. The `medias` list backs the grid adapter. It holds the picked items plus,
 * while fewer than five are picked, one placeholder item with id -1 that renders as the add tile.
 * Every change to the list or the text goes through refreshTitleAndSubmit, which updates the
 * counter and the title-bar submit action. Submitting first uploads the picked media through
 * MediaUploader, then sends the text and attachment URLs through OtherRepo.feedback.
 */
package com.quadabex.drift.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import api.OtherRepo
import app.config.BaseActivity
import app.config.withProgress
import app.drift.notify.MediaUploader
import app.ext.UiUtils
import app.ext.getScreenWidth
import app.ext.hideKeyboard
import app.ext.loadRoundedImage
import app.ext.openGalleryWithPermissionCheck
import app.ext.setEnabledWithClick
import app.ext.visible
import app.util2.ToastUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mlh.slplp.R
import app.databinding.FeedbackActivityBinding

class FeedbackActivity : BaseActivity(R.layout.activity_feedback) {

    private val binding by viewBinding(FeedbackActivityBinding::bind)

    private val adapter = MediaAdapter()
    // id 为 -1 的项是“添加”按钮占位
    private val medias = arrayListOf(LocalMedia().apply { id = -1 })


    /**
     * Both values come from the launching intent in onCreate; `type` selects the screen title, the
     * hint and whether the request is a report.
     */
    private lateinit var type: String
    private lateinit var id: String

    companion object Launcher {
        /**
         * id defaults to an empty string, so onCreate's non-null reads of both extras succeed for
         * plain feedback launches.
         */
        fun start(context: Context, type: String, id: String = "") {
            context.startActivity(Intent(context, FeedbackActivity::class.java)
                .putExtra("type", type)
                .putExtra("id", id)
            )
        }
    }


    private fun pickMedia() {
        val count = medias.count { it.id != -1L }
        // The gallery limit is the remaining capacity: with 2 picked, at most 3 more can be
        // chosen.
        openGalleryWithPermissionCheck(SelectMimeType.ofAll(), 5 - count) {
            addMedia(it)
        }
    }


    /**
     * Submit is enabled when the trimmed text is non-empty or at least one media item is attached;
     * the placeholder is not counted.
     */
    private fun refreshTitleAndSubmit() {
        val count = medias.count { it.id != -1L }
        binding.tvCount.text = "添加（$count/5）"
        binding.layoutTitle!!.titleText.setEnabledWithClick(
            binding.editText.text.toString().trim().isNotEmpty() || count > 0
        ) { commit() }
    }

    private fun addMedia(it: List<LocalMedia>) {
        val size = medias.size + it.size
        // The size includes the placeholder. With 3 picked plus the placeholder the size is 4, and
        // adding 2 gives 6, so the placeholder is dropped and the list ends with 5 items and no
        // add tile. Adding only 1 gives 5, so the item goes in before the placeholder, leaving 4
        // picked plus the add tile.
        if (size > 5) {
            val index = medias.indexOfFirst { it.id == -1L }
            if (index > -1) medias.removeAt(index)
            medias.addAll(it)
        } else {
            medias.addAll(medias.size - 1, it)
        }
        adapter.notifyDataSetChanged()
        refreshTitleAndSubmit()
    }

    /**
     * Built with the activity during field initialization, before onCreate runs.
     */
    private val uploader = MediaUploader(this)

    private fun commit() {
        binding.editText.hideKeyboard()
        withProgress({
            // The placeholder is filtered out so only picked files are uploaded.
            val mediaList = medias.filter { it.id != -1L }
            uploader.uploadMedias(mediaList, "feedback") { atts ->
                val isReport = type in arrayOf("post", "user", "comment", "bottle")
                val extra = mutableMapOf<String, Any>(
                    "content" to binding.editText.text.toString().trim()
                )
                // The attachments key is only sent when the upload returned at least one result,
                // and each result is reduced to its URL.
                if (atts.isNotEmpty()) extra["attachments"] = atts.map { it.url }
                OtherRepo.feedback(
                    mutableMapOf(
                        "name" to (if (isReport) type else ""),
                        "hid" to id,
                        "report_type" to (if (isReport) "" else type),
                        "extra" to extra
                    )
                )
                ToastUtil.showInfo(if (isReport) "举报成功" else "提交成功")
            }
            // finish sits in the progress block right after uploadMedias is called, not inside its
            // callback.
            finish()
        })
    }

    inner class MediaAdapter : BaseAdapter() {

        /**
         * Three tiles per row: screen width minus 38 dp, split in three. At 1080 px wide and
         * density 3 this gives (1080 - 114) / 3 = 322 px per side.
         */
        private val itemSize by lazy {
            (this@FeedbackActivity.getScreenWidth() - UiUtils.dpToPx(38)) / 3
        }

        override fun getItem(position: Int): LocalMedia {
            return medias[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return medias.size
        }

        /**
         * convertView is not reused, so each call builds a new FrameLayout and every tile is
         * rebuilt on each data change.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val root: FrameLayout

            if (medias[position].id == -1L) {
                root = FrameLayout(this@FeedbackActivity).apply {
                    background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(4), 0xFFF7F8FA.toInt())
                    addView(ImageView(context).apply {
                        setImageResource(R.mipmap.post_media_add)
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply { gravity = Gravity.CENTER }
                    })
                    setOnClickListener {
                        pickMedia()
                    }
                }
            } else {
                val item = getItem(position)
                root = FrameLayout(this@FeedbackActivity)

                val imageView = ImageView(root.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    loadRoundedImage(item.path, radius = UiUtils.dpToPxFloat(4f))
                }
                root.addView(imageView, FrameLayout.LayoutParams(-1, -1))

                // Video items get a centred 24 dp icon over the thumbnail.
                if (PictureMimeType.isHasVideo(item.mimeType)) {
                    root.addView(ImageView(root.context).apply {
                        setImageResource(R.mipmap.ic_create_post_video)
                    }, FrameLayout.LayoutParams(UiUtils.dpToPx(24), UiUtils.dpToPx(24)).apply {
                        gravity = Gravity.CENTER
                    })
                }
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(item.path)
                        .target(imageView)
                        .transformations(RoundedCornersTransformation(UiUtils.dpToPxFloat(4f)))
                        .build()
                )

                root.addView(ImageView(root.context).apply {
                    setImageResource(R.mipmap.ic_create_post_delete)
                    // The captured position is the one from bind time; removeMediaAt calls
                    // notifyDataSetChanged, so all tiles are rebuilt with their new positions
                    // afterwards.
                    setOnClickListener {
                        removeMediaAt(position)
                    }
                }, FrameLayout.LayoutParams(UiUtils.dpToPx(12), UiUtils.dpToPx(12)).apply {
                    gravity = Gravity.RIGHT
                    topMargin = UiUtils.dpToPx(4)
                    rightMargin = UiUtils.dpToPx(4)
                })

            }

            // The tile is square, with itemSize on both sides.
            root.layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)
            return root
        }
    }

    private fun removeMediaAt(position: Int) {
        medias.removeAt(position)
        // A full list has no placeholder, so deleting one item re-adds it at the end; this brings
        // back the add tile and keeps addMedia's insertion index valid.
        if (medias.none { it.id == -1L }) {
            medias.add(LocalMedia().apply { id = -1 })
        }
        adapter.notifyDataSetChanged()
        refreshTitleAndSubmit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras are read with !!, so launching without them throws; start always supplies
        // both.
        type = intent.getStringExtra("type")!!
        id = intent.getStringExtra("id")!!

        binding.layoutTitle!!.titleText.apply {
            visible()
            text = "提交"
        }

        // Any type other than "login" or "feedback" is treated as a report screen.
        if (type == "login") {
            title = "登录问题反馈"
            binding.editText.hint = "请输入手机号和错误提示"
        } else if (type == "feedback") {
            title = "意见反馈"
            binding.editText.hint = "请输入您的意见"
        } else {
            title = "举报"
            binding.editText.hint = "请输入举报内容"
        }


        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshTitleAndSubmit()
            }

        })
        // The initial call sets the 0/5 counter and leaves submit disabled until text or media is
        // added.
        refreshTitleAndSubmit()

        binding.gridView.adapter = adapter
    }
}
