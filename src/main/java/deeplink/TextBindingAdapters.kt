package deeplink

/** What a deep link opens, under the name the router takes it by. */
typealias TextBindingAdapters = app.language.viewmodel.DeepLinkTarget
