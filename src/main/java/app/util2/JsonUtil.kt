/*
 * Serializes objects to JSON strings through one shared Gson instance.
 */
package app.util2

import com.google.gson.Gson

object JsonUtil {

    val gson: Gson = Gson()

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

}
