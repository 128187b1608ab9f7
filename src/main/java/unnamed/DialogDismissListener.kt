/*
 * An interface with a single method, so Kotlin callers can pass a lambda.
 */
package unnamed

fun interface DialogDismissListener {
    fun onDialogDismiss()
}
