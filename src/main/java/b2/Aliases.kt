// Hand-on: R8's names of Compose graphics types in package b2, as aliases of the real library types.
package b2

typealias m0_2 = androidx.compose.ui.graphics.Shape
typealias l_2 = androidx.compose.ui.graphics.ColorFilter
typealias x_2 = androidx.compose.ui.graphics.GraphicsContext
typealias k0_2 = androidx.compose.ui.graphics.ShaderBrush
typealias i_2 = androidx.compose.ui.graphics.Path
typealias a_2 = androidx.compose.ui.graphics.Canvas
typealias f_2 = androidx.compose.ui.graphics.ImageBitmap
typealias j0_2 = androidx.compose.ui.graphics.GraphicsLayerScope
typealias d0_2 = androidx.compose.ui.graphics.LinearGradient
typealias o0_2 = androidx.compose.ui.graphics.SolidColor
