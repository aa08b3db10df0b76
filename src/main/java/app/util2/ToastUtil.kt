/*
 * Shows error and info toasts without icons through Toasty on the application context, with
 * fallback text when the message is null.
 */
package app.util2

import android.widget.Toast
import com.quadabex.drift.SmApplication
import es.dmoral.toasty.Toasty

object ToastUtil {

    init {
        Toasty.Config.getInstance()
    }

    @JvmStatic
    fun showError(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        Toasty.error(SmApplication.instance, message ?: "未知异常", duration, false).show()
    }

    @JvmStatic
    fun showInfo(message: String?) {
        Toasty.info(SmApplication.instance, message ?: "", Toast.LENGTH_SHORT, false).show()
    }

}
