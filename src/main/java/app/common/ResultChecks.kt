package app.common

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import result.ResultSuccess
import result.ResultWrapper

/** Whether the call failed; once it did not, the result is a [ResultSuccess] with its data. */
@OptIn(ExperimentalContracts::class)
fun <T> ResultWrapper<T>.isError(): Boolean {
    // Lets a caller use the result as ResultSuccess after `if (r.isError()) return`, without a
    // cast.
    contract { returns(false) implies (this@isError is ResultSuccess<T>) }
    return this !is ResultSuccess<T>
}
