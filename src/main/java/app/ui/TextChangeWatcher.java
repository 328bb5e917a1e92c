/*
 * Text watcher that acts only in onTextChanged, where it passes the stored z value and the current
 * text to c.p1 after each edit. The before and after callbacks only pass their argument to l.e.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import x0.u.c.l;

import x0.y.a0.b.x2.l.i2.c;

import y0.a.z2.z;

public final class TextChangeWatcher implements TextWatcher {
    public final z $this_with;

    public TextChangeWatcher(z<? super CharSequence> sendChannel) {
        this.$this_with = sendChannel;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        l.e(editable, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        l.e(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        l.e(charSequence, "s");
        c.p1(this.$this_with, charSequence);
    }
}
