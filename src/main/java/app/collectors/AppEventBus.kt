// The DI's eventHub as EncryptionKeysRepository names it: the app's EventHub (sign-out signal on a 401).
package app.collectors

typealias AppEventBus = EventHub
