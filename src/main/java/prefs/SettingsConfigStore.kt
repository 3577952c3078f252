// Written from its callers (app/di: ProviderFactory case 16 builds DefaultSettingsConfigStore(prefsStore) under this
// type and hands it to UploadCoordinator, whose `networkAvailable: Flow<Boolean>` waits for true before its first pass;
// ServiceProvider hands the same binding to HomeViewModel as a StateFlow): whether the start-up recovery scan has
// finished (prefsStore, case 17, is the flow RecoveryScanner sets when its scan is done).
package prefs

import kotlinx.coroutines.flow.StateFlow

interface SettingsConfigStore : StateFlow<Boolean>
