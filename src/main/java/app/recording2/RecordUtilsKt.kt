/*
 * Gathers standalone helpers that keep no state of their own: a suspending capture loop that feeds
 * audio frames into a sink and publishes session events, mappers from server strings and DTOs to
 * model types, folder-tree lookups, icon tint and clickability helpers, text-layout ellipsis
 * offsets, ASCII case helpers, guarded integer math, and field readers over an f_2 reader.
 * readEscapedValue checks its escape sum with checkedAdd, skipSpeakerLayout gets its speaker count
 * through readEscapedValue, and collectFolders recurses over child nodes. The record loop is the
 * only stateful part, and its state lives in the flows, AtomicBoolean and session that the caller
 * passes in.
 */
@file:JvmName("RecordUtilsKt")

package app.recording2

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.FrameProducer as AudioProducer
import app.audio.IoError as CaptureFailure
import app.audio.RecordLoop as FinishRecording
import app.audio.PausedState as PausedEvent
import app.audio.ProducerIoException as ProducerReadException
import app.audio.AudioError.Unsupported as ProducerRejected
import app.audio.AudioError.MicBusy as ProducerUnavailable
import app.audio.RecorderEventBus as RecordSession
import app.audio.NotBooleanContinuation as ResumePredicate
import app.audio.OpusWriter as SampleSink
import app.audio.ActiveState as StartedEvent
import app.audio.AudioError as StopReason
import app.audio.ErrorResult as StoppedEvent
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import folders.FolderTree
import h7.f_2
import h7.b
import h7.h
import h7.i
import h7.s
import h7.t
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.math.RoundingMode
import java.time.Clock
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder
import model.CurrentFolder
import model.DestinationFolder
import model.FolderCrumb
import model.FolderItem
import model.FolderTarget
import model.NoFolderTarget
import model.ParentFolder
import model.RecordingType
import model.SelectedFolder
import model.Transcript
import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker
import model.UploadStatus
import p3.k_2
import ru.valvitro.recorder.core.network.rest.dto.FolderTreeNode
import ru.valvitro.recorder.core.network.rest.dto.RecordingTranscriptionData
import recording.RecognitionModeKind as RecordingCatalog
import recording.RecordingStore

/**
 * A toIndex equal to size is accepted, so this checks an exclusive end bound; only toIndex > size
 * reaches w5.b_2.b, which gets both numbers and the message fragments.
 */
fun checkToIndex(toIndex: Int, size: Int) {
  if (toIndex <= size) {
    return
  }
  w5.b_2.b(toIndex, size, ") is greater than size (", "toIndex (")
}

/**
 * Only these exact lower-case strings match; any other text, including null or a different case,
 * becomes UNKNOWN instead of failing.
 */
fun parseUploadStatus(value: String?): UploadStatus = when (value) {
  "recording" -> UploadStatus.RECORDING
  "draft" -> UploadStatus.DRAFT
  "upload_complete" -> UploadStatus.UPLOAD_COMPLETE
  "uploading" -> UploadStatus.UPLOADING
  "post_processing" -> UploadStatus.POST_PROCESSING
  "processing_blocked" -> UploadStatus.PROCESSING_BLOCKED
  "completed" -> UploadStatus.COMPLETED
  "error" -> UploadStatus.ERROR
  else -> UploadStatus.UNKNOWN
}

/**
 * Unlike parseUploadStatus, null stays null here, so a caller can tell a missing type from an
 * unrecognised one, which becomes UNKNOWN.
 */
fun parseRecordingType(value: String?): RecordingType? = when (value) {
  "audio_note" -> RecordingType.AUDIO_NOTE
  "audio_meeting" -> RecordingType.AUDIO_MEETING
  "video_meeting" -> RecordingType.VIDEO_MEETING
  null -> null
  else -> RecordingType.UNKNOWN
}

fun log2Exact(value: Int): Int {
  val mode = RoundingMode.UNNECESSARY
  if (value > 0) {
    when (mode) {
      // (value - 1 and value) == 0 holds only when a single bit is set: 8 and 7 give 0, while 12
      // and 11 give 8.
      RoundingMode.UNNECESSARY -> yb.l_2.O(value > 0 && (value - 1 and value) == 0)
      RoundingMode.DOWN, RoundingMode.FLOOR -> {}
      RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(value - 1)
      RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
        val leadingZeros = Integer.numberOfLeadingZeros(value)
        // -1257966797 is 0xB504F333, the bit pattern of sqrt(2) scaled to 32 bits
        return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - value) ushr 31)
      }
      else -> throw AssertionError()
    }
    // This is the floor of log2: for 8, numberOfLeadingZeros is 28, so 31 - 28 = 3; for 12 it is
    // also 3.
    return 31 - Integer.numberOfLeadingZeros(value)
  }
  // Zero and negative values end here, with the value in the message; if d7.m_2.j returns, the
  // result is 0.
  d7.m_2.j("x ($value) must be > 0")
  return 0
}

/**
 * A null id yields an empty string rather than null, so a null result means only that no folder in
 * tree.folders has that id; when ids repeat, the first match wins.
 */
fun findFolderPath(tree: FolderTree, folderId: Long?): String? {
  if (folderId == null) {
    return ""
  }
  return tree.folders.firstOrNull { it.id == folderId }?.path
}

/**
 * The result starts as reader.i(bits1); if that equals escape1 (all ones in bits1),
 * reader.i(bits2) is added, and if that second read equals escape2, reader.i(bits3) is added as
 * well. Before each read, the function returns -1 if reader.b() is below the width about to be
 * passed.
 */
fun readEscapedValue(reader: f_2, bits1: Int, bits2: Int, bits3: Int): Int {
  // A width above 31 would overflow the shifts below, so the largest of the three widths must be
  // at most 31.
  q5.a_2.c(maxOf(maxOf(bits1, bits2), bits3) <= 31)
  val escape1 = (1 shl bits1) - 1
  val escape2 = (1 shl bits2) - 1
  // The sum is discarded; the call only throws ArithmeticException if escape1 + escape2 + 2^bits3
  // exceeds Int. With 5, 8 and 16 the sum is 31 + 255 + 65536 = 65822, which fits.
  checkedAdd(checkedAdd(escape1, escape2), 1 shl bits3)
  if (reader.b() < bits1) {
    return -1
  }
  var value = reader.i(bits1)
  if (value == escape1) {
    if (reader.b() < bits2) {
      return -1
    }
    val extra = reader.i(bits2)
    value += extra
    // Only a second escape leads to the third read; a first escape alone gives escape1 + extra,
    // e.g. 31 + 4 = 35.
    if (extra == escape2) {
      if (reader.b() < bits3) {
        return -1
      }
      // With both escapes the total is escape1 + escape2 + the third read, e.g. 31 + 255 + 1000 =
      // 1286.
      return reader.i(bits3) + value
    }
  }
  return value
}

/**
 * Each outer pass waits out a pause, builds a fresh producer, opens and starts it, writes frames
 * to sink until a pause or cancellation, and then closes it. Failures in open or start map to
 * ProducerUnavailable or ProducerRejected, and a negative read maps to CaptureFailure; each of
 * these publishes a StoppedEvent. On every exit path, including cancellation and the early
 * returns, the finally block hands the sample count and stop reason to FinishRecording.
 */
suspend fun runRecordLoop(
  producerFactory: () -> AudioProducer,
  bufferSizeBytes: Int,
  sink: SampleSink,
  file: File,
  store: RecordingStore,
  session: RecordSession,
  clock: Clock,
  recordingKey: String,
  recordingId: Long,
  recordingTitle: String,
  catalog: RecordingCatalog,
  sampleRate: Int,
  paused: MutableStateFlow<Boolean>,
  stopped: AtomicBoolean,
  onFinish: () -> Unit,
  onComplete: () -> Unit,
) {
  // The buffer is sized in shorts of two bytes each, so 4096 bytes give 2048 samples.
  val buffer = ShortArray(bufferSizeBytes / 2)
  // This buffer is allocated on the first muted read and then kept, so muting does not allocate on
  // every read.
  var mutedBuffer: ShortArray? = null
  // Stays null after cancellation or a normal end; only the failure paths below set it, before
  // they publish.
  var stopReason: StopReason? = null
  // Accumulates read results across all pause cycles and is passed on to FinishRecording in the
  // finally block.
  var totalSamples = 0L
  // The level meter is updated ten times per second of audio.
  val levelInterval = sampleRate / 10
  var samplesSinceLevel = 0
  var peak = 0
  try {
    while (currentCoroutineContext().isActive) {
      // This check comes before a producer is built, so no producer is open while paused.
      if (paused.value) {
        session.publish(PausedEvent(recordingId, clock.millis()))
        // Suspends until paused emits a value that ResumePredicate accepts; cancellation during
        // the wait is checked right after.
        paused.first(ResumePredicate() as suspend (Boolean) -> Boolean)
        // After a cancelled wait no new producer must be opened, so the loop leaves here and the
        // finally block still runs.
        if (!currentCoroutineContext().isActive) {
          break
        }
      }
      // A new producer is built for each cycle, because the previous one is closed at the end of
      // every pass.
      val producer = producerFactory()
      try {
        // Each failure branch closes the producer inside runCatching, so a close error cannot
        // replace the stop reason, and then returns. IllegalStateException means
        // ProducerUnavailable and IllegalArgumentException means ProducerRejected.
        producer.open()
      } catch (e: IllegalStateException) {
        val reason = ProducerUnavailable
        stopReason = reason
        session.publish(StoppedEvent(reason))
        runCatching { producer.close() }
        return
      } catch (e: IllegalArgumentException) {
        val reason = ProducerRejected
        stopReason = reason
        session.publish(StoppedEvent(reason))
        runCatching { producer.close() }
        return
      }
      try {
        // Only IllegalStateException is mapped here; any other exception propagates once the
        // finally block has run.
        producer.start()
      } catch (e: IllegalStateException) {
        val reason = ProducerUnavailable
        stopReason = reason
        session.publish(StoppedEvent(reason))
        runCatching { producer.close() }
        return
      }
      // Published only after both open and start succeed, so once for each resume.
      session.publish(StartedEvent(recordingId))
      // frameSize is the stride between frames in buffer, and channelCount is how many entries of
      // each frame the meter inspects.
      val frameSize = producer.channelCount()
      val channelCount = producer.outputChannels()
      try {
        // Exits on a pause as well as on cancellation; after a pause, the producer is closed below
        // and the outer loop waits.
        while (currentCoroutineContext().isActive && !paused.value) {
          val read = producer.read(buffer)
          // Thrown to leave both loops; the outer catch turns its message into a CaptureFailure.
          if (read < 0) {
            throw ProducerReadException("producer read returned $read")
          }
          if (read == 0) {
            // Gives other coroutines a turn instead of spinning on empty reads.
            yield()
            continue
          }
          // While muted, silence is written instead of the captured samples.
          val samples = if (session.muted.value) {
            mutedBuffer ?: ShortArray(buffer.size).also { mutedBuffer = it }
          } else {
            buffer
          }
          // The sink gets silence while muted, but onSamples and the level meter below still use
          // the captured buffer.
          sink.writeFrames(samples, read)
          totalSamples += read.toLong()
          session.onSamples(buffer, read, frameSize, sampleRate)
          // peak becomes the largest absolute value over the first channelCount entries of each
          // frame, with frames frameSize entries apart.
          for (frame in 0 until read) {
            val frameStart = frame * frameSize
            for (channel in 0 until channelCount) {
              // The sample is converted to Int before negation, so -32768 becomes 32768 instead of
              // overflowing a Short.
              var sample = buffer[frameStart + channel].toInt()
              if (sample < 0) {
                sample = -sample
              }
              if (sample > peak) {
                peak = sample
              }
            }
          }
          samplesSinceLevel += read
          // At 48000 Hz the interval is 4800, so a level is emitted after every 4800 or more
          // counted samples.
          if (samplesSinceLevel >= levelInterval) {
            val level = if (peak <= 0) {
              0f
            } else {
              // Clamping the ratio to [1e-6, 1] limits the result to -120..0 dB, and -42..0 dB is
              // then mapped to 0..1 and curved by the power 1.3. Full scale 32767 gives 1.0; a
              // peak near 3277 (-20 dB) gives 22/42 ≈ 0.52, which becomes about 0.43; peaks below
              // about 260 give 0.
              val decibels = log10((peak / 32767.0f).coerceIn(1e-06f, 1.0f)) * 20.0f
              ((decibels + 42.0f) / 42.0f).coerceIn(0.0f, 1.0f).pow(1.3f)
            }
            // Only the newest 48 levels are kept.
            session.levels.update { (it + level.coerceIn(0.0f, 1.0f)).takeLast(48) }
            peak = 0
            samplesSinceLevel = 0
          }
        }
      } catch (e: Throwable) {
        // Closes the producer on any failure, cancellation included, logs any close error, and
        // rethrows the original exception.
        runCatching { producer.close() }.exceptionOrNull()?.let {
          Log.w("RecordLoop", "producer.stop failed: " + it.message)
        }
        throw e
      }
      // Reached on a normal exit from the inner loop, after a pause or cancellation; the outer
      // loop then checks both again.
      runCatching { producer.close() }.exceptionOrNull()?.let {
        Log.w("RecordLoop", "producer.stop failed: " + it.message)
      }
    }
  } catch (e: ProducerReadException) {
    // A null message becomes "unknown".
    val reason = CaptureFailure(e.message ?: "unknown")
    stopReason = reason
    session.publish(StoppedEvent(reason))
  } finally {
    // NonCancellable lets the suspending finish work run even when the loop ended through
    // cancellation.
    withContext(
      NonCancellable) {
      // totalSamples and stopReason are passed in Ref holders that carry their final values.
      FinishRecording(
        stopped, session, recordingId, onComplete, kotlin.jvm.internal.Ref.LongRef().also { it.element = totalSamples }, sampleRate, file, recordingKey,
        clock, store, recordingTitle, catalog, onFinish, kotlin.jvm.internal.Ref.ObjectRef<StopReason?>().also { it.element = stopReason }, sink,
      ).run()
    }
  }
}

/**
 * Resolves a stateful tint to one fixed color for the combined states of layout and button, then
 * applies it to a mutated drawable. With no drawable, a null tint or a stateless tint, nothing
 * changes.
 */
fun refreshIconTint(layout: TextInputLayout, button: CheckableImageButton, tint: ColorStateList?) {
  val drawable = button.drawable
  if (button.drawable != null && tint != null && tint.isStateful) {
    val layoutState = layout.drawableState
    val buttonState = button.drawableState
    val length = layoutState.size
    // The layout's states come first and the button's are appended, so [focused] plus [pressed]
    // gives [focused, pressed].
    val state = layoutState.copyOf(layoutState.size + buttonState.size)
    System.arraycopy(buttonState, 0, state, length, buttonState.size)
    val color = tint.getColorForState(state, tint.defaultColor)
    // mutate keeps the new tint from reaching other users of the same drawable state.
    val mutated = drawable.mutate()
    mutated.setTintList(ColorStateList.valueOf(color))
    button.setImageDrawable(mutated)
  }
}

/**
 * Nulls the indexes from fromIndex up to but not including toIndex; when fromIndex >= toIndex,
 * nothing happens.
 */
fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
  var index = fromIndex
  while (index < toIndex) {
    array[index] = null
    index++
  }
}

/**
 * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2; values beyond Int range saturate
 * at Int.MAX_VALUE or Int.MIN_VALUE.
 */
fun roundToIntChecked(value: Float): Int {
  if (!value.isNaN()) {
    return Math.round(value)
  }
  // NaN goes to d7.m_2.j with this message; if that returns, the result is 0.
  d7.m_2.j("Cannot round NaN value.")
  return 0
}

/**
 * Each edge is rounded on its own, so the width of the result can differ by one from the rounded
 * width.
 */
fun toIntRect(rect: androidx.compose.ui.geometry.Rect): k_2 {
  return k_2(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))
}

/**
 * Follows the same rules as roundToIntChecked, with Long bounds.
 */
fun roundToLongChecked(value: Double): Long {
  if (!value.isNaN()) {
    return Math.round(value)
  }
  d7.m_2.j("Cannot round NaN value.")
  return 0L
}

/**
 * Derives the button's interaction flags from its existing click listeners and from the long-click
 * listener passed in; the listener itself is not attached here.
 */
fun updateIconClickable(button: CheckableImageButton, listener: View.OnLongClickListener?) {
  val hasOnClickListeners = button.hasOnClickListeners()
  val hasLongClickListener = listener != null
  // Focusability and accessibility follow either kind of listener, while clickable and pressable
  // follow only click listeners and long-clickable follows only the passed listener.
  val clickable = hasOnClickListeners || hasLongClickListener
  button.isFocusable = clickable
  button.isClickable = hasOnClickListeners
  button.setPressable(hasOnClickListeners)
  button.isLongClickable = hasLongClickListener
  button.importantForAccessibility = if (!clickable) {
    View.IMPORTANT_FOR_ACCESSIBILITY_NO
  } else {
    View.IMPORTANT_FOR_ACCESSIBILITY_YES
  }
}

/**
 * Both reader.h() flags are taken before either conditional call, so the order of calls on reader
 * is fixed.
 */
fun skipChannelFlags(reader: f_2) {
  reader.t(3)
  reader.t(8)
  val hasFirst = reader.h()
  val hasSecond = reader.h()
  if (hasFirst) {
    reader.t(5)
  }
  if (hasSecond) {
    reader.t(6)
  }
}

/**
 * The first reader.i(2) selects layout 0, 1 or 2; for 0 and 1 a single fixed call finishes the
 * work, and for any other value nothing more happens after the speaker count.
 */
fun skipSpeakerLayout(reader: f_2) {
  val layoutType = reader.i(2)
  var angleBits = 6
  if (layoutType == 0) {
    reader.t(6)
    return
  }
  var elevationBits = 5
  // One is added, so a count of 0 means one speaker; a -1 from readEscapedValue gives 0.
  val speakerCount = readEscapedValue(reader, 5, 8, 16) + 1
  if (layoutType == 1) {
    // Seven per speaker, so 3 speakers give reader.t(21).
    reader.t(speakerCount * 7)
    return
  }
  if (layoutType == 2) {
    val fineResolution = reader.h()
    // Fine mode reads angles in steps of 1 with 8 angle bits and 7 elevation bits; coarse mode
    // uses steps of 5 with 6 and 5 bits, so a coarse angle read of 36 gives 180.
    val scale = if (fineResolution) 1 else 5
    if (fineResolution) {
      elevationBits = 7
    }
    if (fineResolution) {
      angleBits = 8
    }
    var index = 0
    while (index < speakerCount) {
      var angle: Int
      // When this flag is true the angle counts as 0, so the extra check below is skipped.
      if (reader.h()) {
        reader.t(7)
        angle = 0
      } else {
        if (reader.i(2) == 3 && reader.i(elevationBits) * scale != 0) {
          reader.s()
        }
        angle = reader.i(angleBits) * scale
        if (angle != 0 && angle != 180) {
          reader.s()
        }
        reader.s()
      }
      // A speaker whose angle is neither 0 nor 180 and whose flag is true advances index by two
      // instead of one.
      if (angle != 0 && angle != 180 && reader.h()) {
        index++
      }
      index++
    }
  }
}

/**
 * Returns the same instance when no A–Z character is found; otherwise it copies the string once,
 * at the first upper-case letter, and lowers the rest from there.
 */
fun toLowerAscii(value: String): String {
  val length = value.length
  var index = 0
  while (index < length) {
    val current = value[index]
    if (current >= 'A' && current <= 'Z') {
      val chars = value.toCharArray()
      while (index < length) {
        val c = chars[index]
        if (c >= 'A' && c <= 'Z') {
          // Flipping bit 0x20 turns 'A' (0x41) into 'a' (0x61); characters outside A–Z, including
          // non-ASCII letters, stay unchanged.
          chars[index] = (c.code xor 0x20).toChar()
        }
        index++
      }
      return String(chars)
    }
    index++
  }
  return value
}

/**
 * Mirrors toLowerAscii for the range a–z.
 */
fun toUpperAscii(value: String): String {
  val length = value.length
  var index = 0
  while (index < length) {
    val current = value[index]
    if (current >= 'a' && current <= 'z') {
      val chars = value.toCharArray()
      while (index < length) {
        val c = chars[index]
        if (c >= 'a' && c <= 'z') {
          chars[index] = (c.code xor 0x20).toChar()
        }
        index++
      }
      return String(chars)
    }
    index++
  }
  return value
}

/**
 * o5.b_2.A builds the message only when the condition fails.
 */
fun checkCondition(message: String, condition: Boolean, arg: Any?) {
  if (!condition) {
    throw IllegalArgumentException(o5.b_2.A(message, arg))
  }
}

/**
 * Each Long packs two Ints in its high and low 32 bits; offset gives left and top, and size gives
 * width and height. Offset (10 shl 32) or 20 with size (100 shl 32) or 50 gives 10, 20, 110, 70.
 */
fun intRectOf(offset: Long, size: Long): k_2 {
  val left = (offset shr 32).toInt()
  // Masking and then calling toInt keeps the sign of the low half, so 0xFFFFFFFF reads as -1.
  val top = (offset and 0xffffffffL).toInt()
  return k_2(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
}

/**
 * Lays out a row at least 56dp tall, with the title and optional subtitle on the left and an
 * optional value and chevron on the right.
 */
@Composable
fun SettingsRow(
  title: String,
  modifier: Modifier,
  subtitle: String?,
  value: String? = null,
  color: Color = LocalContentColor.current,
  onClick: (() -> Unit)?,
  showChevron: Boolean,
  enabled: Boolean = true,
) {
  val sizedModifier = modifier.fillMaxWidth(1.0f).heightIn(min = 56.dp)
  // clickable comes before padding, so the touch area includes the padding; a disabled row gets no
  // click handler at all and is drawn at half alpha.
  Row(
    modifier = (if (onClick != null && enabled) sizedModifier.clickable(onClick = onClick) else sizedModifier)
      .alpha(if (enabled) 1.0f else 0.5f)
      .padding(horizontal = 20.dp, vertical = 12.dp),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1) gives the text column all space left over by the trailing part.
    Column(modifier = Modifier.weight(1.0f)) {
      Text(
        text = title,
        color = color,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 18.0f.sp,
      )
      if (subtitle != null) {
        // Its line height of 15.6sp is 1.3 times the 12sp font size.
        Text(
          text = subtitle,
          modifier = Modifier.padding(top = 3.dp),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          fontSize = 12.sp,
          lineHeight = 15.599999f.sp,
        )
      }
    }
    // The trailing row is left out when neither a value nor a chevron is shown.
    if (value != null || showChevron) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        if (value != null) {
          Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            lineHeight = 14.sp,
          )
        }
        if (showChevron) {
          Text(
            text = "\u203a",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            lineHeight = 14.sp,
          )
        }
      }
    }
  }
}

/**
 * The when is exhaustive over FolderTarget, and only NoFolderTarget has no id.
 */
fun folderIdOf(target: FolderTarget): Long? = when (target) {
  NoFolderTarget -> null
  is SelectedFolder -> target.folderId
  is CurrentFolder -> target.folderId
  is ParentFolder -> target.folderId
  is DestinationFolder -> target.folderId
}

/**
 * Formats length elements starting at offset as "[a, b]"; an element that is the collection itself
 * prints as "(this Collection)", so formatting cannot recurse into itself.
 */
fun rangeToString(array: Array<Any?>, offset: Int, length: Int, collection: kotlin.collections.AbstractMutableList<*>): String {
  // The capacity is only an estimate, and StringBuilder grows as needed.
  val builder = StringBuilder(length * 3 + 2)
  builder.append("[")
  for (index in 0 until length) {
    if (index > 0) {
      builder.append(", ")
    }
    val element = array[offset + index]
    if (element === collection) {
      builder.append("(this Collection)")
    } else {
      builder.append(element)
    }
  }
  return builder.append("]").toString()
}

/**
 * fullText joins segment texts with single spaces. Start and end are seconds converted to rounded
 * milliseconds, so 1.25 becomes 1250, and a null end stays null.
 */
fun RecordingTranscriptionData.toTranscript(): Transcript {
  return Transcript(
    fullText = transcription.segments.joinToString(" ") { it.text },
    speakers = (transcription.speakers ?: emptyList()).map {
      // A missing speaker list becomes empty, and a missing name falls back to the speaker id.
      TranscriptSpeaker(
        id = it.id,
        name = it.name ?: it.id,
      )
    },
    segments = transcription.segments.map { segment ->
      TranscriptSegment(
        startMs = (segment.start * 1000).roundToLong(),
        endMs = segment.end?.let { (it * 1000).roundToLong() },
        text = segment.text,
        speakerId = segment.speaker,
        channel = segment.channel,
      )
    },
  )
}

/**
 * Unlike refreshIconTint, this mutates the drawable whenever one exists and applies a stateless or
 * null tint as given; mode is applied only when it is non-null.
 */
fun applyIconTint(
  layout: TextInputLayout,
  button: CheckableImageButton,
  tint: ColorStateList?,
  mode: PorterDuff.Mode?,
) {
  var drawable = button.drawable
  if (drawable != null) {
    drawable = drawable.mutate()
    if (tint != null && tint.isStateful) {
      val layoutState = layout.drawableState
      val buttonState = button.drawableState
      val length = layoutState.size
      val state = layoutState.copyOf(layoutState.size + buttonState.size)
      System.arraycopy(buttonState, 0, state, length, buttonState.size)
      // A stateful tint is resolved to one color for the combined layout and button states, as in
      // refreshIconTint.
      drawable.setTintList(ColorStateList.valueOf(tint.getColorForState(state, tint.defaultColor)))
    } else {
      drawable.setTintList(tint)
    }
    if (mode != null) {
      drawable.setTintMode(mode)
    }
  }
  // The drawable is set again only when mutate returned a different instance.
  if (button.drawable !== drawable) {
    button.setImageDrawable(drawable)
  }
}

/**
 * Adds in Long and checks that narrowing loses nothing: Int.MAX_VALUE + 1 gives 2147483648, which
 * narrows to -2147483648, so the call throws.
 */
fun checkedAdd(first: Int, second: Int): Int {
  val sum = first.toLong() + second
  val result = sum.toInt()
  if (sum != result.toLong()) {
    throw ArithmeticException("overflow: checkedAdd($first, $second)")
  }
  return result
}

/**
 * 4 and every value outside 0–6 give CENTER.
 */
fun scaleTypeOf(value: Int): ImageView.ScaleType = when (value) {
  0 -> ImageView.ScaleType.FIT_XY
  1 -> ImageView.ScaleType.FIT_START
  2 -> ImageView.ScaleType.FIT_CENTER
  3 -> ImageView.ScaleType.FIT_END
  5 -> ImageView.ScaleType.CENTER_CROP
  6 -> ImageView.ScaleType.CENTER_INSIDE
  else -> ImageView.ScaleType.CENTER
}

@Throws(IOException::class)
fun copyStream(input: FileInputStream, output: OutputStream) {
  val buffer = ByteArray(8192)
  var read = input.read(buffer)
  while (read >= 0) {
    output.write(buffer, 0, read)
    read = input.read(buffer)
  }
}

/**
 * Divides with rounding toward positive infinity; a zero divisor throws.
 */
fun divideCeiling(dividend: Int, divisor: Int): Int {
  val mode = RoundingMode.CEILING
  if (divisor == 0) {
    throw ArithmeticException("/ by zero")
  }
  // Kotlin division truncates toward zero, so a correction is needed only when a remainder is
  // left.
  var quotient = dividend / divisor
  val remainder = dividend - divisor * quotient
  if (remainder != 0) {
    // signum is -1 when the signs differ and 1 otherwise, which is the sign of the true quotient.
    val signum = (dividend xor divisor) shr 31 or 1
    val increment = when (mode) {
      RoundingMode.UNNECESSARY -> {
        yb.l_2.O(remainder == 0)
        false
      }
      RoundingMode.DOWN -> false
      RoundingMode.FLOOR -> signum < 0
      RoundingMode.UP -> true
      // CEILING raises only positive quotients: 7/2 gives 3 with remainder 1 and signum 1, so 4;
      // -7/2 gives -3 with remainder -1 and signum -1, so it stays -3.
      RoundingMode.CEILING -> signum > 0
      RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
        val absRemainder = abs(remainder)
        val comparison = absRemainder - (abs(divisor) - absRemainder)
        if (comparison == 0) false else comparison > 0
      }
      else -> throw AssertionError()
    }
    if (increment) {
      quotient += signum
    }
  }
  return quotient
}

/**
 * The same instance is equal at once, and strings of different lengths are not equal; two
 * characters that differ still match only if they are the same ASCII letter in another case.
 */
fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
  val length = first.length
  if (first !== second) {
    if (length == second.length) {
      for (index in 0 until length) {
        val c1 = first[index]
        val c2 = second[index]
        if (c1 != c2) {
          // OR with 0x20 lowers A–Z, and subtracting 97 maps a–z to 0..25; any other character
          // lands at 26 or above, with negative results wrapping to large Char values. 'A' and 'a'
          // both give 0, while '[' gives 26 and fails.
          val alphaIndex = ((c1.code or 0x20) - 97).toChar()
          if (alphaIndex >= '\u001a' || alphaIndex != ((c2.code or 0x20) - 97).toChar()) {
            return false
          }
        }
      }
      return true
    }
    return false
  }
  return true
}

/**
 * Walks the tree depth-first and inserts each node before its children, so the map iterates in
 * pre-order; each entry records parentId and the ids of its direct children.
 */
fun collectFolders(target: LinkedHashMap<Long, FolderItem>, node: FolderTreeNode, parentId: Long?) {
  val children = node.children ?: emptyList()
  val id = node.folderId
  // A repeated folderId replaces the earlier value but keeps its first position in the
  // LinkedHashMap.
  target[id] = FolderItem(
    node.folderId,
    node.path,
    node.name,
    node.level.toInt(),
    parentId,
    children.map { it.folderId },
    false,
  )
  for (child in children) {
    collectFolders(target, child, id)
  }
}

/**
 * "a/b/c" yields crumbs for "a", "a/b" and "a/b/c" in that order; a prefix with no matching folder
 * is skipped, and an empty path gives no crumbs.
 */
fun buildBreadcrumbs(tree: FolderTree, path: String): List<FolderCrumb> {
  if (path == "") {
    return emptyList()
  }
  val parts = path.split('/')
  val crumbs = ArrayList<FolderCrumb>()
  for (index in parts.indices) {
    val prefix = parts.subList(0, index + 1).joinToString("/")
    // The search is linear for each prefix, so the cost is parts times folders.
    val entry = tree.folders.firstOrNull { it.path == prefix }
    val crumb = if (entry != null) FolderCrumb(entry.name, entry.id) else null
    if (crumb != null) {
      crumbs.add(crumb)
    }
  }
  return crumbs
}

/**
 * An empty path gives null; otherwise the result is the first folder whose path matches exactly.
 */
fun findFolderIdByPath(tree: FolderTree, path: String): Long? {
  if (path != "") {
    return tree.folders.firstOrNull { it.path == path }?.id
  }
  return null
}

/**
 * For an ellipsized left-to-right line that starts left of zero, returns how far to shift it
 * right: the line's overflow plus the space left after the visible text and ellipsis, halved for
 * centered text. With width 100, lineLeft -20, the ellipsis at 70 and a glyph 10 wide, textWidth
 * is 80 and the result is 40, or 30 when centered.
 */
fun leftEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
  val lineLeft = layout.getLineLeft(line)
  if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
    val lineStart = layout.getLineStart(line)
    // Measured from lineLeft, so ellipsisX is the width of the text before the ellipsis.
    val ellipsisX = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
    val textWidth = paint.measureText("\u2026") + ellipsisX
    val shift: Float
    val freeSpace: Float
    when (layout.getParagraphAlignment(line)) {
      Layout.Alignment.ALIGN_CENTER -> {
        shift = abs(lineLeft)
        freeSpace = (layout.width - textWidth) / 2.0f
      }
      else -> {
        shift = abs(lineLeft)
        freeSpace = layout.width - textWidth
      }
    }
    return freeSpace + shift
  }
  // Every other line needs no shift.
  return 0.0f
}

/**
 * The right-to-left counterpart: for an ellipsized RTL line that runs past the layout width, it
 * returns a negative shift. With width 100, lineRight 120, the ellipsis starting at 50 and a glyph
 * 10 wide, textWidth is 80, overflow is -20 and the result is -40, or -30 when centered.
 */
fun rightEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
  if (layout.getEllipsisCount(line) > 0) {
    val paragraphDirection = layout.getParagraphDirection(line)
    if (paragraphDirection == -1 && layout.width < layout.getLineRight(line)) {
      val lineStart = layout.getLineStart(line)
      val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
      val ellipsisWidth = layout.getLineRight(line) - primaryHorizontal
      val textWidth = paint.measureText("\u2026") + ellipsisWidth
      val overflow: Float
      val freeSpace: Float
      when (layout.getParagraphAlignment(line)) {
        Layout.Alignment.ALIGN_CENTER -> {
          overflow = layout.width - layout.getLineRight(line)
          freeSpace = (layout.width - textWidth) / 2.0f
        }
        else -> {
          overflow = layout.width - layout.getLineRight(line)
          freeSpace = layout.width - textWidth
        }
      }
      return overflow - freeSpace
    }
  }
  return 0.0f
}

/**
 * A stored Int.MIN_VALUE reads back as MIN_VALUE under both defaults, so the second read does not
 * return MAX_VALUE and the value is accepted. A missing key goes to yb.d_2.w, and if that returns,
 * MIN_VALUE is returned.
 */
fun requireInt(key: String, bundle: Bundle): Int {
  val value = bundle.getInt(key, Int.MIN_VALUE)
  // A value equal to both fallbacks means the key is missing.
  if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
    yb.d_2.w(key)
  }
  return value
}

/**
 * A missing or null nested bundle sends the key to yb.d_2.w.
 */
fun requireBundle(key: String, bundle: Bundle): Bundle {
  val nested = bundle.getBundle(key)
  if (nested == null) {
    yb.d_2.w(key)
  }
  return nested
}

// Appended (app/sync/RecordingListLambda and app/tasks/TaskBlock, the local library's recordings as list items).

/** The folders along [folderPath], outermost first, by name. */
fun resolvePathFolders(index: app.filesync.store.LibraryIndex, folderPath: String): List<String> =
    folderPath.split('/').filter { it.isNotEmpty() }
