package testsupport

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** Every compose root on screen: the activity's and those of open sheets (their own windows). */
fun composeRoots(): List<RootForTest> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    val views = (field.get(global) as List<View>).toList()
    return views.flatMap { findRoots(it) }
}

private fun findRoots(view: View): List<RootForTest> {
    if (view is RootForTest) return listOf(view)
    if (view is ViewGroup) return (0 until view.childCount).flatMap { findRoots(view.getChildAt(it)) }
    return emptyList()
}

/** The unmerged semantics nodes of every root on screen. */
fun screenNodes(): List<SemanticsNode> = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

fun nodeWithTag(tag: String): SemanticsNode? =
    screenNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

fun textOf(node: SemanticsNode): String =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }

/** The non-empty texts on screen. */
fun screenTexts(): List<String> = screenNodes().map { textOf(it) }.filter { it.isNotEmpty() }

/** The merged semantics nodes of every root on screen: a button's text sits on its clickable node. */
fun mergedScreenNodes(): List<SemanticsNode> = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
