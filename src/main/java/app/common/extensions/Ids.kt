package app.common.extensions

import utils.isValidId

/** True for an id the server can have given (a positive one); 0 stands for none. */
fun Long.isValid(): Boolean = isValidId()
