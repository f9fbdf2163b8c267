package extensions

/** No list or an empty one. */
fun <T> List<T>?.isEmptyOrNull(): Boolean = this == null || isEmpty()
