/*
 * Holds a fixed catalogue of privilege entries, each an id with a title and description text;
 * getPresets builds a new ArrayList of ten entries with ids 0 through 9 in declaration order, so
 * callers can change their copy without affecting later calls.
 */
package com.quadabex.drift.ui.setting

data class DataPrivilege(
    val id: Int,
    val title: String,
    val desc: String
) {
    companion object {
        fun getPresets() = arrayListOf(
            DataPrivilege(0, "VIP专属标识", "昵称升级红色，会员专属身份标识！"),
            DataPrivilege(1, "超级曝光", "曝光次数倍增，让更多的人优先看到你！"),
            DataPrivilege(2, "无限捞瓶子次数", "突破次数限制，尽情捞瓶子嗨聊！"),
            DataPrivilege(3, "无限扔瓶子次数", "突破次数限制，尽情扔瓶子嗨聊！"),
            DataPrivilege(4, "优先回复", "当对方收到回复较多时，可优先回复！"),
            DataPrivilege(5, "双倍私信次数", "私信次数由3次变为6次"),
            DataPrivilege(6, "定向匹配", "要小哥哥还是小姐姐，一切由你说了算！"),
            DataPrivilege(7, "访客曝光", "Ta来看过你，你却不知道"),
            DataPrivilege(8, "VIP专属礼物", "送礼也要有身份感"),
            DataPrivilege(9, "查看附近的人", "为你创造更多交友机会")
        )
    }
}
