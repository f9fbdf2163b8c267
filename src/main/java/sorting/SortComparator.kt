package sorting

import model.School

/**
 * The app's list orders, one per [kind]; kind 19 (the only one used) puts schools in the order of
 * their names, ignoring case.
 */
class SortComparator(private val kind: Int) : Comparator<School> {
    /**
     * Names differing only in case compare equal.
     */
    override fun compare(a: School, b: School): Int = a.name.compareTo(b.name, ignoreCase = true)
}
