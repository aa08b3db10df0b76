/*
 * Runs a home screen where the user throws and fishes bottles in an animated sea view, sees
 * today's throw total with a row of cycling avatars, opens a nearby-people screen and follows a
 * VIP promotion. The user's throw and catch counts come from UserManager.userState, and the
 * server's returned counts are written back through UserManager.updateUser. onResume starts avatar
 * polling, syncs the user, fetches the bottle config and fetches the VIP activity; onStop hides
 * the promotion panel, cancels the countdown and stops polling. The promotion countdown is a
 * main-looper Handler that reposts itself every second and shares vipAct with the panel click and
 * the promotion dialog. The drop and salvage dialogs are created once and reused.
 */
package app.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.mlh.slplp.R
import com.tencent.mmkv.MMKV
import com.quadabex.drift.model.DataDrop
import com.quadabex.drift.model.DataSalvage
import com.quadabex.drift.model.DataVIPAct
import com.quadabex.drift.model.User
import com.quadabex.drift.ui.home.NearbyActivity
import com.quadabex.drift.ui.home.SeaView
import com.quadabex.drift.ui.home.VIPActDetailActivity
import com.quadabex.drift.ui.setting.OpenVipDialog
import api.OtherRepo
import api.UserRepo
import app.config.MavericksLayoutFragment
import app.databinding.HomeFragmentBinding
import app.drift.notify.UserManager
import app.drift.ui.BottleEmptyDialog
import app.drift.ui.DropDialog
import app.drift.ui.GenderFilterDialog
import app.drift.ui.SalvageDialog
import app.ext.UiUtils
import app.ext.dp
import app.ext.dpf
import app.ext.launchInFragment
import app.ext.loadAvatar
import app.ext.loadRoundedImage
import app.ext.observeWhenFragment
import app.ext.setGone
import app.ext.setSpanOnText
import app.ext.setVisible
import app.ext.show
import app.util2.DialogHelper
import app.util2.PermissionUtil
import app.util2.ToastUtil
import kotlinx.coroutines.delay
import permissions.dispatcher.ktx.constructPermissionsRequest

class HomeFragment : MavericksLayoutFragment(R.layout.fragment_home) {

    private val binding: HomeFragmentBinding by viewBinding(HomeFragmentBinding::bind)

    /**
     * Created on the first salvage result and reused afterwards, so its put-back callback into
     * dropBack is wired only once.
     */
    private var salvageDialog: SalvageDialog? = null

    /**
     * Created on the first allowed drop click and kept; its callback passes the chosen drop to
     * drop().
     */
    private var bottleDialog: DropDialog? = null

    /**
     * Latest VIP activity from the server, or null until the first fetch returns, in which case a
     * panel click does nothing; the countdown handler overwrites its free_duration on every tick.
     */
    private var vipAct: DataVIPAct? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // A null state leaves the labels as they are; passing true keeps a count of 0 visible and
        // hides only negative values.
        observeWhenFragment(UserManager.userState){
            it?.let {
                binding.labelTwo.setCountText(it.catch_count,true)
                binding.labelOne.setCountText(it.throw_count,true)
            }
        }
    }

    private fun setupViews() {
        binding.root.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0xff85b9ff.toInt(), 0xfffffbf9.toInt())
        )
        binding.seaBackground.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0xff72bbff.toInt(), 0xff437bd0.toInt())
        )
        binding.seaView.apply {
            // The sea view reports salvages through this listener into parseSalvage, the same
            // handler loadSalvage hands it directly.
            setParseSalvageListener(object : SeaView.SalvageListener{
                override fun onSalvaged(salvage: DataSalvage) {
                    parseSalvage(salvage)
                }
            })
        }
        binding.topIcon.setOnClickListener(::onDropClicked)
        binding.moreIcon.setOnClickListener(::onCatchClicked)
        binding.bottomIcon.setOnClickListener(::onFilterClicked)
        // getBottleConfig casts the adapter back to UserAdapter, so it must stay this type.
        binding.pollList.adapter = UserAdapter()
        binding.pollList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Overlap every avatar after the first one
                if (parent.getChildAdapterPosition(view) != 0) {
                    // With 18dp avatars, each one after the first adds only 12dp of width.
                    outRect.left = -(6.dp)
                }
            }
        })

        binding.leftLayout.background = UiUtils.createRoundedDrawable(10.dp, 0x21f7f8fa)

        binding.seaView.bindLifecycle(lifecycle)

        binding.labelTwo.background = UiUtils.createStrokedDrawable(
            9.dp, Color.WHITE, 1.dp, 0xff8ac6f8.toInt()
        )

        binding.labelOne.background = UiUtils.createStrokedDrawable(
            9.dp, Color.WHITE, 1.dp, 0xff8ac6f8.toInt()
        )

        binding.rightLayout.setOnClickListener(::onRefreshClicked)
        binding.bottomPanel.setOnClickListener(::onVipActivityClicked)
    }

    /**
     * Text is set even when hidden; with isGetter false a value of 0 is hidden, with true only
     * negatives are.
     */
    private fun TextView.setCountText(value: Int, isGetter: Boolean) {
        setVisible(if (isGetter) value >= 0 else value > 0)
        text = value.toString()
    }

    private fun onDropClicked(view: View) {
        val user = UserManager.user
        // A null user skips this gate; a non-VIP with no throws left gets the VIP offer instead of
        // the drop dialog.
        if (user != null && !user.isVip && user.throw_count == 0) {
            OpenVipDialog.show(childFragmentManager, 3)
            return
        }
        // Dropping is ignored while the sea view is still running a salvage.
        if(binding.seaView.isSalvaging) return
        if (bottleDialog == null) {
            bottleDialog = DropDialog(requireContext()) { drop ->
                drop(drop)
            }
        }
        bottleDialog?.showAnimated()
    }

    private fun onCatchClicked(view: View) {
        val user = UserManager.user
        // Same gate as dropping, but on catch_count, and there is no isSalvaging check before
        // salvaging.
        if (user != null && !user.isVip && user.catch_count == 0) {
            OpenVipDialog.show(childFragmentManager, 2)
            return
        }
        loadSalvage()
    }

    private fun onFilterClicked(view: View) {
        GenderFilterDialog().show(childFragmentManager, "dialog_filter")
    }

    private fun onRefreshClicked(view: View) {
        checkLocationAndNearby()
    }

    private fun onVipActivityClicked(view: View) {
        vipAct?.let { showVipActivityDialog() }
    }

    // Counts the VIP activity's free time down once per second
    private val vipHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // arg1 holds the remaining seconds; each tick stores it back into vipAct so a
                // later detail launch sees the current value, then reposts arg1 - 1 one second
                // later. Starting at 3, it shows 3, 2, 1, 0 and then hides the panel.
                1 -> {
                    val duration = msg.arg1
                    vipAct?.free_duration = duration.toDouble()
                    binding.countDown.setRemainingSeconds(duration)
                    if (duration > 0) {
                        val message = Message()
                        message.what = 1
                        message.arg1 = duration - 1
                        sendMessageDelayed(message,1000)
                    }else{
                        binding.bottomPanel.setGone()
                    }
                }
            }
        }
    }

    private fun checkLocationAndNearby(){
        val user = UserManager.user
        // A missing user counts as non-VIP, so the nearby screen needs both a signed-in VIP and
        // location access.
        if(user == null || !user.isVip){
            OpenVipDialog.show(childFragmentManager, 9)
            return
        }
        val hasFine = requireContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = requireContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Both fine and coarse permission must be granted, otherwise an explanation dialog comes
        // before the system request.
        if (!hasFine || !hasCoarse) {
            DialogHelper.showConfirmDialog(
                requireContext(),
                "权限使用说明",
                "当您使用APP时，会在附近人推荐、发布动态时访问地理位置权限，请授权我们使用你的地理位置权限",
                "取消",
                "立即开启",
                onConfirm = {
                    requestLocationPermission()
                }
            )
        } else {
            openNearbyOrCheckGps()
        }
    }

    private fun isGpsEnabled(): Boolean {
        // Only the GPS provider is checked, so network-only location still counts as off.
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /** 动态申请定位权限 */
    private fun requestLocationPermission() {
        // The trailing lambda runs once all location permissions are granted and rejoins the GPS
        // check; after never-ask-again the system prompt no longer shows, so the user is sent to
        // the app details settings instead.
        constructPermissionsRequest(*PermissionUtil.locationPermissions, onPermissionDenied = {
            // 权限拒绝
            ToastUtil.showError("无法获得定位权限，请到设置里面授予权限")
        }, onNeverAskAgain = {
            DialogHelper.showConfirmDialog(
                requireContext(),
                "定位权限未打开",
                "附近的人功能，需要定位权限才能正常使用哦，快去打开吧～",
                "取消",
                "去打开",
                onCancel = { },
                onConfirm = {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", activity?.packageName, null)
                    startActivity(intent)
                },
            )
        }) {
            openNearbyOrCheckGps()
        }.launch()
    }

    /** 尝试打开 NearbyActivity，如果 GPS 未开启则引导开启 */
    private fun openNearbyOrCheckGps() {
        // The GPS check applies only on API 29 and above; older devices open the nearby screen
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isGpsEnabled()) {
            DialogHelper.showConfirmDialog(
                context = requireContext(),
                title = "定位服务未开启",
                message = "请在手机设置中开启定位服务，以便我们给您匹配附近的用户",
                cancelText = "取消",
                confirmText = "开启定位",
                onCancel = { },
                onConfirm = {
                    val intent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) // 打开系统定位设置页面
                    startActivity(intent)
                }
            )
            // After sending the user to settings, the nearby screen is not opened; the user has to
            // tap again.
            return
        }
        startActivity(Intent(requireContext(), NearbyActivity::class.java))
    }

    fun parseSalvage(salvage: DataSalvage) {
        if (salvageDialog == null) {
            salvageDialog = SalvageDialog(requireContext()) { salvage ->
                dropBack(salvage)
            }
        }
        // A null bottle means nothing was caught: the empty dialog shows and catch_count is not
        // updated.
        if (salvage.bottle != null) {
            salvageDialog?.bind(salvage)
            UserManager.updateUser {
                it.catch_count = salvage.catch_count
            }
        }else{
            BottleEmptyDialog().show(childFragmentManager,"bottle_empty")
        }
    }

    private fun loadSalvage(){
        // The sea view gets both callbacks; a failure only shows its message as an error toast.
        binding.seaView.salvage(::parseSalvage) {
            ToastUtil.showError(it.message)
        }
    }

    /**
     * Called from onResume and two seconds after each drop, it highlights the count in white and
     * replaces the avatar list.
     */
    private fun getBottleConfig() = launchInFragment({
        val today = OtherRepo.getBottleConfig().today
        binding.labelThree.text = SpannableString("今日已扔出 ${today.count} \n个瓶子").also {
            it.setSpanOnText(today.count.toString(),ForegroundColorSpan(Color.WHITE))
        }
        (binding.pollList.adapter as UserAdapter)
            .setList(today.users)
    }){}

    private fun getVIPActivity() = launchInFragment({
        vipAct = UserRepo.vipActivity()
        val act = vipAct!!
        // The free duration is truncated to whole seconds; zero or less hides the panel, and the
        // handler is still sent that value.
        val duration = act.free_duration.toInt()
        if (duration > 0) {
            binding.bottomPanel.show()
        }else{
            binding.bottomPanel.setGone()
        }
        val message = Message()
        message.what = 1
        message.arg1 = duration
        // Pending ticks are cleared first so repeated resumes don't run two chains that count down
        // twice per second.
        vipHandler.removeMessages(1)
        vipHandler.sendMessage(message)
        // The flag lives in MMKV per user id, so the dialog opens by itself once per key; with no
        // user the key becomes "null_vip_shown".
        val key = "${UserManager.user?.id}_vip_shown"
        if (!MMKV.defaultMMKV().decodeBool(key, false)) {
            MMKV.defaultMMKV().encode(key, true)
            showVipActivityDialog()
        }
    }){}

    /**
     * The promotion is one picture with two TextViews laid over it as clickable areas, placed
     * using the picture's own coordinates.
     */
    private fun showVipActivityDialog(){
        val act = vipAct?:return
        val picture = act.config.picture

        val container = ConstraintLayout(requireContext()).apply {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from the picture's
            // ratio.
            layoutParams = ViewGroup.LayoutParams(-1,-2)
        }
        val imageView = ImageView(requireContext()).apply {
            id = View.generateViewId()
            // Zero sizes let the constraints and the picture's width:height ratio decide the image
            // size.
            layoutParams = ConstraintLayout.LayoutParams(0,0)
                .apply {
                    topToTop = 0
                    endToEnd = 0
                    startToStart = 0
                    bottomToBottom = 0
                    dimensionRatio = "w,${picture.width}:${picture.height}"
                }
        }
        imageView.loadRoundedImage(picture.image)

        val config = act.config
        val confirmButton = config.confirm_button

        val confirmView = TextView(requireContext()).apply {
            // The width is the button width in dp and the height comes from the ratio; the bottom
            // is tied to the image so the bias moves the button within it.
            layoutParams = ConstraintLayout.LayoutParams(confirmButton.width.dp,0)
                .apply {
                    topToTop = 0
                    endToEnd = 0
                    startToStart = 0
                    bottomToBottom = imageView.id
                    dimensionRatio = "w,${confirmButton.width}:${confirmButton.height}"
                    // The bias is the button's top over the picture height, e.g. a top of 600 on a
                    // 1000-high picture gives 0.6.
                    verticalBias = confirmButton.top.toFloat() / picture.height.toFloat()
                }
        }
        val cancelButton = config.cancel_button
        val cancelView = TextView(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(cancelButton.width.dp,0)
                .apply {
                    topToTop = 0
                    endToEnd = 0
                    startToStart = 0
                    bottomToBottom = imageView.id
                    dimensionRatio = "w,${cancelButton.width}:${cancelButton.height}"
                    verticalBias = cancelButton.top.toFloat() / picture.height.toFloat()
                }
        }
        container.run {
            addView(imageView)
            addView(confirmView)
            addView(cancelView)
        }
        // Not cancelable, so only the two overlay areas close it.
        val dialog = AlertDialog.Builder(requireContext(), R.style.CommonDialogStyle)
            .setCancelable(false)
            .setView(container)
            .show()
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            val screenWidth: Int = window.getContext().resources.displayMetrics.widthPixels
            // On a 1080 px wide screen this makes the dialog 918 px wide.
            layoutParams.width = (screenWidth * 0.85).toInt() // 85% 的屏幕宽度
            window.attributes = layoutParams
        }
        confirmView.setOnClickListener { onVipDetailClick(dialog,it) }
        cancelView.setOnClickListener { onDialogCancel(dialog, it) }
    }

    private fun onVipDetailClick(dialog: AlertDialog, view: View){
        // The dialog closes before the detail screen opens with the current activity.
        dialog.dismiss()
        VIPActDetailActivity.Launcher.start(requireContext(),vipAct!!)
    }

    private fun onDialogCancel(dialog: AlertDialog, view: View){
        dialog.dismiss()
    }

    fun drop(drop: DataDrop){
        launchInFragment({
            // The server's new throw count replaces the local one before the animation; after two
            // seconds the config is refetched so the day's total and avatars include this drop.
            UserManager.updateUser {
                it.throw_count = drop.throw_count
            }
            binding.seaView.animDrop()
            delay(2000)
            getBottleConfig()
        })
    }

    fun dropBack(salvage: DataSalvage){
        // The animation and the put-back request run in separate coroutines, so the animation does
        // not wait for the server.
        launchInFragment({
            binding.seaView.animDrop()
        })
        launchInFragment({OtherRepo.dropBack(salvage.record_id)})
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts polling and refetches the user, the bottle config and the VIP
        // activity.
        binding.pollList.startPolling()
        UserManager.syncMyInfo()
        getBottleConfig()
        getVIPActivity()
    }

    override fun onStop() {
        super.onStop()
        // Hiding the panel and removing ticks stops the countdown; the next resume restarts it
        // from the server's value.
        binding.bottomPanel.setGone()
        vipHandler.removeMessages(1)
        binding.pollList.stopPolling()
    }

    private inner class UserAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        /**
         * Holds the fetched users; positions past its size wrap around in onBindViewHolder.
         */
        private val users = mutableListOf<User>()

        // More than 8 users scroll endlessly
        override fun getItemCount() = if(users.size > 8) Int.MAX_VALUE else users.size

        /**
         * When the caller passes this same list, clearing would also empty the input, so it is
         * copied first; null or empty input just clears.
         */
        fun setList(list: Collection<User>?) {
            if (list !== users) {
                users.clear()
                if (!list.isNullOrEmpty()) {
                    users.addAll(list)
                }
                notifyDataSetChanged()
            } else if (!list.isNullOrEmpty()){
                val tempList = list.toList()
                users.clear()
                users.addAll(tempList)
                notifyDataSetChanged()
            }else {
                users.clear()
                notifyDataSetChanged()
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Modulo maps the endless positions back into the list: with 10 users, position 23
            // shows index 3. An empty list reports no items, so this never divides by zero.
            val user = users[position%users.size]
            val view = holder.itemView as ImageView
            view.loadAvatar(user.avatar,user.gender)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                BaseViewHolder {
            // Each avatar is an 18dp circle (pill corners) with a 1dp white ring, which the
            // negative item offset overlaps.
            val shapeableImageView = ShapeableImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(18.dp,18.dp)
                strokeColor = ColorStateList.valueOf(Color.WHITE)
                strokeWidth = 1f.dpf
                shapeAppearanceModel = shapeAppearanceModel
                    .withCornerSize(ShapeAppearanceModel.PILL)
                setPadding(1, 1, 1, 1)
            }
            return BaseViewHolder(shapeableImageView)
        }
    }
}
