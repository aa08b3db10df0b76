package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quadabex.drift.ui.WebActivity
import com.quadabex.drift.ui.post.PostDetailActivity
import com.quadabex.drift.ui.setting.VipActivity
import com.quadabex.drift.ui.user.UserInfoActivity
import com.sankuai.waimai.router.core.RootUriHandler
import com.sankuai.waimai.router.core.UriRequest

/**
 * The root handler of the links: web links open in WebActivity. In-app links (RouterConfig) pick the
 * screen by host, the first path segment, when there is one, goes to it as the id extra that the
 * screen reads, and the query parameters go along as String extras.
 */
class RouterInitializer(context: Context) : RootUriHandler(context) {

    private class Route(val activity: Class<out Activity>, val idExtra: String? = null)

    private val routes = mapOf(
        "post" to Route(PostDetailActivity::class.java, "post_id"),
        "user" to Route(UserInfoActivity::class.java, "user_id"),
        "vip" to Route(VipActivity::class.java),
    )

    override fun handle(request: UriRequest): Boolean {
        val uri = request.uri
        val context = request.context ?: getContext()
        if (uri.scheme == "http" || uri.scheme == "https") {
            val intent = Intent(context, WebActivity::class.java).putExtra("url", uri.toString())
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        }
        if (uri.scheme != RouterConfig.scheme) return false
        val route = routes[uri.host] ?: return false
        val intent = Intent(context, route.activity).setData(uri)
        val id = uri.pathSegments.firstOrNull()
        if (route.idExtra != null) {
            // A screen that needs an id is not opened without one.
            intent.putExtra(route.idExtra, id ?: return false)
        }
        for (name in uri.queryParameterNames) {
            intent.putExtra(name, uri.getQueryParameter(name))
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }
}
