/*
 * Declares a single suspend-style call that animates from an old Float to a new one, taking a
 * callback and an AnimationContinuation.
 */
package app.animation2;

import functions.SuspendFunction;
import scroll.LoadPageContinuation;

public interface FloatAnimator {
    Object animateTo(LoadPageContinuation loadPageContinuation, Float oldValue, Float newValue, SuspendFunction suspendFunction, AnimationContinuation cont);
}
