/*
 * Default completion callback for activity launches; invoking it does nothing.
 */
package app.ext

object EmptyCompleteAction : () -> Unit {
    override fun invoke() {
    }
}
