// The app's Retrofit service for encryption keys (ProviderFactory: SyncApi; EncryptionKeysRepository.keysApi);
// members are added as their callers come into the build.
package api

interface SyncApi
