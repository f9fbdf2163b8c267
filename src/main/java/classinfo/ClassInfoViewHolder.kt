/*
 * Wraps the class info item binding in a BindingViewHolder.
 */
package classinfo

import ui.BindingViewHolder

class ClassInfoViewHolder(private val binding: ClassInfoBinding) :
    BindingViewHolder(binding)
