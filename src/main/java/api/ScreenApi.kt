// The app's Retrofit service for tools (ProviderFactory: ScreenApi; ToolsRepository.api); members are added as their
// callers come into the build.
package api

interface ScreenApi
