package models

import java.io.Serializable

/**
 * An entry of a pick list (a filter, a school, a language): its id and the name shown. Entries go
 * to the sheets in their arguments, hence Serializable.
 */
interface IdName : Serializable {
    /**
     * Every implementation's fields must be Serializable too, or putting it in arguments fails.
     */
    val id: Long
    val name: String
}
