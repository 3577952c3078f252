// Hand-on: R8's names of the material3 composables and ColorScheme members that the decompiled composables call
// with the composer passed by hand (see ../shared/names obfuscated-foundation-material3.tsv). Each hands on to the
// library's compiled function (d1.ComposeBridge.call) with the arguments R8 dropped put back as defaults.
package z0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import d1.ComposeBridge

/** TextKt. */
object i6_2 {
    /** Text(text, ...): R8 dropped autoSize (3) and onTextLayout (16), both default. */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: Any?, letterSpacing: Long, decoration: Any?, align: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int,
    ) {
        ComposeBridge.call(
            "androidx.compose.material3.TextKt", "Text-Nvy7gAk", text, modifier, color, null, fontSize, fontStyle, fontWeight, fontFamily,
            letterSpacing, decoration, align, lineHeight, overflow, softWrap, maxLines, minLines, null, style, composer,
            changed, changed1, defaults,
        )
    }
}

/** IconKt. */
object l1_2 {
    /** Icon(imageVector, contentDescription, modifier, tint). */
    @JvmStatic
    fun b(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        ComposeBridge.call("androidx.compose.material3.IconKt", "Icon-ww6aTOc", icon, description, modifier, tint, composer, changed, defaults)
    }
}

/** NavigationDrawerKt. */
object a3_2 {
    /** ModalDrawerSheet(modifier, content): shape, colours, elevation and insets default (R8 dropped the mask). */
    @JvmStatic
    fun b(
        modifier: Modifier?, shape: Any?, containerColor: Long, contentColor: Long, elevation: Float, insets: WindowInsets?,
        content: Any, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(
            "androidx.compose.material3.NavigationDrawerKt", "ModalDrawerSheet-afqeVBk", modifier, shape, containerColor, contentColor,
            elevation, insets, content, composer, changed, 62,
        )
    }

    /** ModalNavigationDrawer(drawerContent, drawerState = drawer, content): modifier, gestures and scrim default. */
    @JvmStatic
    fun c(
        drawerContent: Any, modifier: Modifier?, drawer: DrawerState, gesturesEnabled: Boolean, scrimColor: Long,
        content: Any, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(
            "androidx.compose.material3.NavigationDrawerKt", "ModalNavigationDrawer-FHprtrg", drawerContent, modifier, drawer,
            gesturesEnabled, scrimColor, content, composer, changed, 26,
        )
    }

    /** rememberDrawerState(DrawerValue.Closed). */
    @JvmStatic
    fun e(composer: Composer): DrawerState =
        ComposeBridge.call("androidx.compose.material3.NavigationDrawerKt", "rememberDrawerState", DrawerValue.Closed, null, composer, 6, 2)
            as DrawerState
}

/** ScaffoldKt. */
object d4_2 {
    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, ..., contentWindowInsets, content). */
    @JvmStatic
    fun a(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, fab: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, insets: WindowInsets?, content: Any, composer: Composer, changed: Int,
        defaults: Int,
    ) {
        ComposeBridge.call(
            "androidx.compose.material3.ScaffoldKt", "Scaffold-TvnljyQ", modifier, topBar, bottomBar, snackbarHost, fab, fabPosition,
            containerColor, contentColor, insets, content, composer, changed, defaults,
        )
    }
}

/** The material3 files R8 merged under z0.r_2. */
object r_2 {
    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text): R8 dropped icon and the mask;
     * icon, shape, the colours, elevation and properties default.
     */
    @JvmStatic
    fun a(
        onDismiss: Any, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, title: Any?, text: Any?, shape: Any?,
        containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, elevation: Float, properties: Any?,
        composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(
            "androidx.compose.material3.AndroidAlertDialog_androidKt", "AlertDialog-Oix01E0", onDismiss, confirmButton, modifier,
            dismissButton, null, title, text, shape, containerColor, iconColor, titleColor, textColor, elevation, properties,
            composer, changed, 0, 16272,
        )
    }

    /** ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, content): R8 dropped border, padding and interaction source. */
    @JvmStatic
    fun n(
        onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        ComposeBridge.call(
            "androidx.compose.material3.ButtonKt", "TextButton", onClick, modifier, enabled, shape, colors, elevation, null, null,
            null, content, composer, changed, defaults,
        )
    }
}

/** ColorScheme's colours under R8's field names (declaration order, see z0.c0_2 in the names). */
val ColorScheme.a: Long get() = primary.value.toLong()
val ColorScheme.q: Long get() = onSurface.value.toLong()
val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()
val ColorScheme.w: Long get() = error.value.toLong()

/** DrawerState's fields as R8 named them: b.d is the drawer's current value (read with getValue()). */
val DrawerState.b: DrawerFields get() = DrawerFields(this)

class DrawerFields(private val drawer: DrawerState) {
    val d: androidx.compose.runtime.State<DrawerValue> get() = object : androidx.compose.runtime.State<DrawerValue> {
        override val value: DrawerValue get() = drawer.currentValue
    }
}
