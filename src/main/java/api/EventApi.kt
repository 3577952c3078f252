// The app's Retrofit service for account events (AccountRepository.eventApi); no built caller calls a member of it yet.
package api

interface EventApi
