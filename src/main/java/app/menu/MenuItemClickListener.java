/*
 * On each menu item click, asks the handled function of the stored MenuItemClickFlow whether to
 * take the click. If the answer is false, the click is returned unconsumed so other handlers can
 * see it. Otherwise, the stored z value and o.a are passed to c.p1, and the click is reported as
 * consumed.
 */
package app.menu;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

import x0.o;
import x0.u.c.l;

import x0.y.a0.b.x2.l.i2.c;

import y0.a.z2.z;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final MenuItemClickFlow $menuItem;
    public final z $this_with;

    public MenuItemClickListener(MenuItemClickFlow flow, z sendChannel) {
        this.$menuItem = flow;
        this.$this_with = sendChannel;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Function1 function1 = this.$menuItem.handled;
        l.d(menuItem, "it");
        if (!((Boolean) function1.invoke(menuItem)).booleanValue()) {
            return false;
        }
        c.p1(this.$this_with, o.a);
        return true;
    }
}
