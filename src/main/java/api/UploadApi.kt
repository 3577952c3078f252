// The app's Retrofit service for uploads (ProviderFactory: UploadApi; AuthRepository); members are added as their
// callers come into the build.
package api

interface UploadApi
