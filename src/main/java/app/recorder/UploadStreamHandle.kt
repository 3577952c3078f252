package app.recorder

/**
 * Holds send and recv together; equality and copy cover both.
 */
data class UploadStreamHandle(
	val send: bb.e_2,
	val recv: bb.i_2
)
