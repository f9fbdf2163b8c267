package utils

/** The Boolean helpers (util.BoolUtils) under the package the bindings import. */
typealias BoolUtils = util.BoolUtils
