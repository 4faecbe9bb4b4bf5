/*
 * Callback with a single int result. As a fun interface, Kotlin code can supply it as a lambda.
 */
package ui

fun interface DialogCallback {
    fun onDialogResult(mode: Int)
}
