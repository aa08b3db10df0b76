/*
 * Gives whole years since this date, counted back from the 1970 epoch.
 */
package app.util2

import java.util.Calendar
import java.util.Date

fun Date.age(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = Date(time - Date().time)
    // 计算年龄
    return 1970 - (calendar.get(Calendar.YEAR) + 1)
}
