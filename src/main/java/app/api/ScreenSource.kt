// The app's Retrofit service ChatSession keeps as its `database` (app/di: media.ScreenSource); no built caller
// calls a member of it yet.
package app.api

interface ScreenSource
