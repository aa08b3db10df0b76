/*
 * Numeric-coded error whose toString prints message then code in parentheses.
 */
package api

class ApiException(val code: Int, private val msg: String) : Exception(msg) {

    override fun toString(): String {
        return "$msg($code)"
    }

}
