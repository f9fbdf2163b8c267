package permissions

/**
 * How a permission is asked for: [DEFAULT] asks the system, after a denial explains why first.
 */
enum class PermissionMode {
    /**
     * The only mode; request tests for it before showing the rationale.
     */
    DEFAULT,
}
