/*
 * Identifies a summary template by id, with its name and description.
 */
package app.chat

data class SummaryTemplate(val id: String, val name: String, val description: String)
