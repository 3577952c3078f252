// The app's Retrofit service for live chat messages (ProviderFactory: media.ScreenSource; ChatSession.database);
// members are added as their callers come into the build.
package media

interface ScreenSource
