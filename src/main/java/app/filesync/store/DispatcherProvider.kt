// The DI's dispatcherProvider binding (ProviderFactory case 36 builds an EncryptionKeyStore): the device's
// encryption-key store, read by NotesRepository and FolderDocumentsRepository to decrypt notes.
package app.filesync.store

typealias DispatcherProvider = storage.EncryptionKeyRepository
