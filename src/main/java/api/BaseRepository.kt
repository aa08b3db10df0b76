/*
 * Lets subclasses run SmApi calls and get back only the payload or an ApiException. safeApiResult
 * treats a nonzero envelope code as failure and passes every other throwable to toApiException.
 * That method maps network errors to -99, HTTP errors to the server envelope or a status message,
 * and anything else to 0.
 */
package api

import com.google.gson.reflect.TypeToken
import com.quadabex.drift.SmApplication
import com.quadabex.drift.model.ResBody
import retrofit2.HttpException
import app.util2.JsonUtil
import java.io.EOFException
import java.io.IOException
import java.net.BindException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

open class BaseRepository {

    val api = ApiClient.api

    private class ResBodyToken : TypeToken<ResBody<*>>()

    private fun toApiException(e: Throwable): ApiException {
        if (e is ApiException) {
            return e
        } else if (e is EOFException ||
            e is UnknownHostException ||
            e is ConnectException ||
            e is SocketException ||
            e is BindException ||
            e is SocketTimeoutException
        ) {
            return ApiException(-99, "网络异常，请稍后再试")
        } else if (e is IOException) {
            return ApiException(-99, "网络异常，请稍后再试")
        } else if (e is HttpException) {
            // Prefer the server's error body; fall back to a message chosen by HTTP status
            return try {
                // An empty or unparseable body makes fromJson return null or throw; both land in
                // the catch, since reading code on null throws.
                val body = e.response()?.errorBody()?.string() ?: ""
                val resBody = JsonUtil.gson.fromJson<ResBody<*>>(body, ResBodyToken().type)
                ApiException(resBody.code, resBody.message)
            } catch (ignored: Exception) {
                val msg = when (e.code()) {
                    400 -> "请求参数错误"
                    401 -> {
                        // Reached only when the error body doesn't parse, so a 401 with a valid
                        // envelope skips logout.
                        SmApplication.instance.logout(true)
                        "您的登录已过期，请重新登录"
                    }
                    403 -> "您当前没有访问权限"
                    404 -> "您请求的内容不存在或已被删除"
                    500 -> "服务器出错啦，请稍后再试"
                    502, 503, 504 -> "服务器正在搬家，请稍后再试"
                    else -> "未知错误，请稍后再试"
                }
                ApiException(e.code(), msg)
            }
        }
        return ApiException(0, "未知异常，请稍后再试")
    }

    suspend fun <T> safeApiResult(call: suspend () -> ResBody<T>): T {
        try {
            val result = call()
            if (result.code != 0)
                throw ApiException(result.code, result.message)
            // Code 0 with null data throws NullPointerException, which the catch turns into code
            // 0.
            return result.data!!
        } catch (e: Throwable) {
            // Cancellation passes through untouched so the coroutine scope can cancel instead of
            // seeing an ApiException.
            if (e is CancellationException) throw e
            throw toApiException(e)
        }
    }

}
