package common

import app.navigation.SectionTimeRange
import app.school.ClassState
import javax.inject.Inject

/**
 * Maps the classes and sections of the repositories to what the main view shows; both are shown
 * as they are.
 */
class AttachmentMapper @Inject constructor() {

    fun mapSection(section: SectionTimeRange): SectionTimeRange = section

    /**
     * Both mappings return their input unchanged, and section is not read.
     */
    fun mapClass(classes: ClassState, section: SectionTimeRange?): ClassState = classes
}
