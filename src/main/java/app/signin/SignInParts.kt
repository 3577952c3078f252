// Written from their caller (SignInContent): the sign-in screen's header, text field, sign-up row and colours.
package app.signin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import ru.valvitro.recorder.R

/** The screen's background. */
val SignInBackground: Color
    @Composable get() = colorResource(R.color.sign_in_background)

/** The tagline under the header. */
val TaglineColor: Color
    @Composable get() = colorResource(R.color.sign_in_tagline)

/** The app's name at the top of the sign-in screen. */
@Composable
fun SignInHeader() {
    Text(
        text = stringResource(R.string.sign_in_title),
        color = colorResource(R.color.sign_in_title),
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** One labelled single-line field of the form; [isPassword] hides what is typed. */
@Composable
fun FieldError(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    imeAction: ImeAction,
    enabled: Boolean,
    testTag: String,
    isPassword: Boolean = false,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        enabled = enabled,
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = if (isPassword) KeyboardType.Password else KeyboardType.Email,
            imeAction = imeAction,
        ),
        modifier = Modifier.fillMaxWidth().testTag(testTag),
    )
}

/** Tells a visitor without an account where to get one. */
@Composable
fun DontHaveAccountRow() {
    Row(horizontalArrangement = Arrangement.Center, modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.sign_in_no_account) + " " + stringResource(R.string.sign_in_sign_up),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
        )
    }
}
