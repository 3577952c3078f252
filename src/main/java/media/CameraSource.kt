// The app's Retrofit service for speech to text, on the 60-second speech client (ProviderFactory: media.CameraSource
// from speechRetrofit; SpeechToTextRepository); members are added as their callers come into the build.
package media

interface CameraSource
