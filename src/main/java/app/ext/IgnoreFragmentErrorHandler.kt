/*
 * Default error handler for fragment launches; discards the throwable without reporting.
 */
package app.ext

object IgnoreFragmentErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
