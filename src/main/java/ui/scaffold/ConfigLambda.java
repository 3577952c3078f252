/*
 * Packs many small one-argument callbacks into one class: the kind fixed at construction selects a
 * branch in invoke, and that branch casts the argument to the type it expects. Branches build an
 * enter/exit transition spec, reject null, halve a float or a placeable's measured width, test a
 * character against '-', ':', 'T'/'t' or a digit, choose a phone or TV layout, canonicalize a file
 * path, or set flags on word options. Any throwable raised by a branch, checked IO exceptions
 * included, reaches the caller unchanged through sneakyThrow.
 */
package ui.scaffold;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.animation.Animations;

import app.base.Unit;

import app.coroutines.PhoneLayout;
import app.coroutines.TvLayout;

import app.document2.DetailMode;

import app.functions.SuspendFunction;

import app.measure.Placeable;

import app.options.WordOptions;

import app.paths.CanonicalPath;

import app.scope.ComposerScope;

import app.status.ConnectionState;

import app.ui2.ComposeUtils;
import app.ui2.TextColorProvider;

import ui.widgets.AnimationSpecs;
import ui.widgets.TransitionScope;
import ui.widgets.TransitionSpec;

import java.io.File;

public final class ConfigLambda implements SuspendFunction {
    // Selects which body invoke runs.
    public final int kind;

    public ConfigLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int kind = this.kind;
            // accepted starts true and matched starts false; each predicate branch flips only the
            // one it returns, so those branches differ in which answer they give by default.
            boolean accepted = true;
            boolean matched = false;
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                case 0: {
                    TransitionScope transitionScope = (TransitionScope) obj;
                    // Enter and exit each get their own tween, built with identical arguments.
                    return new TransitionSpec(AnimationSpecs.enter(Animations.tweenSpec(700, 6, null)), AnimationSpecs.exit(Animations.tweenSpec(700, 6, null)));
                }
                case 1: {
                    DetailMode detailMode = (DetailMode) obj;
                    // getClass only forces a NullPointerException on null; the value is otherwise
                    // unused.
                    detailMode.getClass();
                    return unit;
                }
                // Branches 2 to 10 do nothing beyond the cast and the null check, then return
                // Unit.
                case 2:
                    ((String) obj).getClass();
                    return unit;
                case 3:
                    ((String) obj).getClass();
                    return unit;
                case 4:
                    ((String) obj).getClass();
                    return unit;
                case 5:
                    ((String) obj).getClass();
                    return unit;
                case 6:
                    ((String) obj).getClass();
                    return unit;
                case 7:
                    ((Integer) obj).getClass();
                    return unit;
                case 8:
                    ((String) obj).getClass();
                    return unit;
                case 9:
                    ((String) obj).getClass();
                    return unit;
                case 10:
                    ((String) obj).getClass();
                    return unit;
                case 11:
                    // Halves the float, e.g. 24.0 gives 12.0; a null argument fails on unboxing.
                    return Float.valueOf(((Float) obj).floatValue() / 2.0f);
                case 12: {
                    ConnectionState connectionState = (ConnectionState) obj;
                    // Returns true for any argument, null included, because the cast accepts null.
                    return Boolean.TRUE;
                }
                case 13:
                    ((Integer) obj).getClass();
                    // Returns NaN whatever the integer is, after rejecting null.
                    return Float.valueOf(Float.NaN);
                case 14:
                    return Boolean.TRUE;
                case 15: {
                    ComposerScope composerScope = (ComposerScope) obj;
                    // Whatever this key supplies from the composition is cast to Context below, so
                    // it must supply one.
                    TextColorProvider textColorProvider = AndroidCompositionLocals_androidKt.b;
                    composerScope.getClass();
                    Object layout;
                    // TV devices report the leanback feature.
                    if (!((Context) ComposeUtils.consume(composerScope, textColorProvider)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                        layout = PhoneLayout.DEFAULT;
                    } else {
                        layout = TvLayout.DEFAULT;
                    }
                    return layout;
                }
                case 16: {
                    ConnectionState connectionState = (ConnectionState) obj;
                    return Boolean.TRUE;
                }
                case 17: {
                    ConnectionState connectionState = (ConnectionState) obj;
                    // Only a non-null state whose status is 2 gives false; null or any other
                    // status gives true.
                    if (connectionState != null && connectionState.status == 2) {
                        accepted = false;
                    }
                    return Boolean.valueOf(accepted);
                }
                case 18:
                    ((Float) obj).floatValue();
                    // Unboxing is the only check, so just a null argument fails.
                    return unit;
                case 19: {
                    File file = (File) obj;
                    file.getClass();
                    // getCanonicalFile can throw IOException, which the catch below rethrows
                    // unwrapped; relative files resolve against the working directory.
                    String absolutePath = file.getCanonicalFile().getAbsolutePath();
                    absolutePath.getClass();
                    return new CanonicalPath(absolutePath);
                }
                case 20:
                    // Branches 20 and 21 are identical: true only for '-'.
                    if (((Character) obj).charValue() == '-') {
                        matched = true;
                    }
                    return Boolean.valueOf(matched);
                case 21:
                    if (((Character) obj).charValue() == '-') {
                        matched = true;
                    }
                    return Boolean.valueOf(matched);
                case 22: {
                    char ch = ((Character) obj).charValue();
                    // True only for 'T' or 't'.
                    if (ch != 'T' && ch != 't') {
                        accepted = false;
                    }
                    return Boolean.valueOf(accepted);
                }
                case 23:
                    if (((Character) obj).charValue() == ':') {
                        matched = true;
                    }
                    return Boolean.valueOf(matched);
                case 24:
                    if (((Character) obj).charValue() == ':') {
                        matched = true;
                    }
                    return Boolean.valueOf(matched);
                case 25: {
                    char ch = ((Character) obj).charValue();
                    // ':' follows '9' in character order, so exactly '0' through '9' pass; '7'
                    // passes while '/' and ':' fail.
                    if ('0' > ch || ch >= ':') {
                        accepted = false;
                    }
                    return Boolean.valueOf(accepted);
                }
                case 26: {
                    Placeable placeable = (Placeable) obj;
                    placeable.getClass();
                    // Integer division rounds down for non-negative widths, e.g. 101 gives 50;
                    // branches 26 and 27 are identical.
                    return Integer.valueOf(placeable.getMeasuredWidth() / 2);
                }
                case 27: {
                    Placeable placeable = (Placeable) obj;
                    placeable.getClass();
                    return Integer.valueOf(placeable.getMeasuredWidth() / 2);
                }
                case 28: {
                    WordOptions wordOptions = (WordOptions) obj;
                    wordOptions.getClass();
                    // Besides the two flags the default branch also sets, turns on separation with
                    // a single space as separator.
                    wordOptions.separated = true;
                    wordOptions.separator = " ";
                    wordOptions.lenient = true;
                    wordOptions.relaxed = true;
                    return unit;
                }
                // Reached by kind 29 and above and by any negative kind, all of which expect
                // WordOptions.
                default: {
                    WordOptions wordOptions = (WordOptions) obj;
                    wordOptions.getClass();
                    wordOptions.lenient = true;
                    wordOptions.relaxed = true;
                    return unit;
                }
            }
        } catch (Throwable th) {
            // Catches every throwable, unchecked ones included, and rethrows the same object
            // rather than wrapping it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as from getCanonicalFile) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
