// The app's Retrofit service for service plans (ProviderFactory: ProfileApi; ServicePlanRepository.remoteSource);
// members are added as their callers come into the build.
package api

interface ProfileApi
