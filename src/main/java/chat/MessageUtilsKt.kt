/*
 * Classifies NIM messages into integer display categories and tells whether a message was sent
 * from this side.
 */
package chat

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

fun IMMessage.isOutgoing() = direct == MsgDirectionEnum.Out

const val MSG_TXT = 1
const val MSG_IMAGE = 2
const val MSG_AUDIO = 3
const val MSG_TIP = 4

const val MSG_BOTTLE = 5

//用于系统消息的链接
const val MSG_SYSTEM_LINK = 6

//礼物消息
const val MSG_GIFT = 7

const val MESSAGE_CATEGORY_SYSTEM_LINK = "system_link"
const val MESSAGE_CATEGORY_GIFT = "gift"
const val MESSAGE_CATEGORY_BOTTLE = "bottle"

/**
 * Text messages are refined by remote extension keys in the order bottle, gift, system link, so a
 * message with both bottle and gift keys is MSG_BOTTLE. Video shares MSG_IMAGE, and any other type
 * falls back to MSG_TXT.
 */
fun IMMessage.msgCategory() =
    when (msgType) {
        MsgTypeEnum.text -> { // 文本消息
            when {
                getRemoteExtension()[MESSAGE_CATEGORY_BOTTLE] != null -> MSG_BOTTLE
                getRemoteExtension()[MESSAGE_CATEGORY_GIFT] != null -> MSG_GIFT
                getRemoteExtension()[MESSAGE_CATEGORY_SYSTEM_LINK] != null -> MSG_SYSTEM_LINK
                else -> MSG_TXT
            }
        }
        MsgTypeEnum.image, MsgTypeEnum.video -> MSG_IMAGE
        MsgTypeEnum.audio -> MSG_AUDIO
        MsgTypeEnum.tip -> MSG_TIP
        else -> MSG_TXT
    }
