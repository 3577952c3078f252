package app.time

import java.time.Instant

/** An ISO instant from the server, or null when it does not parse. */
fun parseInstantOrNull(text: String): Instant? = runCatching { Instant.parse(text) }.getOrNull()
