/*
 * Holds WeChat Pay order fields that Gson fills from JSON. createPayReq copies them into the open
 * SDK's PayReq for the payment call. The Parcelable code writes one int and reads one int.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

import com.tencent.mm.opensdk.modelpay.PayReq

import com.google.gson.annotations.SerializedName

class WXPayData : Parcelable {

    var appid    : String = ""       // 微信开放平台审核通过的应用APPID
    var partnerid: String = ""       // 微信支付分配的商户号
    var prepayid : String = ""       // 预支付交易会话ID
    /**
     * package is a Kotlin keyword, so the property uses another name and this annotation maps the
     * JSON key onto it.
     */
    @SerializedName("package")
    var pkg     : String = ""       // 扩展字段
    var timestamp: String = ""     // 时间戳
    var noncestr : String = ""      // 随机串，防重发
    var sign     : String = ""      // 签名
    var extra    : String = ""      // 附加信息

    /**
     * Builds a new PayReq on each call. Every field is copied unchanged, so empty strings pass
     * straight through.
     */
    fun createPayReq() : PayReq
    {
        var payReq   = PayReq()

        payReq.appId       = appid
        payReq.partnerId   = partnerid
        payReq.prepayId    = prepayid
        payReq.packageValue= pkg
        payReq.nonceStr    = noncestr
        payReq.timeStamp   = timestamp
        payReq.sign        = sign
        payReq.extData     = extra
        return payReq
    }

    override fun describeContents(): Int             { return 0 }
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
    /**
     * Reading consumes the single int that writeToParcel writes, which keeps the parcel position
     * in step.
     */
    companion object CREATOR : Parcelable.Creator<WXPayData> {
        override fun createFromParcel(parcel: Parcel): WXPayData  {
            parcel.readInt()
            return WXPayData()
        }

        override fun newArray(size: Int): Array<WXPayData?> {
            return arrayOfNulls(size)
        }
    }
}
