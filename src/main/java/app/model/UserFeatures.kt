// app.model, missing from the tree: the feature-toggle check app/sync's MappingContinuation (isFeatureFlagOn) calls on
// the signed-in user, written from its caller and the toggles UserAccountsLoader loads into each account.
package app.model

import app.chat.User

/** Whether [feature] is among the enabled toggles of the user's account [accountId] (false for an unknown account). */
fun User.hasFeature(accountId: Long?, feature: String): Boolean =
    accounts.firstOrNull { it.accountId == accountId }?.enabledFeatures?.contains(feature) == true
