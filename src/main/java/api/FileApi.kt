// The app's Retrofit service for folders (ProviderFactory: FileApi; FoldersRepository.api); members are added as
// their callers come into the build.
package api

interface FileApi
