/*
 * Builds the header of a recording detail screen as one column, top to bottom: a breadcrumb of the
 * library title and folder segment names, then the recording title, then a meta row with start
 * date/time and duration, then an optional status row. Start times read as today, yesterday or an
 * absolute day-month date in the system zone, followed by a 24-hour time. Durations are reduced to
 * their largest units: hours and minutes, whole minutes, or seconds. MetaLine gives the meta
 * entries a shared text style, and PollingIndicator is the spinner-and-label shown beside the
 * status pill.
 */
package app.library.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.FolderPathSegment
import app.chat.ServerRecording
import app.chat.state.LibraryComponents
import format.DateKind
import format.DurationFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.valvitro.recorder.R

/**
 * Day and abbreviated month. The default locale is read once when the top-level properties
 * initialize, and a zone is attached at each use.
 */
private val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())

/**
 * 24-hour clock, also given the system zone where it is used.
 */
private val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())

@Composable
fun DetailContent(
    recording: ServerRecording,
    breadcrumbSegments: List<FolderPathSegment>,
    isPolling: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 6.dp)
            .testTag("detail-header"),
        horizontalAlignment = Alignment.Start,
    ) {
        // Reads like "<library title> / A / B" for segments A and B; with no segments only the
        // library title appears.
        Row(
            modifier = Modifier
                .padding(bottom = 2.dp)
                .testTag("detail-breadcrumb"),
        ) {
            Text(
                text = stringResource(R.string.library_title),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                lineHeight = 12.sp * 1.3f,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            for (segment in breadcrumbSegments) {
                // Separator drawn before each segment, at half the alpha of the segment text.
                Text(
                    text = " / ",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    fontSize = 12.sp,
                    lineHeight = 12.sp * 1.3f,
                )
                Text(
                    text = segment.segmentName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    lineHeight = 12.sp * 1.3f,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // A null or blank label, such as "  ", falls back to the resource text formatted with
        // recordingId; long titles are cut to two lines.
        Text(
            text = recording.label?.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.library_recording_fallback_label, recording.recordingId),
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp)
                .testTag("detail-title"),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 32.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // Both entries are optional, so this row is empty when startTime and durationMs are both
        // null.
        Row(
            modifier = Modifier.testTag("detail-meta"),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val metaTextColor = MaterialTheme.colorScheme.onSurfaceVariant

            recording.startTime?.let { startTime ->
                val zone = ZoneId.systemDefault()
                // Read on each composition, so the today/yesterday choice reflects the clock at
                // the time this block last ran.
                val now = Instant.now()

                val startDate = startTime.atZone(zone).toLocalDate()
                val today = now.atZone(zone).toLocalDate()
                val yesterday = today.minusDays(1)

                // Compares calendar dates in the system zone, not elapsed time. A start at 23:30
                // viewed at 00:10 the next day is YESTERDAY even though only 40 minutes have
                // passed.
                val dateKind = when {
                    startDate == today -> DateKind.TODAY
                    startDate == yesterday -> DateKind.YESTERDAY
                    else -> DateKind.ABSOLUTE
                }

                val timeText = timeFormat
                    .withZone(zone)
                    .format(startTime)

                val dateTimeText = when (dateKind) {
                    DateKind.TODAY -> stringResource(R.string.detail_meta_date_time, stringResource(R.string.library_date_today), timeText)
                    DateKind.YESTERDAY -> stringResource(R.string.detail_meta_date_time, stringResource(R.string.library_date_yesterday), timeText)
                    // Other days use the day-month form, e.g. "5 Mar" in an English locale, joined
                    // with the time through the detail_meta_date_time resource.
                    DateKind.ABSOLUTE -> stringResource(R.string.detail_meta_date_time, dateFormat.withZone(zone).format(startTime), timeText)
                }

                MetaLine(
                    text = dateTimeText,
                    color = metaTextColor,
                )
            }

            recording.durationMs?.let { durationMs ->
                val durationSeconds = (durationMs / 1000).coerceAtLeast(0L)
                // 3725 s splits into 1 hour and (3725 % 3600) / 60 = 2 minutes.
                val hours = durationSeconds / 3600
                val minutes = (durationSeconds % 3600) / 60
                // This is total seconds, not a remainder. It is only used when hours and minutes
                // are both 0, where the total is already under 60.
                val seconds = durationSeconds

                // Only the largest units are kept: 3725 s becomes HourMinute(1, 2) with its 5
                // seconds dropped, and 90 s becomes Minutes(1).
                val durationText = when {
                    hours > 0 -> DurationFormat.HourMinute(
                        hours = hours,
                        minutes = minutes,
                    )

                    minutes > 0 -> DurationFormat.Minutes(
                        minutes = minutes,
                    )

                    else -> DurationFormat.Seconds(
                        seconds = seconds,
                    )
                }

                MetaLine(
                    text = when (durationText) {
                        is DurationFormat.HourMinute -> stringResource(R.string.detail_meta_duration_hm, durationText.hours, durationText.minutes)
                        is DurationFormat.Minutes -> stringResource(R.string.detail_meta_duration_m, durationText.minutes)
                        is DurationFormat.Seconds -> stringResource(R.string.detail_meta_duration_s, durationText.seconds)
                    },
                    color = metaTextColor,
                )
            }
        }

        // The row appears when the status has a title resource or polling is on. The pill is
        // called in both cases, and the spinner is added only while polling.
        if (LibraryComponents.statusTitleRes(recording.status) != null || isPolling) {
            Row(
                modifier = Modifier.padding(top = 6.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LibraryComponents.recordingStatusPill(
                    status = recording.status,
                    processingStageText = recording.processingStageText,
                    lastError = recording.lastError,
                )

                if (isPolling) {
                    PollingIndicator()
                }
            }
        }
    }
}

/**
 * Shared style for the meta row entries: 13 sp text on an 18 sp line height.
 */
@Composable
fun MetaLine(
    text: String,
    color: Color,
) {
    Text(
        text = text,
        color = color,
        fontSize = 13.sp,
        lineHeight = 18.sp,
    )
}

/**
 * A 10 dp primary-colored spinner followed by a bold updating label, placed after the status pill
 * while the header polls.
 */
@Composable
fun PollingIndicator() {
    Row(
        modifier = Modifier.testTag("detail-polling-updating"),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(10.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 1.5.dp,
        )

        Text(
            text = stringResource(R.string.detail_polling_updating),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 11.sp,
        )
    }
}
