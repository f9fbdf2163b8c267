/*
 * Sends one value to a ViewModel chosen by kind: kind 0 passes it as a LanguageAction to a
 * LanguageViewModel, and any other kind emits it on a StateHolder.
 */
package app.auth

import androidx.lifecycle.ViewModel
import state.StateHolder

class ReceiverFunctionReference(
    val kind: Int,
    val receiver: ViewModel
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) = when (kind) {
        0 -> (receiver as LanguageViewModel).onAction(p1 as LanguageAction)
        else -> forwardEvent(p1)
    }

    fun forwardEvent(p1: Any?) {
        (receiver as StateHolder<*>).emit(p1)
    }

}
