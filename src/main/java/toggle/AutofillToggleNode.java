/*
 * Toggle node on w_2 that adds checked-state and autofill entries to the scope passed to R0. Its
 * click callback is a mode-0 ToggleCallback, so a click hands the negation of initialChecked to
 * onCheckedChange.
 */
package toggle;

import app.ui.w0;

import app.handlers.a0_2;
import app.handlers.b0_2;
import app.handlers.c0_2;
import app.handlers.k_2;
import app.handlers.o_2;
import app.handlers.y_2;

import android.view.autofill.AutofillValue;

import androidx.lifecycle.n0_2;

import oa.l_2;

import v.w_2;

import z.i_2;

public final class AutofillToggleNode extends w_2 {
    public final n0_2 autofillHandler;
    public boolean checked;
    public l_2 onCheckedChange;

    public AutofillToggleNode(
        boolean initialChecked,
        i_2 interactionSource,
        boolean enabled,
        boolean focused,
        k_2 colors,
        l_2 onCheckedChange
    ) {
        super(
            interactionSource,
            null,
            enabled,
            focused,
            (String) null,
            colors,
            new ToggleCallback(0, onCheckedChange, initialChecked)
        );
        this.checked = initialChecked;
        this.onCheckedChange = onCheckedChange;
        this.autofillHandler = new n0_2(this, 8);
    }

    @Override
    public final void R0(c0_2 scope) {
        // checked maps to c3.a_2.On when true and Off when false, stored under y_2.K.
        c3.a_2 value = checked ? c3.a_2.On : c3.a_2.Off;
        ua.f_2[] pRefs = a0_2.a;
        b0_2 key = y_2.K;
        pRefs = a0_2.a;
        ua.f_2 pRef = pRefs[26];
        scope.a(key, value);

        key = y_2.s;
        pRef = pRefs[9];
        scope.a(key, v1.k_2.b);

        boolean isChecked = this.checked;
        // AutofillValue.forToggle wraps the current checked flag, so the entry under y_2.t agrees
        // with the On or Off entry written above.
        v1.f_2 autofillValue = new v1.f_2(AutofillValue.forToggle(isChecked));

        key = y_2.t;
        pRef = pRefs[10];
        scope.a(key, autofillValue);

        w0 autofillLambda = new w0(scope, 1);
        key = o_2.h;
        // The action under o_2.h wraps a w0 that captures this same scope.
        a3.a_2 action = new a3.a_2(null, autofillLambda);
        scope.a(key, action);
    }
}
