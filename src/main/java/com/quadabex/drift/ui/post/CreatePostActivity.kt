/*
 * Lets the user write a post from text, picked media and an optional city, then uploads the media
 * and creates the post. The medias list backs the grid adapter and holds a trailing item with id
 * -1 that draws as the add tile. addMedias, removeMedia and pickMedia keep that list and the grid
 * in step, and each change calls refreshPublishState to enable or disable publishing. uploadPost
 * shows a masked status panel, and the progress of mediaUploader fills its bar. It then sends the
 * content map to PostRepo, posts an event and finishes, or on failure switches the panel to an
 * error view with retry and cancel.
 */
package com.quadabex.drift.ui.post

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.config.BaseActivity
import app.config.initiallyLoadWithProgress
import app.databinding.CreatePostBinding
import app.drift.notify.LocationHelper
import app.drift.notify.MediaUploader
import app.ext.createMainColorDrawable
import app.ext.createRoundedDrawable
import app.ext.dpToPx
import app.ext.dpToPxFloat
import app.ext.getColorCompat
import app.ext.getDrawableCompat
import app.ext.getScreenWidth
import app.ext.launchWithErrorHandling
import app.ext.loadRoundedImage
import app.ext.openGalleryWithPermissionCheck
import app.ext.setDrawables
import app.ext.setEnabledWithClick
import app.ext.setGone
import app.ext.visible
import app.feed.events.PostTarget
import app.util2.DialogHelper
import app.util2.PermissionUtil
import app.util2.ToastUtil
import app.util2.attachWrapLayout
import api.PostRepo
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mlh.slplp.R
import org.greenrobot.eventbus.EventBus
import permissions.dispatcher.ktx.constructPermissionsRequest

class CreatePostActivity : BaseActivity(R.layout.activity_create_post) {

    private val binding by viewBinding(CreatePostBinding::bind)
    /**
     * Null or empty means no location. When set, it is sent with the post, and the next tap on the
     * location text clears it.
     */
    private var selectedCity: String? = null

    // 媒体列表，id 为 -1 的项是“添加”占位
    private val medias = ArrayList<LocalMedia>().apply { add(LocalMedia().apply { id = -1L }) }
    /**
     * Draws medias directly, so every change to medias must be followed by notifyDataSetChanged.
     */
    private val mediaAdapter = PostMediaAdapter()
    /**
     * Progress is scaled by 100 into the bar's default 0..100 range, so 0.42 shows as 42. The
     * animated setProgress overload exists only from API 24. The uploads report from IO threads,
     * and the binding may only be read on the main thread.
     */
    private val mediaUploader = MediaUploader(this,
        onWeightIncrease = { progress -> runOnUiThread { if (Build.VERSION.SDK_INT >= 24) binding.progressBar.setProgress((progress * 100).toInt(), true) else binding.progressBar.progress = (progress * 100).toInt() } }
    )

    // 添加选中的媒体项
    private fun addMedias(list: List<LocalMedia>) {
        // medias.size counts the placeholder. With 5 real items plus the placeholder (6), adding 3
        // gives 9, so they are inserted ahead of the placeholder. Adding 4 gives 10, so the
        // placeholder is dropped and all four are appended, leaving 9 real items and no add tile.
        if (medias.size + list.size > 9) {
            val emptyIndex = medias.indexOfFirst { it.id == -1L }
            if (emptyIndex >= 0) {
                medias.removeAt(emptyIndex)
            }
            medias.addAll(list)
        } else {
            // Inserting at size - 1 puts the new items just before the trailing placeholder, so
            // the add tile stays last.
            medias.addAll(medias.size - 1, list)
        }
        mediaAdapter.notifyDataSetChanged()
        refreshPublishState()
    }

    // 刷新发布按钮状态，根据输入内容和选中的媒体项
    private fun refreshPublishState() {
        // Every call hides the upload status panel, which is how the cancel button and further
        // edits dismiss a failed upload.
        if (binding.statusLayout.isVisible) {
            binding.statusLayout.setGone()
        }
        val hasContent = binding.contentEdit.text.trim().isNotEmpty()
        val hasMedia = medias.any { it.id != -1L }
        val enabled = hasContent || hasMedia
        // Publishing needs trimmed text or at least one real media item, so text made only of
        // spaces does not count.
        binding.publishButton.setEnabledWithClick(enabled) {
            uploadPost()
        }

    }

    // 删除选中的媒体项
    private fun removeMedia(index: Int) {
        // Removing from a full grid of nine real items leaves no placeholder, so one is appended
        // to bring the add tile back.
        medias.removeAt(index)
        if (medias.none { it.id == -1L }) {
            medias.add(LocalMedia().apply { id = -1L })
        }
        mediaAdapter.notifyDataSetChanged()
        refreshPublishState()
    }

    private fun setupViews() {
        // Every edit re-checks whether publishing is allowed.
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshPublishState()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // 创建 ClipDrawable，支持从0到1缩放
        val clipDrawable = ClipDrawable(createMainColorDrawable(4.dpToPx()), Gravity.LEFT, ClipDrawable.HORIZONTAL)
        // 背景
        val backgroundDrawable = createRoundedDrawable(4.dpToPx(), Color.WHITE)

        // ProgressBar finds its layers by these ids and sets the level of the progress layer from
        // its progress, so the clip layer widens from the left over the white track.
        val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable, clipDrawable)).apply {
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress) // 必须设置进度层ID
        }

        with(binding.progressBar) {
            progressDrawable = layerDrawable
        }

        binding.retryButton.setOnClickListener {
            uploadPost()
        }

        // The empty listener makes the mask take all touches, so the form beneath can't be used
        // while it is shown.
        binding.maskView.setOnClickListener { }
        // Cancel closes the failed upload's panel; refreshPublishState hides it.
        binding.cancelButton.setOnClickListener {
            refreshPublishState()
        }
        binding.locationText.setOnClickListener {
            selectCity()
        }

        with(binding.imageGridView) {
            adapter = mediaAdapter
        }

        attachWrapLayout(binding.contentEdit)
        // Starts with publishing disabled for the empty form and the location text showing its
        // gray prompt.
        refreshPublishState()
        resetCity()
    }

    /**
     * Clears the chosen city and restores the gray prompt with a plain location icon and no close
     * icon.
     */
    private fun resetCity() {
        selectedCity = null
        with(binding.locationText) {
            text = "你在哪儿"
            setTextColor(getColorCompat(R.color.subText))
            // mutate() keeps the tint from spreading to other drawables that share the same loaded
            // state.
            val locationDrawable = locationDrawable.mutate()
            locationDrawable.setTint(getColorCompat(R.color.subText))
            setDrawables(locationDrawable, null, null, null)
        }
    }

    private val locationDrawable by lazy { getDrawableCompat(R.mipmap.ic_location) }
    private val closeDrawable by lazy { getDrawableCompat(R.mipmap.ic_close_s) }
    /**
     * Works as a toggle: if a city is already shown, the tap clears it. Otherwise it shows the
     * cached city, fetches one if permission is granted, or first explains why and then asks for
     * permission.
     */
    private fun selectCity() {
        if (selectedCity.isNullOrEmpty().not()) {
            resetCity()
            return
        }

        // apply returns the TextView, which is why the helpers below take showCity as () ->
        // TextView.
        val showCity = {
            selectedCity = LocationHelper.currentCity
            binding.locationText.apply {
                text = selectedCity
                setTextColor(getColorCompat(R.color.mainColor))
                val locationDrawable = locationDrawable.mutate()
                locationDrawable.setTint(getColorCompat(R.color.mainColor))
                setDrawables(locationDrawable, null, closeDrawable, null)
            }
        }

        // 如果城市，已经获取成功了，那么不作初始化
        val city = LocationHelper.currentCity
        // A cached city skips both the permission check and the fetch.
        if (city.isNullOrEmpty().not()) {
            showCity()
            return
        }

        // Both fine and coarse location must already be granted to skip the explanation dialog.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            requestLocation(this, showCity)
        } else {
            DialogHelper.showConfirmDialog(
                this,
                title = "权限使用说明",
                message = "当您使用APP时，会在附近人推荐、发布动态时访问地理位置权限，请授权我们使用你的地理位置权限",
                cancelText = "取消",
                confirmText = "立即开启",
                onConfirm = {
                    requestPermissionsThenLocate(this, showCity)
                }
            )
        }
    }

    private fun requestLocation(self: BaseActivity, showCity: () -> TextView) {
        self.initiallyLoadWithProgress(
            {
                // showCity runs only after the fetch returns. A failure skips it and shows the
                // location error toast.
                LocationHelper.suFetchCity()
                showCity()
            },
            LocationErrorHandler
        )
    }

    /**
     * Denial and never-ask-again each end in an error toast; only a grant goes on to
     * requestLocation.
     */
    private fun requestPermissionsThenLocate(self: BaseActivity, showCity: () -> TextView) {
        val permissions = PermissionUtil.locationPermissions
        self.constructPermissionsRequest(*permissions,
            onPermissionDenied = LocationDeniedHandler,
            onNeverAskAgain = LocationNeverAskAgainHandler,
            requiresPermission = {
                requestLocation(self, showCity)
            })
            .launch()
    }

    /**
     * Retry runs this same path, so each attempt resets the bar to 0 and swaps the error view back
     * to the progress view.
     */
    private fun uploadPost() {
        binding.statusLayout.visible()
        binding.progressBar.progress = 0
        binding.progressLayout.visible()
        binding.errorLayout.setGone()
        binding.maskView.visible()

        launchWithErrorHandling(
            block = {
                val list = medias.filter { it.id != -1L }
                mediaUploader.uploadMedias(list, "post") { medias ->
                    val content = binding.contentEdit.text.trim().toString()
                    val param = mutableMapOf<String, Any>(
                        "content" to content,
                        "attachments" to medias.map {
                            mapOf(
                                "media_type" to it.media_type,
                                "path" to it.url,
                                "order" to it.order,
                                "duration" to it.duration,
                                "width" to it.width,
                                "height" to it.height,
                                "thumbnail" to it.thumbnail
                            )
                        },
                        "public" to !binding.lockSwitch.isChecked)
                    // The location key is sent only when a city was chosen.
                    if (!selectedCity.isNullOrEmpty()) {
                        param["location"] = mapOf("name" to selectedCity)
                    }
                    // The success toast, the event and finish() run only after createPost returns.
                    val item = PostRepo.createPost(param)
                    ToastUtil.showInfo("动态发布成功")
                    EventBus.getDefault().post(PostTarget.PostWithPost(item.id, item))
                    finish()
                }
            },
            onError = { t ->
                this@CreatePostActivity.lifecycleScope.launchWhenCreated {
                    // The status panel stays up with the error message, and retry or cancel decide
                    // what happens next.
                    binding.progressLayout.setGone()
                    binding.errorLayout.visible()
                    binding.errorText.text = t.message
                }
            },
            onComplete = {
                this@CreatePostActivity.lifecycleScope.launchWhenCreated {
                    // Removing the mask frees the form behind, even when the error panel is still
                    // visible.
                    binding.maskView.setGone()
                }
            }
        )
    }

    // 选择媒体文件
    private fun pickMedia() {
        // The placeholder is not counted, so with 4 items chosen the picker may return up to 5
        // more.
        val selectedCount = medias.count { it.id != -1L }
        openGalleryWithPermissionCheck(
            maxSelectNum = 9 - selectedCount
        ) { selectedList ->
            addMedias(selectedList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    // 适配器类：显示媒体列表
    inner class PostMediaAdapter : BaseAdapter() {

        /**
         * Three square cells share the screen width less 38dp. For example, 1080 px at density 3
         * gives (1080 - 114) / 3 = 322 px, with integer division.
         */
        private val itemSize: Int by lazy {
            (getScreenWidth() - 38.dpToPx()) / 3
        }

        override fun getItem(position: Int): LocalMedia {
            return medias[position]
        }

        override fun getCount(): Int {
            return medias.size
        }

        /**
         * Positions serve as ids because every change rebuilds the whole grid.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * convertView is ignored, so a new cell is built on every call.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // The placeholder draws as a light gray rounded tile with a centered add icon that
            // opens the picker.
            val container = if (medias[position].id == -1L) {
                FrameLayout(this@CreatePostActivity).apply {
                    background = createRoundedDrawable(4.dpToPx(), 0xFFF7F8FA.toInt())
                    addView(ImageView(context).apply {
                        setImageResource(R.mipmap.post_media_add)
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).also { it.gravity = Gravity.CENTER }
                    })
                    setOnClickListener {
                        pickMedia()
                    }
                }
            } else {
                val item = getItem(position)
                FrameLayout(this@CreatePostActivity).apply {
                    val image = ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        loadRoundedImage(item.path, radius = 4.dpToPxFloat())
                    }
                    addView(image, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    ))
                    // Video items get a 24dp mark centered over the thumbnail.
                    if (PictureMimeType.isHasVideo(item.mimeType)) {
                        val mark = ImageView(context).apply {
                            setImageResource(R.mipmap.ic_create_post_video)
                        }
                        addView(mark, FrameLayout.LayoutParams(
                            24.dpToPx(),
                            24.dpToPx(),
                        ).also {
                            it.gravity = Gravity.CENTER
                        })
                    }
                    image.load(item.path) {
                        transformations(RoundedCornersTransformation(4.dpToPxFloat()))
                    }

                    val delete = ImageView(context).apply {
                        setImageResource(R.mipmap.ic_create_post_delete)
                        setOnClickListener {
                            // The position is captured when the cell is built. It stays valid
                            // because every change to medias rebuilds all the cells.
                            removeMedia(position)
                        }
                    }

                    addView(delete, FrameLayout.LayoutParams(
                        12.dpToPx(),
                        12.dpToPx(),
                    ).also {
                        it.gravity = Gravity.RIGHT
                        it.topMargin = 4.dpToPx()
                        it.rightMargin = 4.dpToPx()
                    } )
                }
            }
            // Each cell is an itemSize square.
            container.layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)
            return container
        }

    }

}
