// Hand-on: R8's names of Compose saveable-state types in package q1, as aliases of the real library types.
package q1

typealias c_2 = androidx.compose.runtime.saveable.SaverScope
typealias d_2 = androidx.compose.runtime.saveable.SaveableStateHolder
typealias f_2 = androidx.compose.runtime.saveable.SaveableStateRegistry
