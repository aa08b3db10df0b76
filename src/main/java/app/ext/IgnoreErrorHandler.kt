/*
 * Default error handler for activity launches; discards the throwable without reporting.
 */
package app.ext

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
