// The kind of load problem an error banner (qb.m_2.a) reports: R8's name wc.j for the app's app.slider.LoadState
// (ERROR, STALLED), which the callers pass under both names.
package wc

typealias j = app.slider.LoadState
