package app.auth

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.config.HostOverride
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvitro.recorder.R
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.screenTexts
import testsupport.textOf

/**
 * Sign-in and sign-out from the program's start (RecorderApp, MainActivity) against the stand-in server: sign in by e-mail,
 * sign in through the browser (its deep link), sign out from Settings, and a 401 that signs out the same way. One
 * class a test (one start per JVM); their account and helpers here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
abstract class AuthFromStart : FromStart() {
    fun waitForSignIn(start: AppStart) =
        start.waitFor("the sign-in screen") { screenTexts().contains(start.activity.getString(R.string.sign_in_tagline)) }

    fun button(label: String): SemanticsNode {
        var node: SemanticsNode? = screenNodes().first { textOf(it) == label }
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        return node!!
    }

    fun disabled(node: SemanticsNode) = node.config.contains(SemanticsProperties.Disabled)

    fun type(start: AppStart, tag: String, text: String) {
        start.waitFor("[$tag]") { nodeWithTag(tag) != null }
        nodeWithTag(tag)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        start.idle()
    }
}

class AuthFromStartTest : AuthFromStart() {
    /** An empty field is refused, a wrong password shows its error, the right one opens the main tabs. */
    @Test
    fun emailAndPasswordSignIn() = AppStart().use { start ->
        start.launch()
        waitForSignIn(start)
        assertTrue("nothing typed: refused", disabled(button("Sign in")))
        type(start, "sign-in-email", "ann@example.com")
        assertTrue("no password: refused", disabled(button("Sign in")))

        type(start, "sign-in-password", "wrong")
        start.clickText("Sign in")
        start.waitFor("the credentials error") { nodeWithTag("sign-in-password-error") != null }
        assertEquals("Wrong e-mail or password.", textOf(nodeWithTag("sign-in-password-error")!!))
        assertNull(start.session())

        type(start, "sign-in-password", "s3cret")
        start.clickText("Sign in")
        start.toMainTabs()
        assertEquals(account.id, server.state.sessions[start.session()!!.key])
        assertTrue(server.requestLog.contains("POST /api/v0/recorder-session"))
    }
}

class AuthFromStart2Test : AuthFromStart() {
    /** The browser button opens the server's auth page; its redirect, the deep link with a key, signs in. */
    @Test
    fun browserSignInDeepLinkSignsIn() = AppStart().use { start ->
        start.launch()
        waitForSignIn(start)
        start.clickText("Sign in with the browser")
        start.waitFor("the auth page opened") { shadowOf(start.activity).peekNextStartedActivity() != null }
        val page = shadowOf(start.activity).nextStartedActivity.data!!

        // The browser: the page, signed in with the account's e-mail and password, redirects to the callback.
        val url = HostOverride.url(page.toString()) + "&email=ann%40example.com&password=s3cret"
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }
        start.activity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))

        start.toMainTabs()
        assertEquals(Uri.parse(redirect).getQueryParameter("key"), start.session()!!.key)
    }
}

class AuthFromStart3Test : AuthFromStart() {
    /** Sign out from Settings returns to the sign-in screen with the session gone. */
    @Test
    fun signOutFromSettingsReturnsToSignIn() = AppStart().use { start ->
        start.launch()
        start.signIn(server, account)
        start.click("tab-2")
        start.click("settings-sign-out-button")
        waitForSignIn(start)
        assertTrue(nodeWithTag("main-tabs") == null)
        assertNull(start.session()?.key?.takeIf { it.isNotEmpty() })
    }
}

class AuthFromStart4Test : AuthFromStart() {
    /** Sign-out on a 401: the server ends the session, the next request is refused, and the app signs out. */
    @Test
    fun unauthorizedAnswerSignsOut() = AppStart().use { start ->
        start.launch()
        start.signIn(server, account)
        server.state.signOut(start.session()!!.key)
        start.click("tab-2")
        waitForSignIn(start)
        assertTrue(nodeWithTag("main-tabs") == null)
        assertNull(start.session()?.key?.takeIf { it.isNotEmpty() })
    }
}

class AuthFromStart5Test : AuthFromStart() {
    /** Sign-in with a key the server doesn't know: its `check` refuses it and the link is shown as no longer valid. */
    @Test
    fun unknownDeepLinkKeyIsShownAsInvalid() = AppStart().use { start ->
        start.launch()
        waitForSignIn(start)
        start.activity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://callback?key=unknown")))
        val invalid = start.activity.getString(R.string.sign_in_error_invalid)
        start.waitFor("the invalid-link message") { screenTexts().contains(invalid) }
        assertNull(start.session())
    }
}
