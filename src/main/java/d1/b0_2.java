// Hand-on for R8's name of androidx.compose.runtime.DisposableEffectResult: the app's dispose callbacks implement the
// real interface through it (Java callers need a class here, so it is not a typealias).
package d1;

import androidx.compose.runtime.DisposableEffectResult;

public interface b0_2 extends DisposableEffectResult {
}
