/*
 * Adds headers to each request: Authorization and UID only while UserManager holds a user, then
 * device id, ApiClient's User-Agent and a fixed build value for everyone. addHeader appends, so
 * existing same-named headers remain.
 */
package api

import com.quadabex.drift.SmApplication
import app.drift.notify.UserManager
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        with(UserManager.user) {
            this?.let {
                builder.addHeader("Authorization", "Token ${it.token}")
                builder.addHeader("UID", it.id)
            }
        }
        builder.addHeader("DID", "bd.${SmApplication.instance.deviceId}")
        builder.addHeader("User-Agent", ApiClient.userAgent)
        builder.addHeader("build", "119")
        return chain.proceed(builder.build())
    }

}
