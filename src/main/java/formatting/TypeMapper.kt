package formatting

/**
 * The app's stateless response mappers, one per [kind].
 */
class TypeMapper(val kind: Int)
