// The app's Retrofit service for recording documents (ProviderFactory: DocumentApi; DocumentsRepository.remoteSource);
// members are added as their callers come into the build.
package api

interface DocumentApi
