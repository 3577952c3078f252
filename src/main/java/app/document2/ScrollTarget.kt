// Written from its one caller (androidx/lifecycle/k_2 kind 19, the transcript's follow-scroll): the row to scroll to
// (null when there is none) and whether that request was already used.
package app.document2

data class ScrollTarget(val index: Int?, val consumed: Boolean)
