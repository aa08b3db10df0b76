/*
 * Default completion callback for fragment launches; invoking it does nothing.
 */
package app.ext

object EmptyFragmentCompleteAction : () -> Unit {
    override fun invoke() {
    }
}
