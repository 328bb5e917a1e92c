/*
 * A zero-argument function that, on each call, reports whether the DrawerLayout's drawer at the
 * stored gravity is open at that moment; it reads live state and caches nothing.
 */
package app.drawer;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrawerOpenStateGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public final DrawerLayout $drawerLayout;
    public final int $gravity;

    @Override
    public Boolean invoke() {
        // When no drawer has this gravity, isDrawerOpen gives false.
        return Boolean.valueOf(this.$drawerLayout.isDrawerOpen(this.$gravity));
    }

    public DrawerOpenStateGetter(DrawerLayout drawerLayout, int i) {
        super(0);
        this.$drawerLayout = drawerLayout;
        this.$gravity = i;
    }
}
