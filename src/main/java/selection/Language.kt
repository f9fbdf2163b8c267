package selection

import models.IdName

/**
 * A language the app can be shown in: its [name] as shown and its language [tag] (e.g. "es-ES").
 */
data class Language(
    override val name: String,
    val tag: String,
) : IdName {
    /**
     * Equal tags give equal ids; different tags may still collide.
     */
    override val id: Long get() = tag.hashCode().toLong()
}
