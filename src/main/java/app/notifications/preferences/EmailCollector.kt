package app.notifications.preferences

/**
 * Publishes each email the repository reports on the view model.
 */
internal fun emailCollector(viewModel: EmailAddressViewModel): suspend (String) -> Unit = { email ->
    viewModel.email.value = email
}
