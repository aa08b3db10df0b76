/*
 * Sends an analytics event's id through Umeng's MobclickAgent under the application instance,
 * optionally with string key-value attributes.
 */
package app.util2

import com.umeng.analytics.MobclickAgent
import com.quadabex.drift.SmApplication

object AnalyticsReporter {
    fun reportEvent(event: AnalyticsEvent) {
        MobclickAgent.onEvent(SmApplication.instance, event.getId())
    }

    fun reportEvent(event: AnalyticsEvent, data: Map<String, String>) {
        MobclickAgent.onEventObject(SmApplication.instance, event.getId(), data)
    }
}
