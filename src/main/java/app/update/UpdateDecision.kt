package app.update

/**
 * What an update check decided for the installed build: nothing to offer ([NoUpdate]), an offer
 * the user may take ([Recommended]) or an update the user must take ([RequiredUpdate]).
 * Recommended is a Java class, so the interface is not sealed.
 */
interface UpdateDecision

/** No update is offered. */
object NoUpdate : UpdateDecision {
    override fun toString(): String = "NoUpdate"
}
