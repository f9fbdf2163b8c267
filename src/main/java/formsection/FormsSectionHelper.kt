package formsection

/**
 * Helps a screen show the forms of a class section.
 */
class FormsSectionHelper
