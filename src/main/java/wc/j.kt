// Written from its callers (missing from the tree): the kind of load problem an error banner (qb.m_2.a) reports.
package wc

enum class j {
    /** Loading failed; nothing to show. */
    ERROR,

    /** Showing what was loaded before a refresh failed. */
    STALLED,
}
