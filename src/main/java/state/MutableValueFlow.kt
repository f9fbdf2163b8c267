package state

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow holding [value]. */
fun <T> mutableValueFlow(value: T) = MutableStateFlow(value)

/** Replaces the flow's value. */
fun <T> MutableStateFlow<T>.set(value: T) {
    // An equal value is not re-emitted to collectors.
    this.value = value
}
