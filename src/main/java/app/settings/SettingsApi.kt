// The app's Retrofit service for users (UserRepository.context); written from its callers.
package app.settings

import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.UserAuthInfoData
import ru.valvitro.recorder.core.network.rest.dto.UserInfoData

interface SettingsApi {
    /** The signed-in user. */
    @GET("api/v0/user/me")
    suspend fun getCurrentUser(): UserAuthInfoData

    /** The user with the given username. */
    @GET("api/v0/user/{username}")
    suspend fun getUser(@Path("username") username: String): UserInfoData
}
