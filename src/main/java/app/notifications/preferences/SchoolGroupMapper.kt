/*
 * Two mappings over the view model's schools, chosen by kind: kind 0 derives a per-user school
 * lookup, and any other kind builds a flat list of chosen school groups under school headers.
 */
package app.notifications.preferences

import androidx.lifecycle.map
import lookup.SchoolLookup
import selection.SchoolGroup
import sorting.SortComparator

class SchoolGroupMapper(
    private val viewModel: SettingsViewModel,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> { // maps the schools list for the given id
                val userId = (p0 as Number).toLong()
                // Returns a derived LiveData that reruns SchoolLookup whenever allSchools changes.
                viewModel.allSchools.map(SchoolLookup(viewModel, userId))
            }

            else -> { // groups the given school groups under their school, in sorted school order
                val selectedSchools = p0 as List<*>
                val mapped = ArrayList<Any?>()
                val schools = viewModel.allSchools.value
                // If no schools are loaded yet, the result is an empty list.
                if (schools != null) {
                    for (school in schools.sortedWith(SortComparator(19))) {
                        // Example: sorted schools A(1) and B(2) with groups [x of 2, y of 1] give
                        // [header A, y, header B, x]. Schools with no groups get no header, and
                        // groups whose schoolId matches no school are dropped.
                        val had = ArrayList<Any?>()
                        for (o in selectedSchools) {
                            val sg = o as SchoolGroup
                            if (sg.schoolId == school.id) had.add(o)
                        }
                        if (had.isNotEmpty()) {
                            mapped.add(SchoolGroup(school.name, school.id))
                            for (item in had) mapped.add(item)
                        }
                    }
                }
                mapped
            }
        }
    }
}
