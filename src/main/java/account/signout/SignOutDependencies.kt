// Written from its caller (SignOutOrchestrator's constructor): the holder of what a sign-out stops and clears is
// SyncController (app/di case 54 builds it from the objects the orchestrator's log lines name, in the same order).
package account.signout

internal typealias SignOutDependencies = SyncController
