// The app's Retrofit service for the session (AuthRepository's e-mail login and logout), as app/di and
// AuthRepository name it; written from its callers (only the members they call; the `net` area owns api.*).
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.valvitro.recorder.core.network.rest.dto.AuthResultData
import ru.valvitro.recorder.core.network.rest.dto.LoginEmailData

interface SettingsApi {
    /** Signs in by e-mail and password; a 403 means wrong credentials. */
    @POST("api/v0/auth/login-email")
    suspend fun loginEmail(@Body body: LoginEmailData): Response<AuthResultData>

    /** Ends the session whose token the call carries. */
    @POST("api/v0/auth/logout")
    suspend fun logout(): Response<Unit>

    /** The signed-in user with the accounts they belong to (UserRepository). */
    @retrofit2.http.GET("api/v0/user/me")
    suspend fun getCurrentUser(): ru.valvitro.recorder.core.network.rest.dto.UserAuthInfoData

    /** The user with the given username (UserRepository). */
    @retrofit2.http.GET("api/v0/user/{username}")
    suspend fun getUser(@retrofit2.http.Path("username") username: String): ru.valvitro.recorder.core.network.rest.dto.UserInfoData

    /** Sets the signed-in user's default recognition languages (UserRepository.updateLanguage). */
    @retrofit2.http.PUT("api/v0/user/me/languages")
    suspend fun changeLanguage(@Body body: ru.valvitro.recorder.core.network.rest.dto.ChangeLanguageData): Response<Unit>
}
