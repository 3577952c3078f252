package collectors;

/**
 * The companion of ru.valvitro.recorder.core.network.auth.AuthSessionStore. It has no members.
 */
public final class Companion {
}
