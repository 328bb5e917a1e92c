/*
 * Zero-argument function that returns the TextView's text as it is at call time, after passing it
 * to l.d with the label text.
 */
package app.ui;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import x0.u.c.l;
import x0.u.c.n;

public final class TextGetter extends n implements Function0 {
    public final TextView $view;

    @Override
    public Object invoke() {
        CharSequence text = this.$view.getText();
        l.d(text, "text");
        return text;
    }

    public TextGetter(TextView textView) {
        super(0);
        this.$view = textView;
    }
}
