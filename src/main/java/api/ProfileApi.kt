// The app's Retrofit service for the service plans (ServicePlanRepository.remoteSource); written from its
// callers.
package api

import retrofit2.Response
import retrofit2.http.GET
import ru.valvitro.recorder.core.network.rest.dto.ServicePlanData

interface ProfileApi {
    /** The plans a user can pick from. */
    @GET("api/v0/service_plans")
    suspend fun getServicePlans(): Response<List<ServicePlanData>>
}
