// The app's Retrofit service for the account's API keys (ProviderFactory: AccountApi; SpeechToTextRepository.api);
// members are added as their callers come into the build.
package api

interface AccountApi
