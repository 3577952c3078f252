package recorder

/**
 * Written from its caller (HomeViewModel.onRecordClick): the one-shot event on HomeViewModel.eventFlow asking the
 * screen to request the record-audio permission (a record click without it).
 */
class RequestRecordPermission
