package counter

/**
 * One of the singleton component's stateless helpers, picked by [kind]; MultiModeDelegate's
 * buildComponent passes kind 0.
 */
class CounterSource(val kind: Int)
