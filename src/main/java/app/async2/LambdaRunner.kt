/*
 * Adapts a Kotlin function to Runnable; run invokes the target once, whatever kind is.
 */
package app.async2

internal class LambdaRunner(
	private val target: () -> Any?,
	private val kind: Int,
) : Runnable {

	override fun run() {
		when (kind) {
			0 -> target.invoke()
			1 -> target.invoke()
			2 -> target.invoke()
			else -> target.invoke()
		}
	}
}
