package formsection

import formsdomain.GetActiveFormsV2OnMenuUseCase
import mapper.StaffMapper
import organization.AudioStatusHolder

/**
 * Helps a screen show the forms of a class section. Its collaborators are set after it is
 * created, before it is handed to a view model.
 */
class FormsSectionHelper {
    lateinit var getCurrentSchoolUseCase: AudioStatusHolder
    lateinit var getActiveFormsV2OnMenuUseCase: GetActiveFormsV2OnMenuUseCase
    lateinit var sectionUIDataMapper: StaffMapper
}
