package outcome

// The outcomes MultiModeDelegate returns are the result package's.
typealias EmptyResult = result.EmptyResult
/**
 * Aliases, not new types: values pass freely to and from the result package.
 */
typealias ResultSuccess<T> = result.ResultSuccess<T>
