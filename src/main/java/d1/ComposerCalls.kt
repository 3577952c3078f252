// Hand-on: R8's names of androidx.compose.runtime.Composer's members (and ScopeUpdateScope.updateScope) as the
// decompiled Kotlin composables call them on `composer: k0_2` (see ../shared/names: d1.k0_2). Each hands on to the
// real member in one line. Kotlin files reach them with `import d1.*`.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package d1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/** startRestartGroup(key). */
fun Composer.b0(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup(). */
fun Composer.s(): ScopeUpdateScope? = endRestartGroup()

/** startReplaceGroup(key). */
fun Composer.a0(key: Int) = startReplaceGroup(key)

/** end(isNode): q(true) ends a node, q(false) a replace group. */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** skipToGroupEnd(). */
fun Composer.U() = skipToGroupEnd()

/** shouldExecute(parametersChanged, flags): R8 swapped the two arguments. */
fun Composer.R(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** rememberedValue(). */
fun Composer.M(): Any? = rememberedValue()

/** updateRememberedValue(value). */
fun Composer.j0(value: Any?) = updateRememberedValue(value)

/** changed(value). */
fun Composer.h(value: Any?): Boolean = changed(value)

/** changedInstance(value). */
fun Composer.f(value: Any?): Boolean = changedInstance(value)

/** changed(value: Boolean). */
fun Composer.g(value: Boolean): Boolean = changed(value)

/** changed(value: Int). */
fun Composer.d(value: Int): Boolean = changed(value)

/** consume(local). */
fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)

/** currentCompositionLocalMap. */
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

/** createNode(factory). */
@Suppress("UNCHECKED_CAST")
fun Composer.k(factory: Function0<*>) = createNode(factory as () -> Any?)

/** useNode(). */
fun Composer.m0() = useNode()

/** startReusableNode(). */
fun Composer.d0() = startReusableNode()

/** inserting. */
val Composer.S: Boolean get() = inserting

/** compositeKeyHashCode. */
val Composer.T: Long get() = compositeKeyHashCode

/** updateScope(block): R8 wrote the recompose block as a field assignment `scope.d = block`. */
@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.d: Function2<*, *, *>
    get() = throw UnsupportedOperationException("write-only")
    set(block) = updateScope(block as (Composer, Int) -> Unit)

/** State.value as Java-style callers read it. */
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value
