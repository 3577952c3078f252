// Written from their caller (SignInContent's error lines): placeholder art for the two sign-in error icons.
package ui.widgets

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var credentialsIcon: ImageVector? = null
private var transportIcon: ImageVector? = null

/** A padlock (wrong e-mail or password). */
fun credentialsErrorIcon(): ImageVector = credentialsIcon ?: ImageVector.Builder(
    name = "CredentialsError", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f,
).apply {
    path(fill = SolidColor(Color.Black)) {
        // shackle
        moveTo(8f, 10f); lineTo(8f, 7f); arcTo(4f, 4f, 0f, false, true, 16f, 7f); lineTo(16f, 10f)
        lineTo(14f, 10f); lineTo(14f, 7f); arcTo(2f, 2f, 0f, false, false, 10f, 7f); lineTo(10f, 10f); close()
        // body
        moveTo(6f, 10f); lineTo(18f, 10f); lineTo(18f, 21f); lineTo(6f, 21f); close()
    }
}.build().also { credentialsIcon = it }

/** A cloud with a slash (the server could not be reached). */
fun transportErrorIcon(): ImageVector = transportIcon ?: ImageVector.Builder(
    name = "TransportError", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f,
).apply {
    path(fill = SolidColor(Color.Black)) {
        moveTo(6f, 19f); lineTo(18f, 19f); arcTo(4f, 4f, 0f, false, false, 18f, 11f)
        arcTo(6f, 6f, 0f, false, false, 6.5f, 10f); arcTo(4.5f, 4.5f, 0f, false, false, 6f, 19f); close()
    }
    path(stroke = SolidColor(Color.Black), strokeLineWidth = 2f) {
        moveTo(3f, 3f); lineTo(21f, 21f)
    }
}.build().also { transportIcon = it }
