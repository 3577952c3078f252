// The app's Retrofit service for manual transcriptions (ProviderFactory: StatusApi; TranscriptsRepository.api);
// members are added as their callers come into the build.
package api

interface StatusApi
