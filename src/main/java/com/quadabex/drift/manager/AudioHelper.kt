package com.quadabex.drift.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.drift.notify.DownloadListener
import app.drift.notify.EventListener
import app.ext.writeStoragePermissions
import app.util2.DialogHelper
import app.util2.LogUtil
import app.util2.TimeFormatter
import app.util2.ToastUtil
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File
import permissions.dispatcher.ktx.constructPermissionsRequest

// 使用网易IM组件库处理录音与播放，AudioHelper 只负责触摸交互与 UI 协调
class AudioHelper (
        val context: Context,
        private val lifecycle: Lifecycle,
        val recordView: AudioRecordView,
        val recordOp: DownloadListener,
        private val playerOp: EventListener
) {
    /**
     * None means the press has not become a recording. LongPress means recording with the finger
     * over the view. ReleaseCancel means the finger is above the view's top, so releasing discards
     * the recording.
     */
    private enum class TouchState { None, LongPress, ReleaseCancel }

    private var state = TouchState.None
    private var touchStartY = 0f
    /**
     * Screen Y of the view's top edge, compared against rawY in ACTION_MOVE.
     */
    private var recordTopY = 0

    private var durationSeconds = 0
    private lateinit var audioRecorder: AudioRecorder
    private lateinit var audioPlayer: AudioPlayer
    private var playingUuid: String? = null

    /**
     * Message 4 starts recording after a long press. Message 2 is the once-per-second duration
     * tick.
     */
    private val handler = RecordHandler()

    private val touchListener = View.OnTouchListener { _, event ->
        handleTouch(event)
    }

    private val recordCallback = object : IAudioRecordCallback {
        override fun onRecordReady() {
            stopPlayback()
        }

        override fun onRecordStart(recordFile: File?, mediaType: RecordType?) {
            recordView.showRecording()
            handler.sendMessage(handler.obtainMessage(2))
        }

        override fun onRecordSuccess(recordFile: File?, recordTime: Long, mediaType: RecordType?) {
            LogUtil.logDebug("AudioHelper", "onRecordSuccess path: ${recordFile?.absolutePath} duration: $recordTime")
            if (recordFile?.exists() != true) {
                return
            }
            // Recordings shorter than 1500 ms are deleted and never reported, so a 1.2 s clip is
            // discarded.
            if (recordTime < 1500) {
                recordFile.delete()
                ToastUtil.showError("录制时间过短")
                return
            }
            recordOp.onDownloaded(recordFile, recordTime)
        }

        override fun onRecordFail() {
            LogUtil.logInfo("AudioHelper", "onRecordFail")
            finishRecording(true)
        }

        override fun onRecordReachedMaxTime(maxTime: Int) {
            LogUtil.logInfo("AudioHelper", "onRecordReachedMaxTime")
            finishRecording(state == TouchState.ReleaseCancel)
        }

        override fun onRecordCancel() {
            LogUtil.logInfo("AudioHelper", "onRecordCancel")
            ToastUtil.showInfo("录音已取消")
        }
    }

    private val playListener = object : OnPlayListener {
        override fun onPrepared() {
        }

        override fun onCompletion() {
            LogUtil.logInfo("AudioHelper", "playFinish")
            stopPlayback()
        }

        override fun onInterrupt() {
        }

        override fun onError(s: String?) {
            LogUtil.logInfo("AudioHelper", "playError: $s")
            ToastUtil.showError(s ?: "播放失败")
            stopPlayback()
        }

        override fun onPlaying(l: Long) {
        }

    }

    init {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when(event){
                    Lifecycle.Event.ON_CREATE -> {
                        // addObserver replays ON_CREATE even when the lifecycle is already past
                        // it, so the lateinit player and recorder are set before any touch.
                        // Calling play or stopPlayback before then throws.
                        audioPlayer = AudioPlayer(context)
                        audioPlayer.setOnPlayListener(playListener)
                        // 60 is the recording limit, which the reminder at tick 50 refers to.
                        audioRecorder = AudioRecorder(context, RecordType.AAC, 60, recordCallback)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        audioRecorder.destroyAudioRecorder()
                        // Drops any pending long-press or tick so neither touches the destroyed
                        // recorder.
                        handler.removeCallbacksAndMessages(null)
                    }
                    else -> {}
                }
            }
        })
        recordView.setOnTouchListener(touchListener)
        // Deferred until after layout, because getLocationOnScreen gives no useful position before
        // it.
        recordView.post { cacheRecordTopY() }
    }


    private fun cacheRecordTopY() {
        val location = IntArray(2)
        recordView.getLocationOnScreen(location)
        recordTopY = location[1]
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                state = TouchState.None
                touchStartY = event.rawY
                // Recording starts only after a 300 ms hold. A release sooner removes this message
                // while state is still None, so finishRecording does nothing.
                handler.sendMessageDelayed(handler.obtainMessage(4), 300)
            }
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacksAndMessages(null)
                finishRecording(state == TouchState.ReleaseCancel)
            }
            MotionEvent.ACTION_MOVE -> if (state != TouchState.None) {
                val newState = if (event.rawY < recordTopY) TouchState.ReleaseCancel else TouchState.LongPress
                if (newState != state) {
                    if (newState == TouchState.ReleaseCancel) {
                        recordView.hideCancelHint()
                    } else {
                        recordView.showCancelHint()
                    }
                    state = newState
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacksAndMessages(null)
                finishRecording(state == TouchState.ReleaseCancel)
            }
        }
        // Consuming every event keeps MOVE and UP coming to this view.
        return true
    }

    private fun finishRecording(cancel: Boolean) {
        // A release before the long press fires, or a repeated finish, is a no-op.
        if (state == TouchState.None) {
            return
        }
        recordView.reset()
        handler.removeMessages(2)
        if (audioRecorder.isRecording) {
            audioRecorder.completeRecord(cancel)
        }
        state = TouchState.None
        durationSeconds = 0
    }

    private inner class RecordHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                4 -> {
                    state = TouchState.LongPress
                    audioRecorder.startRecord()
                }

                2 -> {
                    // Shows the count before incrementing, so the first tick shows 0. The count
                    // reaches 50 about 50 s in.
                    recordView.tvDuration.text = TimeFormatter.formatDuration(durationSeconds)
                    durationSeconds++
                    if (durationSeconds == 50) {
                        ToastUtil.showInfo("说话时间不要超过1分钟哦")
                    }
                    // Reschedules itself until removeCallbacksAndMessages clears it.
                    sendMessageDelayed(obtainMessage(2), 1000)
                }
            }
        }
    }

    val playingUuidValue: String? get() = playingUuid

    fun play(uuid: String, url: String) {
        // Captured before stopPlayback clears playingUuid. Playing the same uuid again therefore
        // acts as a stop toggle.
        val isSameSource = uuid == playingUuid
        stopPlayback()
        if (isSameSource) return

        audioPlayer.setDataSource(url)
        audioPlayer.start(AudioManager.STREAM_MUSIC)
        playingUuid = uuid
        playerOp.onMessage(uuid)
    }

    fun stopPlayback() {
        if (audioPlayer.isPlaying) {
            audioPlayer.stop()
        }
        // Reports the previous uuid, which may be null, so its item can leave the playing state.
        playerOp.onMessage(playingUuid)
        playingUuid = null
    }

    companion object PermissionHelper {
        /**
         * 统一检查音频相关权限，缺失时弹窗引导并调用回调。
         */
        fun ensurePermissions(ref: FragmentActivity, granted: () -> Unit) {
            val hasRecord = ref.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            val hasStorage = writeStoragePermissions.all { ref.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
            // Recording needs the microphone and, before Android 13, the storage permission.
            if (hasRecord && hasStorage) {
                granted()
            } else {
                DialogHelper.showCommonDialog(ref, "权限使用说明",
                    "当您使用APP时，会在发送语音功能时访问麦克风权限与存储权限，请授权我们使用你的麦克风权限与存储权限",
                    "取消", "立即开启", rightClick = {
                        requestPermissions(ref, granted)
                    })
            }
        }

        private fun requestPermissions(ref: FragmentActivity, granted: () -> Unit) {
            ref.constructPermissionsRequest(
                *writeStoragePermissions,
                Manifest.permission.RECORD_AUDIO,
                onPermissionDenied = { ToastUtil.showError("无法获得录音和文件读取权限") },
                onNeverAskAgain = { ToastUtil.showError("无法获得录音和文件读取权限，请到设置里面授予权限") },
                requiresPermission = {
                    granted()
                }
            ).launch()
        }



    }
}
