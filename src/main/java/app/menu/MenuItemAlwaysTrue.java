/*
 * Shared one-argument function that casts its argument to MenuItem and answers true for every
 * item; an argument of any other type fails the cast.
 */
package app.menu;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

import x0.u.c.l;
import x0.u.c.n;

public final class MenuItemAlwaysTrue extends n implements Function1 {
    public static final MenuItemAlwaysTrue instance = new MenuItemAlwaysTrue();

    public MenuItemAlwaysTrue() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        l.e((MenuItem) obj, "it");
        return Boolean.TRUE;
    }
}
