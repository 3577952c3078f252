// Written from its one caller (app/mapping/ValueMapper kind 8: MutableStateFlow(CaptureIdle.INSTANCE), a capture state
// flow that starts idle): the idle capture state. No other file names it.
package capture

object CaptureIdle
