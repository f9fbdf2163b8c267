package formsection

import formsdomain.GetActiveFormsV2OnMenuUseCase
import mapper.StaffMapper
import organization.GetCurrentSchoolUseCase

/**
 * Helps a screen show the forms of a class section. Its collaborators are set after it is
 * created, before it is handed to a view model.
 */
class FormsSectionHelper {
    /**
     * Reading any of these before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var getCurrentSchoolUseCase: GetCurrentSchoolUseCase
    lateinit var getActiveFormsV2OnMenuUseCase: GetActiveFormsV2OnMenuUseCase
    lateinit var sectionUIDataMapper: StaffMapper
}
