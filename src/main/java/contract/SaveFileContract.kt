package contract

/** The thread info screen's name for the one save-file contract. */
typealias SaveFileContract = contracts.SaveFileContract
