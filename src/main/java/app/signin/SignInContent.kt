/*
 * Renders the sign-in screen as a stateless Compose layout from three inputs: the form state, an
 * isValidating flag and a separate SignInStatus, and it reports every user action through
 * callbacks. The top half shows the email and password fields, an optional inline error chosen by
 * state.errorMessage, and either the sign-in button or a progress badge while state.isSubmitting
 * is true. Below a fixed row, a second area switches on status to show a continue button, a
 * validating badge, or a failure message with a retry button. The private helpers at the end draw
 * the shared error line, full-width button and badge.
 */
package app.signin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.FailedStatus
import app.navigation.IdleStatus
import app.navigation.InvalidCredentialsStatus
import app.navigation.SignInStatus
import app.navigation.ValidatingStatus
import ru.valvitro.recorder.R
import ui.widgets.credentialsErrorIcon
import ui.widgets.transportErrorIcon

/**
 * Holds no state of its own, so every change reaches the screen only when the caller passes new
 * parameter values; taps go out through onSignInClick, onContinue and onRetry.
 */
@Composable
fun SignInContent(
    state: SignInUiState,
    onEmailChange: (String) -> Unit,
    isValidating: Boolean,
    onPasswordChange: (String) -> Unit,
    onSignInClick: () -> Unit,
    status: SignInStatus,
    onContinue: () -> Unit,
    onRetry: () -> Unit,
    contentPadding: PaddingValues
) {
    // Computed once: while isValidating is true, both fields, the sign-in button and the Idle
    // continue button are disabled. The failure retry button does not read this value.
    val inputsEnabled = !isValidating
    // Modifier order matters here. The background comes before contentPadding, so it also fills
    // the padded insets. The padding sits outside verticalScroll, so it stays fixed while the
    // content scrolls. The later imePadding and 28dp horizontal padding apply inside the scrolled
    // content.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(SignInBackground)
            .padding(contentPadding)
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(horizontal = 28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SignInHeader()
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = stringResource(R.string.sign_in_tagline),
            color = TaglineColor,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(32.dp))

        // Email field
        FieldError(
            value = state.email,
            onValueChange = onEmailChange,
            label = stringResource(R.string.sign_in_email_label),
            imeAction = ImeAction.Next,
            enabled = inputsEnabled,
            testTag = "sign-in-email"
        )
        Spacer(modifier = Modifier.height(10.dp))

        // Password field
        FieldError(
            value = state.password,
            onValueChange = onPasswordChange,
            label = stringResource(R.string.sign_in_password_label),
            imeAction = ImeAction.Done,
            enabled = inputsEnabled,
            testTag = "sign-in-password",
            isPassword = true
        )
        // Inline error line
        val error = state.errorMessage
        // When errorMessage is null, neither the spacer nor the error line is emitted, so the gap
        // closes up.
        if (error != null) {
            Spacer(modifier = Modifier.height(12.dp))
            // Neither when has an else branch, so any new SignInError value must be mapped here
            // and in the icon choice below before this compiles.
            val errorText = stringResource(
                when (error) {
                    SignInError.Credentials -> R.string.sign_in_error_credentials
                    SignInError.Transport -> R.string.sign_in_error_transport
                }
            )
            // The test tag is placed on the error text only, not on the icon.
            ErrorLine(
                text = errorText,
                icon = when (error) {
                    SignInError.Credentials -> credentialsErrorIcon()
                    SignInError.Transport -> transportErrorIcon()
                },
                testTag = "sign-in-password-error"
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // While a submission runs, the badge takes the button's place, so the button cannot be
        // tapped twice.
        if (state.isSubmitting) {
            // Status badge while signing in
            ValidatingBadge(stringResource(R.string.sign_in_status_signing_in))
        } else {
            // The email must contain a non-whitespace character, but the password only needs to be
            // non-empty. For example, an email of "  " keeps the button disabled, while a password
            // of "  " counts as filled.
            Button(
                onClick = onSignInClick,
                enabled = state.email.isNotBlank() &&
                    state.password.isNotEmpty() &&
                    !state.isSubmitting &&
                    inputsEnabled,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.sign_in_password_button), fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        DontHaveAccountRow()
        Spacer(modifier = Modifier.height(20.dp))

        // Validation status surface
        when (status) {
            // This area follows status and works apart from state.isSubmitting, so the submit
            // badge and the validating badge can both be shown at once.
            IdleStatus -> {
                RetryButton(
                    label = stringResource(R.string.sign_in_button),
                    enabled = inputsEnabled,
                    onClick = onContinue
                )
            }
            ValidatingStatus -> ValidatingBadge(stringResource(R.string.sign_in_status_validating))
            is FailedStatus -> {
                // InvalidCredentialsStatus gets the invalid-credentials text and credentials icon;
                // every other FailedStatus falls back to the transport text and icon.
                val isInvalid = status is InvalidCredentialsStatus
                val errorText = stringResource(
                    if (isInvalid) R.string.sign_in_error_invalid
                    else R.string.sign_in_error_transport
                )
                val icon = if (isInvalid) credentialsErrorIcon()
                    else transportErrorIcon()
                Column(modifier = Modifier.fillMaxWidth()) {
                    ErrorLine(text = errorText, icon = icon)
                    Spacer(modifier = Modifier.height(16.dp))
                    // Enabled only while no submission is running, whatever isValidating says.
                    RetryButton(
                        label = stringResource(R.string.sign_in_retry),
                        enabled = !state.isSubmitting,
                        onClick = onRetry
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * The icon has a null content description, so the text alone carries the message for
 * accessibility. testTag is applied only when one is passed.
 */
@Composable
private fun ErrorLine(text: String, icon: ImageVector, testTag: String? = null) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            icon,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.size(14.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
            modifier = if (testTag != null) Modifier.testTag(testTag) else Modifier
        )
    }
}

/**
 * Serves both as the Idle continue button and as the failure retry button, filling the full width
 * like the main sign-in button.
 */
@Composable
private fun RetryButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(text = label, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Shown both in place of the sign-in button and as the Validating status; only the text differs.
 */
@Composable
private fun ValidatingBadge(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // No progress value is passed, so the indicator spins indefinitely rather than showing a
        // fraction.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp
        )
    }
}
