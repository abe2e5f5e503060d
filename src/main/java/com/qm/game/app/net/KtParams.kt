/*
 * Collects the request parameters and HTTP headers for an API call, then signs the parameters. The
 * constructor fills device and app fields in a fixed order. It also pushes the headers, including
 * any stored login token, to HeaderCache. Callers then chain addParam and addHeader and finish
 * with build, which appends a "sign" entry computed from the values collected up to that point.
 */
package com.qm.game.app.net

import android.text.TextUtils
import android.util.Base64
import com.km.util.device.DeviceInfo
import com.km.util.encrypt.HashUtil
import com.qm.game.header.HeaderCache
import com.qm.game.app.AppApplicationLike
import com.qm.game.sign.AppHelper
import com.qm.game.sign.LogUtils
import com.qm.game.sign.QM_APP_SIGN_VERSION
import com.qm.game.sign.buildSign
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * As a LinkedHashMap it iterates in insertion order, so the string that generateSign hashes
 * depends on the order of the put calls.
 */
class KtParams : LinkedHashMap<String, String>() {

    /**
     * http的header
     */
    private val headers = LinkedHashMap<String, String>()

    /**
     * 请求参数拼接，用于签名后请求
     */
    init {
        put("vName", "1.0")
        put("vCode", "10000")
        put("macAddress", DeviceInfo.getDeviceMacAddress())
        put("imei", AppHelper.getWlbDeviceId())
        put("uuid", AppHelper.getDeviceUuid())
        put("deviceId", AppHelper.getDeviceId())
        put("client_id", AppHelper.getAndroidId())
        put("channel", AppHelper.getChannel())
        put("os", "Android")
        put("os_version", DeviceInfo.getDeviceVersion())
        put("brand", DeviceInfo.getDeviceBrand())
        put("model", DeviceInfo.getDeviceModel())
        initHeaders()
    }

    private fun initHeaders() {
        val token =
            AppApplicationLike.mApplicationComponent.preferences()
                .getString("AUTHORIZATION", "")
        // UserHelper stores this token under the same preference key at login or from a response
        // "Token" header; with none saved, no Authorization header is sent.
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", " Bearer $token")
        }
        headers.put(
            "User-Agent", "QmGameBox"
        )

        headers.put("ks", "android")
        headers.put("kv", QM_APP_SIGN_VERSION)
        HeaderCache.getInstance().setHeaders(headers)
    }

    /**
     * 添加请求头,添加到header中
     */
    fun addHeader(key: String, value: String): KtParams {
        headers.put(key, value)
        // The map is passed to HeaderCache again after each change so that headers added later
        // reach the cache too.
        HeaderCache.getInstance().setHeaders(headers)
        return this
    }

    /**
     * 请求参数生成，一般使用此方法，加入到请求参数中
     */
    fun addParam(key: String, value: String): KtParams {
        put(key, value)
        return this
    }

    /**
     * 请求参数进行签名操作
     */
    fun build(): KtParams {
        // Call this once, after the last addParam, because parameters added later are not covered
        // by the sign.
        generateSign(buildSign())
        return this
    }

    /**
     * 请求参数签名操作
     */
    private fun generateSign(sign: String) {
        val sb = StringBuilder()
        // Only the values are joined, in insertion order and with no separators; the first two
        // alone give "1.0" + "10000" = "1.010000".
        for ((_, value) in entries) {
            sb.append(value)
        }
        var signature = strCode(HashUtil.hash(sb.toString()), HashUtil.hash(sign))
        signature = if (TextUtils.isEmpty(signature)) {
            ""
        } else {
            // Drops the last character, the newline that Base64.DEFAULT puts at the end of its
            // output.
            signature.substring(0, signature.length - 1)
        }
        LogUtils.error(TAG, "sign: $signature")
        put("sign", signature)
    }

    /**
     * 签名算法
     *
     * @param context 需要签名的内容
     * @param key     签名的密钥
     * @return 签名后的结果
     */
    private fun strCode(context: String?, key: String?): String {
        var str = ""
        // If either input is null, nothing is encoded and the result stays "".
        if (key != null && context != null) {
            val bytes = context.toByteArray(Charsets.UTF_8)
            val len = key.length

            val bytesRet = ByteArray(bytes.size)
            for (i in bytes.indices) {
                // Each byte is XORed with the key character at the same index modulo the key
                // length; with a 3-character key, byte 3 reuses key[0].
                bytesRet[i] = (bytes[i].toInt() xor key[i % len].toInt()).toByte()
            }
            try {
                str = String(
                    Base64.encode(bytesRet, Base64.DEFAULT),
                    Charset.forName("UTF-8")
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

        }
        return str
    }

    companion object {

        private const val TAG = "KtParams"
    }
}
