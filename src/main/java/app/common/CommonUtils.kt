/*
 * Collects shared helpers: a Compose header surface and lazily built vector icons, numeric
 * clamping and unsigned decimal parsing, duration formatting, OkHttp handshake capture from an SSL
 * session, Android context and package queries, and a probe that decides how a missing file is
 * reported. The file-level suppression lets this code reach members not normally visible outside
 * their module, such as the Compose text intersect helper. The only shared state is the three icon
 * fields, which their getters fill on first request and reuse afterwards. The other functions keep
 * nothing between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.common

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Process
import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathNode.Close
import androidx.compose.ui.graphics.vector.PathNode.CurveTo
import androidx.compose.ui.graphics.vector.PathNode.LineTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.intersect
import androidx.compose.ui.unit.dp
import app.checks.Checks
import app.errors.UnknownIndexThrower
import app.slider.HeaderContent
import app.slider.LoadState
import app.storage.DirectBootException
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.cert.Certificate
import java.util.Collections
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

object CommonUtils {
    /**
     * Icon caches, null until the matching getter first runs. They are public JVM fields, so any
     * caller can also set or clear them, and the next getter call then rebuilds the icon.
     */
    @JvmField
    var expandMoreIcon: ImageVector? = null

    @JvmField
    var contentCopyIcon: ImageVector? = null

    @JvmField
    var micIcon: ImageVector? = null

    /**
     * Draws a full-width, medium-shaped Surface whose background and content colors both come from
     * the colour scheme, chosen by the load state. The second colour of the pair is passed to
     * HeaderContent as its content color, so text and icons follow the state too.
     */
    @Composable
    fun GradientSurface(
        title: String,
        onClick: () -> Unit,
        testTag: String,
        modifier: Modifier,
        loadState: LoadState
    ) {
        val appColors = MaterialTheme.colorScheme
        val (startColor, endColor) = when (loadState) {
            LoadState.STALLED -> {
                Pair(appColors.errorContainer, appColors.onErrorContainer)
            }
            LoadState.ERROR -> {
                Pair(appColors.surfaceVariant, appColors.onSurfaceVariant)
            }
        }
        Surface(
            modifier = modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            color = startColor,
            content = {
                HeaderContent(
                    title = title,
                    contentColor = endColor,
                    onClick = onClick,
                    testTag = testTag
                )
            }
        )
    }
    /**
     * Clamps value into [minimumValue, maximumValue], for example coerceInInt(15, 0, 10) gives 10
     * and coerceInInt(-3, 0, 10) gives 0. Reversed bounds such as (5, 10, 0) throw through
     * emptyRangeError instead of returning.
     */
    fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
        // Written as a negated greater-than, so a NaN bound never triggers the throw. With a NaN
        // value, both comparisons are false and the NaN itself is returned.
        if (!(minimumValue > maximumValue)) return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        throw this.emptyRangeError(minimumValue, maximumValue)
    }
    fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
        if (minimumValue <= maximumValue) return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        throw this.emptyRangeError(minimumValue, maximumValue)
    }
    fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
        if (minimumValue <= maximumValue) return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        throw this.emptyRangeError(minimumValue, maximumValue)
    }
    fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
        if (!(minimumValue > maximumValue)) return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        throw this.emptyRangeError(minimumValue, maximumValue)
    }
    
    // Helper for exception message
    private fun emptyRangeError(minimumValue: Any?, maximumValue: Any?): Nothing {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    /**
     * Renders a non-negative duration as m:ss or h:mm:ss. For example, 3723000 ms becomes 3723 s
     * and prints 1:02:03, while 65000 ms prints 1:05.
     */
    fun formatDuration(millis: Long): String {
        // Integer division truncates, so 1999 ms counts as 1 s. Negative input is clamped to zero
        // and prints 0:00.
        val totalSeconds = (millis / 1000).coerceAtLeast(0L)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%d:%02d", minutes, seconds)
        }
    }
    /**
     * Builds an OkHttp Handshake from a finished SSL session, or returns null after reporting
     * through Checks when the session has no usable cipher suite or protocol. The checks run in
     * order: cipher suite, then protocol, then certificates.
     */
    fun createHandshake(sslSocketSession: SSLSession): Handshake? {
        val emptyCertificates = emptyList<Certificate>()
        val cipherSuiteString = sslSocketSession.cipherSuite
        if (cipherSuiteString == null) {
            Checks.reportMissing("cipherSuite == null")
            return null
        }
        // These names mark a session where no cipher was negotiated, so they are rejected before
        // CipherSuite.forJavaName runs.
        if ("TLS_NULL_WITH_NULL_NULL" == cipherSuiteString || "SSL_NULL_WITH_NULL_NULL" == cipherSuiteString) {
            Checks.reportInvalid("cipherSuite == $cipherSuiteString")
            return null
        }
        val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
        val tlsVersionString = sslSocketSession.protocol
        if (tlsVersionString == null) {
            Checks.reportMissing("tlsVersion == null")
            return null
        }
        if ("NONE" == tlsVersionString) {
            Checks.reportInvalid("tlsVersion == NONE")
            return null
        }
        val tlsVersion = TlsVersion.forJavaName(tlsVersionString)
        // The peer certificate getter throws SSLPeerUnverifiedException when the peer was not
        // authenticated. That case, and a null array, both become an empty list rather than
        // failing the whole handshake.
        val peerCertificatesList = try {
            val peerCertificatesArray = sslSocketSession.peerCertificates
            peerCertificatesArray?.let { immutableListOf(*it) } ?: emptyCertificates
        } catch (_: SSLPeerUnverifiedException) {
            emptyCertificates
        }
        val localCertificatesArray = sslSocketSession.localCertificates
        val localCertificatesList = localCertificatesArray?.let { immutableListOf(*it) } ?: emptyCertificates
        // The peer list is passed as a lambda that returns the list already computed above, so the
        // session is not queried again when the handshake's peer certificates are read.
        return Handshake(
            tlsVersion,
            cipherSuite,
            localCertificatesList
        ) { peerCertificatesList }
    }
    /**
     * Returns the context itself if it is an Application. Otherwise it follows the ContextWrapper
     * base chain until it meets one. If the chain ends without one, UnknownIndexThrower.fail is
     * called, and null comes back only if that call returns.
     */
    fun findApplication(context: Context): Application? {
        if (context is Application) {
            return context
        }
        var baseContext: Context? = context
        // The loop stops as soon as a base context is not a wrapper, which also covers a null base
        // context.
        while (baseContext is ContextWrapper) {
            baseContext = baseContext.baseContext
            if (baseContext is Application) {
                return baseContext
            }
        }
        UnknownIndexThrower.fail(context, "Could not find an Application in the given context: ")
        return null
    }

    /**
     * Builds the outlined copy icon on the first call and stores it in contentCopyIcon. Later
     * calls return that same instance. The path is drawn with solid black on a 24×24 viewport.
     */
    fun getContentCopyIcon(): ImageVector {
        contentCopyIcon?.let { return it }

        val result = ImageVector.Builder(
            name = "Outlined.ContentCopy",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).addPath(
            PathBuilder().apply {
                moveTo(16.0f, 1.0f)
                lineTo(4.0f, 1.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                verticalLineToRelative(14.0f)
                horizontalLineToRelative(2.0f)
                lineTo(4.0f, 3.0f)
                horizontalLineToRelative(12.0f)
                lineTo(16.0f, 1.0f)
                close()
                moveTo(19.0f, 5.0f)
                lineTo(8.0f, 5.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                verticalLineToRelative(14.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(11.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lineTo(21.0f, 7.0f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                close()
                moveTo(19.0f, 21.0f)
                lineTo(8.0f, 21.0f)
                lineTo(8.0f, 7.0f)
                horizontalLineToRelative(11.0f)
                verticalLineToRelative(14.0f)
                close()
            }.nodes, fill = SolidColor(Color.Black)).build()

        contentCopyIcon = result
        return result
    }

    /**
     * Reads the platform's emoji consistency set through reflection, so this compiles and runs
     * where that class is absent. Any failure, a null result, or an element that is not an
     * IntArray yields the empty set, so callers only ever see a set of IntArray or an empty set.
     */
    fun loadEmojiConsistencySet(): Set<*> {
        return try {
            val cls = Class.forName("android.text.EmojiConsistency")
            val method = cls.getMethod("getEmojiConsistencySet")
            val o = method.invoke(null)
            if (o == null) {
                return Collections.EMPTY_SET
            }
            val set = o as Set<*>
            if (set.isNotEmpty()) {
                for (next in set) {
                    if (next !is IntArray) {
                        return Collections.EMPTY_SET
                    }
                }
            }
            set
        } catch (th: Throwable) {
            Collections.EMPTY_SET
        }
    }
    /**
     * Same lazy build-and-cache pattern as getContentCopyIcon, here using an explicit PathNode
     * list instead of PathBuilder.
     */
    fun getExpandMoreIcon(): ImageVector {
        expandMoreIcon?.let { return it }

        val expandmore = ImageVector.Builder(
            name = "Filled.ExpandMore",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).addPath(
            listOf<PathNode>(
                MoveTo(16.59f, 8.59f),
                LineTo(12.0f, 13.17f),
                LineTo(7.41f, 8.59f),
                LineTo(6.0f, 10.0f),
                RelativeLineTo(6.0f, 6.0f),
                RelativeLineTo(6.0f, -6.0f),
                Close
            ), fill = SolidColor(Color.Black)
        ).build()

        expandMoreIcon = expandmore
        return expandmore
    }
    /**
     * Combines two paths into one icon: the first comes from a PathNode list and the second from
     * PathBuilder nodes. Both are filled black, and the result is cached in micIcon.
     */
    fun getMicIcon(): ImageVector {
        // Return cached
        micIcon?.let { return it }

        // Create
        val weight = ImageVector.Builder(
            name = "Outlined.Mic",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).addPath(
            listOf<PathNode>(
                MoveTo(12.0f, 14.0f),
                RelativeCurveTo(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f),
                VerticalTo(5.0f),
                RelativeCurveTo(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f),
                ReflectiveCurveTo(9.0f, 3.34f, 9.0f, 5.0f),
                RelativeVerticalTo(6.0f),
                CurveTo(9.0f, 12.66f, 10.34f, 14.0f, 12.0f, 14.0f),
                Close
            ), fill = SolidColor(Color.Black)
        ).addPath(
            PathBuilder().apply {
                moveTo(17.0f, 11.0f)
                curveToRelative(0.0f, 2.76f, -2.24f, 5.0f, -5.0f, 5.0f)
                reflectiveCurveToRelative(-5.0f, -2.24f, -5.0f, -5.0f)
                horizontalLineTo(5.0f)
                curveToRelative(0.0f, 3.53f, 2.61f, 6.43f, 6.0f, 6.92f)
                verticalLineTo(21.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(-3.08f)
                curveToRelative(3.39f, -0.49f, 6.0f, -3.39f, 6.0f, -6.92f)
                horizontalLineTo(17.0f)
                close()
            }.nodes, fill = SolidColor(Color.Black)
        ).build()

        micIcon = weight
        return weight
    }

    /**
     * Reports whether any LinkAnnotation range overlaps the span from 0 to the text length.
     * Annotations of other kinds are ignored, and a null annotation list gives false.
     */
    fun hasLinkAnnotation(annotatedString: AnnotatedString): Boolean {
        var i = 0

        val length = annotatedString.text.length
        val annotations = annotatedString.annotations
        if (annotations != null) {
            val size = annotations.size
            while (i < size) {
                val range = annotations[i]
                if (range.item is LinkAnnotation && intersect(0, length, range.start, range.end)) {
                    return true
                }
                i++
            }
        }

        return false
    }

    /**
     * Treats only NameNotFoundException as not installed. Any other exception from the package
     * manager propagates to the caller.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun buildProducer(producerBody: (Any?, Any?) -> Any?): Iterator<Any?> {
        @Suppress("UNCHECKED_CAST") val producer = iterator(producerBody as suspend SequenceScope<Any?>.() -> Unit)
        return producer
    }

    /**
     * Returns a progression over the same bounds with the given positive step, keeping the
     * direction of this range.
     */
    infix fun IntRange.withStep(step: Int): IntProgression {
        // A zero or negative step is rejected up front, because the progression below would
        // otherwise run in the wrong direction or never advance.
        if (step <= 0) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        val first = this.first
        val last = this.last
        val stepValue = if (this.step <= 0) -step else step

        // fromClosedRange trims the end to the last reachable element. For example, (1..10)
        // withStep 3 gives 1, 4, 7, 10, and (1..9) withStep 3 gives 1, 4, 7.
        return IntProgression.fromClosedRange(first, last, stepValue)
    }

    /**
     * Resolves the string from the Resources in the current composition's LocalResources, so it
     * must be called from a composable.
     */
    @Composable
    fun stringResource(@StringRes id: Int): String {
        return LocalResources.current.getString(id)
    }

    @Composable
    fun stringResourceWithArgs(@StringRes id: Int, vararg args: Any): String {
        return LocalResources.current.getString(id, *args)
    }

    /**
     * Parses a decimal string into a UInt, or returns null. Empty input, any sign other than a
     * leading '+', a lone '+', any non-digit, and any value above UInt.MAX_VALUE all give null.
     */
    fun parseUIntOrNull(s: String): UInt? {
        CharChecks.checkRadix(10)
        val len = s.length
        if (len == 0) return null

        var start: Int
        val firstChar = s[0]
        // Characters below '0' include '+' and '-'. Only a leading '+' followed by at least one
        // more character is skipped, so "-5" and " 5" both give null.
        if (firstChar < '0') {
            if (len == 1 || firstChar != '+') return null
            start = 1
        } else {
            start = 0
        }

        // UInt.MAX_VALUE / 36; tightened to UInt.MAX_VALUE / 10 once exceeded
        val limitForMaxRadix = 119304647u
        var limit = limitForMaxRadix
        var result = 0u

        while (start < len) {
            val digit = s[start].digitToIntOrNull()
            if (digit == null) return null
            // Two-stage overflow guard. Once result passes the loose limit, the limit is tightened
            // to UInt.MAX_VALUE / 10 (429496729). For "4294967295", the ninth digit makes result
            // 429496729, which passes that check; the last digit then yields 4294967295 exactly.
            if (result > limit) {
                if (limit != limitForMaxRadix) return null
                limit = UInt.MAX_VALUE / 10u
                if (result > limit) return null
            }
            val beforeAdding = result * 10u
            result = beforeAdding + digit.toUInt()
            // Catches wraparound on the last addition. For "4294967296", 4294967290 plus 6 wraps
            // below 4294967290, so the function returns null.
            if (result < beforeAdding) return null
            start++
        }
        return result
    }

    /**
     * Same algorithm as parseUIntOrNull but on ULong. The tightened limit is ULong.MAX_VALUE / 10,
     * and the final wraparound check rejects anything past ULong.MAX_VALUE.
     */
    fun parseULongOrNull(s: String): ULong? {
        CharChecks.checkRadix(10)
        val len = s.length
        if (len == 0) return null

        var start: Int
        val firstChar = s[0]
        if (firstChar < '0') {
            if (len == 1 || firstChar != '+') return null
            start = 1
        } else {
            start = 0
        }

        // ULong.MAX_VALUE / 36; tightened to ULong.MAX_VALUE / 10 once exceeded
        val limitForMaxRadix = 512409557603043100uL
        var limit = limitForMaxRadix
        var result = 0uL

        while (start < len) {
            val digit = s[start].digitToIntOrNull()?.toULong() ?: return null
            if (result > limit) {
                if (limit != limitForMaxRadix) return null
                limit = ULong.MAX_VALUE / 10u
                if (result > limit) return null
            }
            val beforeAdding = result * 10u
            result = beforeAdding + digit
            if (result < beforeAdding) return null
            start++
        }
        return result
    }

    /**
     * A null connection is a no-op. Any Throwable from unbindService is logged under the
     * ServiceExt tag and swallowed, so a double or unregistered unbind does not reach the caller.
     */
    fun Context.unbindServiceSafely(connection: ServiceConnection?) {
        if (connection == null) return
        try {
            unbindService(connection)
        } catch (e: Throwable) {
            Log.e("ServiceExt", "unbindServiceSafely", e)
        }
    }

    infix fun Int.untilRange(to: Int): IntRange {
        // Returns the half-open range this until to, so 3 untilRange 6 is 3..5. When to is
        // Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so that case returns the empty range
        // instead.
        if (to <= Int.MIN_VALUE) return IntRange.EMPTY
        return IntRange(this, to - 1)
    }

    fun toBoundingRect(coordinates: androidx.compose.ui.layout.LayoutCoordinates): Rect {
        // Measuring the coordinates against themselves with clipBounds true gives this layout's
        // clipped bounds in its own local space. The two corners are then mapped to window
        // coordinates.
        val bounds = coordinates.localBoundingBoxOf(coordinates, true)

        val topLeft = coordinates.localToWindow(bounds.topLeft)
        val bottomRight = coordinates.localToWindow(Offset(bounds.right, bounds.bottom))
        return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
    }

    /**
     * Decides whether a FileNotFoundException should be reported as a DirectBootException. It
     * reads a per-user system property and then tries to create a file in directory s. Every other
     * outcome returns the original exception unchanged.
     */
    fun diagnoseFileNotFound(s: String?, original: FileNotFoundException): Exception {
        val directBootAwareFileSystemIsDisabled = try {
            val method = Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java, String::class.java)
            // Reads the current user id from the serialized UserHandle
            val userId = try {
                // The user id is taken as the first int written by UserHandle.writeToParcel. If
                // anything here fails, the code falls back to user 0, as the log message says.
                val parcel = Parcel.obtain()
                Process.myUserHandle().writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                parcel.readInt()
            } catch (e: Throwable) {
                Log.d("DirectBootExceptionUtil", "Error when reading current user id. Selected default user id `0`.")
                0
            }
            val invoke = method.invoke(
                null,
                "sys.user.$userId.ce_available",
                "false"
            )
            // The property is read with "false" as its default, so an unset property counts as not
            // "true". A reflection failure is attached to the original exception as suppressed and
            // also counts as false.
            invoke as String == "true"
        } catch (e: Throwable) {
            original.addSuppressed(e)
            false
        }

        // Without a directory to probe, or when the property read "true", no probe runs and the
        // original exception is returned.
        if (directBootAwareFileSystemIsDisabled || s == null) {
            return original
        }
        // Any leftover probe file is deleted first, so createNewFile below tests whether the
        // directory is writable rather than whether the file already exists.
        val sibling = File(s, "siblingTestFile.txt")
        if (sibling.exists()) {
            sibling.delete()
        }
        try {
            sibling.createNewFile()
        } catch (e: IOException) {
            // Only an IOException from creating the probe file turns the result into a
            // DirectBootException wrapping the original. The finally block removes the probe file
            // on every path.
            return DirectBootException(original)
        } finally {
            sibling.delete()
        }
        return original
    }
}
