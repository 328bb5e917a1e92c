/*
 * Each time the compound button's checked state changes, boxes the new state and passes it, with
 * the stored z value, to c.p1.
 */
package app.ui;

import android.widget.CompoundButton;

import x0.y.a0.b.x2.l.i2.c;

import y0.a.z2.z;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final z $this_with;

    public CheckedChangeListener(z sendChannel) {
        this.$this_with = sendChannel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        c.p1(this.$this_with, Boolean.valueOf(z));
    }
}
