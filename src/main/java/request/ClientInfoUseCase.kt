package request

/**
 * ServiceProvider's clientInfo(): the use case that loads the supported locales through
 * [requestHandler] (MultiModeDelegate mode 15 runs it).
 */
class ClientInfoUseCase(val requestHandler: RequestHandler)
