// The app's Retrofit service for shared links (ProviderFactory: FileSharingApi; SharingRepository.api); members are
// added as their callers come into the build.
package api

interface FileSharingApi
