package request

/**
 * A request the app sends to its server; [ClientInfoUseCase] holds one.
 */
interface RequestHandler
