/*
 * Sends each pending school's favourite flag through setSchoolFavourite, then empties the pending
 * list. Traced through every branch, the value sent is true only when the pending item's flag is
 * true. A false or null flag sends false.
 */
package renrorix

import ui.ListEmptyCheck

internal suspend fun RenroRixViewModel.updateFavourites() {
    pendingFavourites.forEach {
        val isFavourite = schools.value?.filter { it.isFavourite ?: false }.orEmpty().find { f -> f.id == it.id }?.isFavourite == true

        val value = if (isFavourite) {
            when (ListEmptyCheck.isNotEmpty(schools.value?.filter { f -> f.isFavourite == true }.orEmpty())) {
                true -> it.isFavourite
                false -> if (it.isFavourite == true) true else null
            }
        } else {
            if (it.isFavourite == true) true else null
        } ?: false
        setSchoolFavourite.setFavourite(it.id, value)
    }
    pendingFavourites.clear()
}
