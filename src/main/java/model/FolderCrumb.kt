// model.FolderCrumb, missing from the tree: one step of a folder path's breadcrumbs.
package model

data class FolderCrumb(val name: String, val id: Long)
