package result

/**
 * A call that gave nothing to show: it failed or returned no data.
 */
class EmptyResult : ResultWrapper<Nothing>
