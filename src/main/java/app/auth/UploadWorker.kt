// Written from its callers (app/di provides it with no dependencies; RecorderViewModel keeps it as `source` and
// calls nothing on it): no member of it is used anywhere in the tree.
package app.auth

class UploadWorker
