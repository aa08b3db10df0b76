/*
 * Builds the one Retrofit stack all API calls share: an OkHttp client adding headers via
 * HeaderInterceptor with 15-second connect and read limits, a converter on JsonUtil's Gson, and
 * the SmApi proxy. It also formats, once, the User-Agent the interceptor sends.
 */
package api

import android.content.pm.PackageManager
import android.os.Build
import com.quadabex.drift.SmApplication
import app.config.AppConst
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.util2.JsonUtil
import java.util.concurrent.TimeUnit

object ApiClient {

    private fun baseUrl(): String {
        // Can be overridden by the api.baseUrl system property; Retrofit needs the trailing slash
        // for the relative endpoint paths.
        return System.getProperty("api.baseUrl", "https://backend.example/")
    }

    val client = OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .readTimeout(15, TimeUnit.SECONDS)
        .connectTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Must stay below client, since object properties initialise in declaration order.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(JsonUtil.gson))
        .build()

    val api: SmApi = retrofit.create(SmApi::class.java)

    val userAgent = with(SmApplication.instance) {
        return@with try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            String.format(
                "%s/%s (%s; build:%d; android %s; channel:%s; model:%s;)",
                "drift", packageInfo.versionName, packageInfo.packageName, packageInfo.versionCode,
                Build.VERSION.RELEASE, AppConst.channel, String.format("%s %s", Build.BRAND, Build.MODEL)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            "NoAgent"
        }

    }

}
