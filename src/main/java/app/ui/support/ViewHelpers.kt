/*
 * Gathers UI support code for an Android app. An abstract base leaves layout, selection and bounds
 * queries to subclasses. Its companion holds standalone helpers: argument and index checks that
 * throw formatted messages, thin wrappers over coroutine intrinsics and channels, Compose pieces
 * for usage meters and cards, and editor, notification and theme helpers that branch on the SDK
 * level. The companion keeps no mutable state, and every composable reads MaterialTheme or string
 * resources when it is called. setInitialSurroundingText passes its result to setSurroundingText,
 * while formatDataSize and meterValueLabel build on formatDecimal and formatDuration.
 */
package app.ui.support

import android.animation.TimeInterpolator
import android.app.Notification
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.PathParser
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.data.LibraryState
import app.model.DirectReference
import app.model.ItemReference
import app.model.LinkedReference
import app.viewmodel.MainViewModel
import com.google.android.material.resources.MaterialAttributes
import com.google.common.base.Strings
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import ru.valvitro.recorder.R
import ru.valvitro.recorder.audio.RecorderService

/**
 * Base for helpers tagged with an integer kind; subclasses implement the abstract queries, and
 * kind only changes how an instance prints and hashes.
 */
abstract class ViewHelpers(val kind: Int) {

    abstract fun setMarginsCompat(params: ViewGroup.MarginLayoutParams, left: Int, right: Int)
    abstract fun applyFilter(query: String, collection: List<Any?>): List<Any?>
    abstract fun getLayoutMode(): Int
    abstract fun getScrollOffset(): Int
    abstract fun getItemCount(): Int
    abstract fun getSelectedIndex(): Int
    abstract fun indexOfView(view: View): Int
    abstract fun getBehaviorState(coordinatorLayout: CoordinatorLayout): Int
    abstract fun getMaxLines(): Int
    abstract fun isThresholdReached(progress: Float): Boolean
    abstract fun isViewVisible(view: View): Boolean
    abstract fun isWithinBounds(x: Float, y: Float): Boolean
    abstract fun setColumnCount(count: Int)
    abstract fun applyTypeface(typeface: Typeface, synthetic: Boolean)
    abstract fun getMarginSum(params: ViewGroup.MarginLayoutParams): Int
    abstract fun getScaleFactor(dataSize: Int): Float
    abstract fun animateTo(view: View, velocity: Float): Boolean

    /**
     * For kind 17 the text is the runtime class's simple name, and the !! throws when the class
     * has no simple name, as with anonymous classes; any other kind keeps the default Object text.
     */
    override fun toString(): String =
        when (kind) {
            17 -> this::class.simpleName!!
            else -> super.toString()
        }

    /**
     * For kind 17 the hash comes from the class simple name, so all kind-17 instances of one
     * subclass share a hash value.
     */
    override fun hashCode(): Int =
        when (kind) {
            17 -> toString().hashCode()
            else -> super.hashCode()
        }

    companion object {
        const val KIND_NONE = 0

        /**
         * Throws IllegalArgumentException only when expression is false, so the message is
         * formatted only on failure; lenientFormat fills each %s in order and appends any surplus
         * arguments in brackets instead of failing.
         */
        fun checkArgument(expression: Boolean, errorMessageTemplate: String, firstArg: Any?, secondArg: Any?) {
            if (expression) return
            throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, firstArg, secondArg))
        }

        fun checkArgument(errorMessage: String, expression: Boolean) {
            if (expression) return
            throw IllegalArgumentException(errorMessage)
        }

        /**
         * Runs the suspend block on receiver in the calling thread without a dispatcher; it
         * returns the block's result directly, or the COROUTINE_SUSPENDED marker if the block
         * suspended, in which case completion is resumed later.
         */
        fun <R, T> startCoroutineOrReturn(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Any? =
            block.startCoroutineUninterceptedOrReturn(receiver, completion)

        /**
         * Zero passes; only a negative value throws, and the exception has no message.
         */
        fun checkNonNegative(value: Int) {
            if (value >= 0) return
            throw IllegalArgumentException()
        }

        /**
         * The valid range is 0 until size. Example: index 3 with size 3 gives "index (3) must be
         * less than size (3)", and index -1 gives the "must not be negative" text. A negative size
         * paired with a non-negative index is reported as IllegalArgumentException rather than an
         * index error.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) return
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Same element range as checkElementIndex but with a short fixed message and no
         * negative-size check; index 5 with size 2 yields "index: 5, size: 2".
         */
        fun checkListElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) return
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        /**
         * The template takes a single argument and is formatted only when reference is null.
         */
        fun checkNotNullFormat(reference: Any?, arg: Any?, errorMessageTemplate: String) {
            if (reference == null) {
                throw NullPointerException(Strings.lenientFormat(errorMessageTemplate, arg))
            }
        }

        /**
         * A null errorMessage gives an exception whose message is null.
         */
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * Unlike checkNotNull, a null errorMessage becomes the literal text "null" through
         * toString().
         */
        fun checkNotNullWithMessage(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        /**
         * A position may equal size, since it addresses the gap after the last element: index 3
         * with size 3 passes, and index 4 fails with the badPositionIndex text.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) return
            throw IndexOutOfBoundsException(badPositionIndex("index", index, size))
        }

        /**
         * Same inclusive upper bound as checkPositionIndex, with the short message form.
         */
        fun checkListPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) return
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        /**
         * Accepts 0 <= start <= end <= size. On failure the message names the first bound out of
         * range, start before end, and only when both lie within 0..size does it report end below
         * start. Example: start 2, end 1, size 5 gives "end index (1) must not be less than start
         * index (2)".
         */
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            Strings.lenientFormat(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start,
                            )
                        } else {
                            badPositionIndex("end index", end, size)
                        }
                    } else {
                        badPositionIndex("start index", start, size)
                    }
                )
            }
        }

        /**
         * Bounds are checked before order: fromIndex 3, toIndex 1, size 5 throws
         * IllegalArgumentException, while fromIndex -1 throws IndexOutOfBoundsException even when
         * the order is also wrong.
         */
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex >= 0 && toIndex <= size) {
                if (fromIndex <= toIndex) return
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }

        fun checkState(errorMessage: String, expression: Boolean) {
            if (expression) return
            throw IllegalStateException(errorMessage)
        }

        /**
         * Formats the single-argument template only when the check fails.
         */
        fun checkState(errorMessageTemplate: String, expression: Boolean, arg: Any?) {
            if (expression) return
            throw IllegalStateException(Strings.lenientFormat(errorMessageTemplate, arg))
        }

        fun checkState(expression: Boolean) {
            if (expression) return
            throw IllegalStateException()
        }

        /**
         * Collects the StateFlow only while the current lifecycle owner is at least STARTED, so
         * updates pause in the background; the first value is the flow's current value.
         */
        @Composable
        fun <T> collectStateWithLifecycle(flow: StateFlow<T>): State<T> =
            flow.collectAsStateWithLifecycle()

        /**
         * Creates the coroutine without starting it; resuming the returned continuation with Unit
         * runs the block, and no dispatcher is applied until the caller intercepts it.
         */
        fun <R, T> createCoroutine(receiver: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> =
            block.createCoroutineUnintercepted(receiver, completion)

        /**
         * Returns null when the owner has no default factory. Otherwise it walks the
         * ContextWrapper chain from the composition's context to the first ComponentActivity, so a
         * wrapped or themed context still resolves, and wraps the owner's default factory in a
         * Hilt factory for that activity. It throws if the chain ends without an activity.
         */
        @Composable
        fun createHiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
            if (owner is HasDefaultViewModelProviderFactory) {
                var context = LocalContext.current
                val delegateFactory = owner.defaultViewModelProviderFactory
                while (context is ContextWrapper) {
                    if (context is ComponentActivity) {
                        return HiltViewModelFactory.createInternal(context, delegateFactory)
                    }
                    context = context.baseContext
                }
                throw IllegalStateException(
                    "Expected an activity context for creating a HiltViewModelFactory but instead found: $context"
                )
            }
            return null
        }

        /**
         * Clamps negative input to zero, rounds to whole minutes, then picks the minutes-only,
         * hours-only or combined string.
         */
        @Composable
        fun formatDuration(durationMs: Long): String {
            // Example: 5,430,000 ms is 90.5 minutes and rounds half up to 91, giving 1 hour and 31
            // minutes; 3,570,000 ms rounds to 60 and takes the hours-only form; anything under
            // 30,000 ms shows 0 minutes.
            val totalMinutes = (max(0L, durationMs) / 60000.0).roundToLong()
            val hours = totalMinutes / 60
            val remainingMinutes = totalMinutes % 60
            return when {
                hours == 0L -> stringResource(R.string.unit_minutes, remainingMinutes.toInt())
                remainingMinutes == 0L -> stringResource(R.string.unit_hours, hours.toInt())
                else -> stringResource(R.string.unit_hours_minutes, hours.toInt(), remainingMinutes.toInt())
            }
        }

        /**
         * Parses one bezier component and rejects any value outside 0..1; a piece that is not a
         * number throws NumberFormatException from toFloat.
         */
        private fun parseControlPoint(parts: Array<String>, index: Int): Float {
            val value = parts[index].toFloat()
            if (value < 0f || value > 1f) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: " + value
                )
            }
            return value
        }

        @Composable
        fun MeterLabel(text: String) {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )
        }

        /**
         * From API 34 the typed getParcelable does the class check; on older levels the untyped
         * call is used, and a stored value of another class yields null rather than a
         * ClassCastException.
         */
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun <T> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? {
            if (Build.VERSION.SDK_INT >= 34) {
                return bundle.getParcelable(key, clazz)
            }
            val parcelable: Parcelable? = bundle.getParcelable(key)
            if (clazz.isInstance(parcelable)) {
                return parcelable as T
            }
            return null
        }

        /**
         * When disabled the text drops to half opacity and its click handler is switched off; the
         * test tag sits on the text itself.
         */
        @JvmStatic
        @JvmName("UsageBar")
        @Composable
        fun UsageBar(
            label: String,
            color: Color,
            enabled: Boolean,
            onClick: () -> Unit,
            tag: String
        ) {
            Text(
                text = label,
                modifier = Modifier
                    .alpha(if (enabled) 1.0f else 0.5f)
                    .clickable(enabled = enabled, onClick = onClick)
                    .testTag(tag),
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
            )
        }

        /**
         * The defaults give a rendezvous channel, where each send suspends until a receiver takes
         * the element.
         */
        fun <E> createChannel(
            capacity: Int = Channel.RENDEZVOUS,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): Channel<E> = Channel(capacity, onBufferOverflow)

        // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The mask stops the second float's sign bit from sign-extending into the high half
            // once it becomes a Long; -1.0f has raw bits 0xBF800000, which unmasked would set bits
            // 32 to 63 and overwrite the first float.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Shifts right, then keeps the low 5 bits, giving 0..31; infix shr and `and` evaluate left
         * to right. Example: index 997 with shift 5 gives 31, and with shift 0 gives 5.
         */
        fun indexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

        /**
         * Draws the title and value on one row above a 6dp track. The inner bar's width is
         * fraction of the track, so 0.25 fills a quarter; ratioOf produces values already clamped
         * to 0..1. The JVM name differs from the Kotlin name.
         */
        @JvmStatic
        @JvmName("UsageCard")
        @Composable
        fun UsageMeter(title: String, value: String, fraction: Float, tag: String) {
            Column(modifier = Modifier.fillMaxWidth().testTag(tag)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                    Text(
                        text = value,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        lineHeight = 20.sp,
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth()
                        .height(6.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(MaterialTheme.colorScheme.primaryContainer),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The outer box aligns content to CenterStart, so the partial bar grows from
                    // the start edge.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction)
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(MaterialTheme.colorScheme.primary),
                    )
                }
            }
        }

        /**
         * Same 5-bit slice as indexSegment.
         */
        fun trieIndexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

        @Composable
        fun SectionDivider() {
            HorizontalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.outlineVariant)
        }

        /**
         * Wraps the continuation with the interceptor from its context, if there is one, so
         * resuming it goes through that dispatcher.
         */
        fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> =
            continuation.intercepted()

        /**
         * Full-width card with 16dp inner padding; padding comes after paddedCard, so it lies
         * inside the border. The test tag is added only for a non-null tag, and an empty Modifier
         * otherwise leaves the chain unchanged.
         */
        @Composable
        fun TaggedCard(
            modifier: Modifier = Modifier,
            tag: String?,
            content: @Composable ColumnScope.() -> Unit
        ) {
            Column(
                modifier = paddedCard(modifier.fillMaxWidth())
                    .padding(16.dp)
                    .then(if (tag != null) Modifier.testTag(tag) else Modifier),
            ) {
                content()
            }
        }

        /**
         * Same card shape as TaggedCard, but with no inner padding or tag, so spacing is left to
         * content.
         */
        @Composable
        fun ContentBox(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
            Column(modifier = paddedCard(modifier.fillMaxWidth())) {
                content()
            }
        }

        /**
         * Matches tokens shaped like name(...), such as "path(M 0,0 L 1,1)" for the name path;
         * whitespace before the parenthesis does not match.
         */
        private fun isFunctionCall(token: String, functionName: String): Boolean {
            return token.startsWith("$functionName(") && token.endsWith(")")
        }

        /**
         * The click handler and padding are on the text inside the surface, so the padded text
         * area is what responds to taps.
         */
        @Composable
        fun ErrorCard(
            message: String,
            onClick: () -> Unit,
            tag: String,
            modifier: Modifier
        ) {
            Surface(
                modifier = modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Text(
                    text = message,
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .padding(16.dp)
                        .testTag(tag),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }

        /**
         * Returns an id only if the reference resolves against the current state. A direct
         * reference matches an item by id; a linked reference matches a link by its target id and
         * yields the link's own id. Null means no match, and any other ItemReference subtype
         * throws.
         */
        fun resolveLibraryId(state: LibraryState, reference: ItemReference): Long? =
            when (reference) {
                is DirectReference -> state.items.firstOrNull { it.id == reference.id }?.id
                is LinkedReference -> state.links.firstOrNull { it.targetId == reference.targetId }?.id
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Builds a factory that constructs MainViewModel with no arguments and fetches it from the
         * store; the store keeps one instance per class key, so later calls with the same store
         * return the existing view model.
         */
        fun createViewModelProvider(store: ViewModelStore): MainViewModel {
            val factory = viewModelFactory {
                initializer { MainViewModel() }
            }
            return ViewModelProvider.create(store, factory, CreationExtras.Empty)[MainViewModel::class]
        }

        /**
         * A null or non-positive total gives 0, which avoids dividing by zero; otherwise the ratio
         * is clamped. Example: 30,000 of 120,000 ms gives 0.25, and 150,000 of 120,000 clamps to
         * 1.
         */
        fun ratioOf(remainingMs: Long, totalMs: Long?): Float {
            val value = totalMs ?: return 0f
            if (value <= 0L) return 0f
            return (remainingMs.toFloat() / value).coerceIn(0f, 1f)
        }

        // Copies the array and inserts two entries at the given index.
        fun insertTwo(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size + 2)
            array.copyInto(result, endIndex = index)
            // Shifts the tail right by two, leaving slots index and index+1 for the pair: [a,b,c]
            // with index 1 becomes [a,x,y,b,c]. index must lie in 0..size, or copyInto throws.
            array.copyInto(result, index + 2, index, array.size)
            result[index] = first
            result[index + 1] = second
            return result
        }

        @Composable
        fun meterValueLabel(usedMs: Long, limitMs: Long?): String {
            val usedText = formatDuration(usedMs)
            val limitText = (if (limitMs == null) null else formatDuration(limitMs))
                ?: stringResource(R.string.settings_meter_unlimited)
            return stringResource(R.string.settings_meter_value, usedText, limitText)
        }

        /**
         * Drops the elements at index and index+1 and closes the gap: [a,x,y,b] with index 1 gives
         * [a,b]. At least two elements must remain from index onward.
         */
        fun removeTwo(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size - 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        /**
         * Single-element counterpart of removeTwo: [a,b,c] with index 0 gives [b,c].
         */
        fun removeOne(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size - 1)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        /**
         * A missing key and a JSON null both give null, and other primitives give their text, so
         * the number 5 becomes "5"; jsonPrimitive throws if the entry is an object or an array.
         */
        fun findValue(value: JsonObject, key: String): String? {
            val entry = value[key] ?: return null
            val primitive = entry.jsonPrimitive
            if (primitive is JsonNull) return null
            return primitive.content
        }

        /**
         * Replaces rather than stacks spans. Any span of the same class that covers exactly
         * start..end with flags 33 is removed first, and the new span is then set with those
         * flags, so repeated calls leave one span on that range.
         */
        fun setSingleSpan(
            builder: SpannableStringBuilder,
            span: Any,
            start: Int,
            end: Int
        ) {
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start &&
                    builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == 33
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        /**
         * An ISO-8601 instant with an offset or Z is tried first; a date-time with no zone is then
         * read as local time and treated as UTC. Text that neither parser accepts gives null
         * instead of an exception.
         */
        fun parseInstant(text: String): Instant? =
            runCatching { Instant.parse(text) }.getOrNull()
                ?: runCatching { LocalDateTime.parse(text).toInstant(ZoneOffset.UTC) }.getOrNull()

        /**
         * Builds the message for an out-of-range position. A negative index takes precedence; a
         * negative size with a non-negative index throws instead of returning. Example: "end
         * index", 7, size 5 gives "end index (7) must not be greater than size (5)".
         */
        fun badPositionIndex(description: String, index: Int, size: Int): String {
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", description, index)
            }
            if (size >= 0) {
                return Strings.lenientFormat(
                    "%s (%s) must not be greater than size (%s)",
                    description,
                    index,
                    size,
                )
            }
            throw IllegalArgumentException("negative size: $size")
        }

        /**
         * The year and month codes map to string resources, empty or "0" means no period and gives
         * null, and any other code is returned unchanged.
         */
        @Composable
        fun periodLabel(value: String): String? =
            when (value) {
                "1y" -> stringResource(R.string.settings_period_year)
                "1m" -> stringResource(R.string.settings_period_month)
                "", "0" -> null
                else -> value
            }

        /**
         * Below 1073741824 bytes the size is shown in megabytes, otherwise in gigabytes, dividing
         * by powers of 1024 and formatting with the configuration's first locale. Example:
         * 1,572,864 bytes shows 1.5 MB, and exactly 1073741824 bytes shows 1 with no decimal.
         */
        @Composable
        fun formatDataSize(bytes: Long): String {
            val clampedBytes = max(0L, bytes)
            val locale = LocalConfiguration.current.locales.get(0)
            return if (clampedBytes < 1073741824L) {
                stringResource(R.string.unit_megabytes, formatDecimal(clampedBytes.toDouble() / 1048576L, locale))
            } else {
                stringResource(R.string.unit_gigabytes, formatDecimal(clampedBytes.toDouble() / 1073741824L, locale))
            }
        }

        /**
         * Returns the attribute's data only when it resolved to a decimal integer; a missing
         * attribute or any other type, hexadecimal included, falls back to defaultValue.
         */
        fun resolveInteger(context: Context, attrResId: Int, defaultValue: Int): Int {
            val value = MaterialAttributes.resolve(context, attrResId)
            if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
                return value.data
            }
            return defaultValue
        }

        /**
         * A missing attribute returns the default, and a resolved non-string value throws. A
         * string that is neither cubic-bezier(...) nor path(...) is loaded as an interpolator
         * resource by its id. A bezier needs exactly four comma-separated control points, each in
         * 0..1, and a path body is parsed as SVG path data.
         */
        fun resolveThemeInterpolator(
            context: Context,
            attrResId: Int,
            defaultInterpolator: TimeInterpolator
        ): TimeInterpolator {
            val value = TypedValue()
            if (!context.theme.resolveAttribute(attrResId, value, true)) {
                return defaultInterpolator
            }
            if (value.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
                )
            }
            val easing = value.string.toString()
            if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(easing, "path")) {
                return AnimationUtils.loadInterpolator(context, value.resourceId)
            }
            if (isFunctionCall(easing, "cubic-bezier")) {
                // 13 is the length of "cubic-bezier(", and the last character drops the ")", so
                // "cubic-bezier(0.2,0,0,1)" leaves "0.2,0,0,1" and splits into four parts.
                val controlPoints = easing.substring(13, easing.length - 1)
                    .split(",")
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (controlPoints.size == 4) {
                    val x1 = parseControlPoint(controlPoints, 0)
                    val y1 = parseControlPoint(controlPoints, 1)
                    val x2 = parseControlPoint(controlPoints, 2)
                    val y2 = parseControlPoint(controlPoints, 3)
                    return PathInterpolator(x1, y1, x2, y2)
                }
                throw IllegalArgumentException(
                    "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " +
                        controlPoints.size
                )
            }
            // 5 skips "path(", and the end index drops the closing parenthesis.
            if (isFunctionCall(easing, "path")) {
                return PathInterpolator(PathParser.createPathFromPathData(easing.substring(5, easing.length - 1)))
            }
            throw IllegalArgumentException("Invalid motion easing type: $easing")
        }

        /**
         * From API 30 the platform stores the text itself. Below that, text and selection are
         * written into extras through setSurroundingText, and a password variation or a selection
         * outside the text stores null text with a 0,0 selection. Texts of up to 2048 characters
         * are stored whole; longer ones are trimmed around the selection.
         */
        fun setInitialSurroundingText(editorInfo: EditorInfo, sourceText: CharSequence) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 30) {
                editorInfo.setInitialSurroundingText(sourceText)
                return
            }
            if (sdkInt >= 30) {
                editorInfo.setInitialSurroundingText(sourceText)
                return
            }
            var selectionStart = editorInfo.initialSelStart
            val initialSelEnd = editorInfo.initialSelEnd
            // The head becomes the smaller stored offset and the end the larger: stored start 8
            // with end 3, or start 3 with end 8, both give head 3 and end 8.
            val selectionHead = if (selectionStart > initialSelEnd) initialSelEnd else selectionStart
            if (selectionStart <= initialSelEnd) {
                selectionStart = initialSelEnd
            }
            val selectionEnd = selectionStart
            val length = sourceText.length
            if (selectionHead >= 0 && selectionEnd <= length) {
                val variation = editorInfo.inputType and 0xfff
                // Password inputs never expose their surrounding text.
                if (variation != 129 && variation != 225 && variation != 18) {
                    if (length <= 2048) {
                        setSurroundingText(editorInfo, sourceText, selectionHead, selectionEnd)
                        return
                    }
                    val selectionLength = selectionEnd - selectionHead
                    // A selection longer than 1024 characters is dropped from the stored text, so
                    // the full 2048 budget goes to the text around it.
                    val trimmedSelectionLength = if (selectionLength > 1024) 0 else selectionLength
                    val textAfterSelection = sourceText.length - selectionEnd
                    val availableLength = 2048 - trimmedSelectionLength
                    // Up to 80% of the budget is reserved for text before the selection; text
                    // after takes the rest, and text before then takes whatever remains. Example:
                    // 5000 characters with the cursor at 3000 keeps 1638 before and 410 after;
                    // with the cursor at 100 it keeps 100 before and 1948 after.
                    var textAfterLength = min(
                        textAfterSelection,
                        availableLength - min(selectionHead, (availableLength * 0.8).toInt()),
                    )
                    var textBeforeLength = min(selectionHead, availableLength - textAfterLength)
                    var trimmedStart = selectionHead - textBeforeLength
                    // The cut must not split a surrogate pair, so if the first kept character is a
                    // low surrogate, one more character is dropped from the front.
                    if (Character.isLowSurrogate(sourceText[trimmedStart])) {
                        trimmedStart++
                        textBeforeLength--
                    }
                    // Likewise, a high surrogate as the last kept character is dropped, leaving
                    // its pair out entirely.
                    if (Character.isHighSurrogate(sourceText[selectionEnd + textAfterLength - 1])) {
                        textAfterLength--
                    }
                    // Offsets are rebased onto the trimmed text: the selection now starts at
                    // textBeforeLength and ends after the kept selection length.
                    val newSelectionEnd = textBeforeLength + trimmedSelectionLength
                    val newTextLength = newSelectionEnd + textAfterLength
                    setSurroundingText(
                        editorInfo,
                        if (trimmedSelectionLength != selectionLength) {
                            TextUtils.concat(
                                sourceText.subSequence(trimmedStart, trimmedStart + textBeforeLength),
                                sourceText.subSequence(selectionEnd, textAfterLength + selectionEnd),
                            )
                        } else {
                            sourceText.subSequence(trimmedStart, newTextLength + trimmedStart)
                        },
                        textBeforeLength,
                        newSelectionEnd,
                    )
                    return
                }
                setSurroundingText(editorInfo, null, 0, 0)
                return
            }
            setSurroundingText(editorInfo, null, 0, 0)
        }

        /**
         * Clips to a 16dp rounded shape, fills with the surface color, then draws a 1dp outline
         * with the same shape, so the border follows the rounded edge; padding that callers add
         * afterwards lands inside the border.
         */
        @Composable
        fun paddedCard(modifier: Modifier): Modifier {
            return modifier
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surface)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(16.dp))
        }

        /**
         * On API 35 and above the platform flag is also set; the compat extras key is written on
         * every level, with extras created when absent, so readers of the key see the same value.
         */
        fun setStylusHandwritingEnabled(editorInfo: EditorInfo, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                editorInfo.setStylusHandwritingEnabled(enabled)
            }
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            editorInfo.extras.putBoolean(
                "androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED",
                enabled,
            )
        }

        /**
         * Single-value template overloads format the message only when expression is false.
         */
        fun checkArgument(value: Long, errorMessageTemplate: String, expression: Boolean) {
            if (expression) return
            throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, value))
        }

        /**
         * Stores the text and both selection offsets under the compat extras keys, creating extras
         * if needed. The text is copied into a SpannableStringBuilder, so later edits to the
         * source do not change the stored value; null text is stored as a null value under its
         * key.
         */
        fun setSurroundingText(editorInfo: EditorInfo, sourceText: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            val text = if (sourceText != null) SpannableStringBuilder(sourceText) else null
            editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                text,
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                selectionHead,
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                selectionEnd,
            )
        }

        fun checkArgument(errorMessageTemplate: String, value: Int, expression: Boolean) {
            if (expression) return
            throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, value))
        }

        fun requireArgument(errorMessage: String, expression: Boolean) {
            if (expression) return
            throw IllegalArgumentException(errorMessage)
        }

        /**
         * Promotes the service to the foreground with a fixed notification id. A type of 0 or -1
         * is passed through unchanged; any other type is masked first, with a wider mask from API
         * 34 than on earlier levels.
         */
        fun startForegroundCompat(service: RecorderService, notification: Notification, foregroundServiceType: Int) {
            if (Build.VERSION.SDK_INT >= 34) {
                if (foregroundServiceType != 0 && foregroundServiceType != -1) {
                    service.startForeground(17153, notification, foregroundServiceType and 0x40000fff)
                    return
                }
                service.startForeground(17153, notification, foregroundServiceType)
                return
            }
            if (foregroundServiceType != 0 && foregroundServiceType != -1) {
                service.startForeground(17153, notification, foregroundServiceType and 0xff)
                return
            }
            service.startForeground(17153, notification, foregroundServiceType)
        }

        fun checkArgument(errorMessageTemplate: String, expression: Boolean, arg: Any?) {
            if (expression) return
            throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, arg))
        }

        /**
         * NaN and infinities return their names. Other values are scaled by ten, truncated, raised
         * by one when the dropped part is at least 0.5, then scaled back, so 1.26f gives 1.3.
         */
        fun formatOneDecimal(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            val digits = max(1, 0)
            val factor = 10.0f.pow(digits)
            val shifted = value * factor
            val truncated = shifted.toInt()
            val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (digits > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        fun checkArgument(expression: Boolean) {
            if (expression) return
            throw IllegalArgumentException()
        }

        /**
         * Rounds half up at one decimal, then drops the decimal for whole results: 1.96 gives "2",
         * and 1.25 gives 1.3 written with the locale's decimal separator, such as "1,3" where a
         * comma is used.
         */
        fun formatDecimal(value: Double, locale: Locale): String {
            val rounded = (value * 10.0).roundToLong() / 10.0
            val wholeNumber = rounded.toLong()
            return if (rounded == wholeNumber.toDouble()) {
                wholeNumber.toString()
            } else {
                String.format(locale, "%.1f", rounded)
            }
        }
    }
}
