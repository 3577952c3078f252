// The injected user store: the DI's appSettingsProvider (case 21 in ProviderFactory) builds a UserRepository.
package app.chat

typealias AppSettings = UserRepository
