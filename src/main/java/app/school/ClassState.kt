package app.school

/**
 * The classes of the current school as the classes view shows them.
 */
class ClassState
