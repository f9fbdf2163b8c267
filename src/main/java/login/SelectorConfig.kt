package login

/**
 * The country code selector's configuration; the selector holds it but reads nothing from it yet.
 */
object SelectorConfig
