package core

import result.ResultSuccess
import result.ResultWrapper

/** The data of a successful call, else null. */
fun <T> ResultWrapper<T>.dataOrNull(): T? = (this as? ResultSuccess<T>)?.data
