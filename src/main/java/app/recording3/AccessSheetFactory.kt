package app.recording3

// Builds a BrowserSlice from its four values.
object AccessSheetFactory {
    /**
     * Arguments go to BrowserSlice unchanged, in the same order.
     */
    val selectContact: suspend (Boolean, String, String, String) -> BrowserSlice =
        { refreshing, foldersError, recordingsError, documentsError ->
            BrowserSlice(refreshing, foldersError, recordingsError, documentsError)
        }
}
