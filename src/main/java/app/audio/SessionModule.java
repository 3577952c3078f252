// Written from its caller (app/di/ProviderFactory case 114: a no-argument binding, scoped like case 113's
// MicSourceFactory). Nothing in the tree reads binding 114, so it has no members.
package app.audio;

public final class SessionModule {
}
