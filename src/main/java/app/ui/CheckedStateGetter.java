/*
 * Zero-argument function that returns the button's checked state, boxed and read fresh on every
 * call.
 */
package app.ui;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function0;

import x0.u.c.n;

public final class CheckedStateGetter extends n implements Function0 {
    public final CompoundButton $button;

    public CheckedStateGetter(CompoundButton compoundButton) {
        super(0);
        this.$button = compoundButton;
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(this.$button.isChecked());
    }
}
