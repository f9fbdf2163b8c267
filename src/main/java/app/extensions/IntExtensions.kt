/*
 * Zero tests on Int, written as receiver calls instead of comparisons.
 */
package app.extensions

fun Int.isZero(): Boolean = this == 0

fun Int.isNotZero(): Boolean = this != 0
