package translation

/**
 * The translations of chat content.
 */
class TranslationRepository
