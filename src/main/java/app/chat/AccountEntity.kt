// The account as AccountRepository holds it: the REST AccountData (what AuthApi.fetchAccount returns).
package app.chat

typealias AccountEntity = ru.valvitro.recorder.core.network.rest.dto.AccountData
