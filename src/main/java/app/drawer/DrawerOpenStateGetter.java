package app.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.functions.Function0;

import x0.u.c.n;

public final class DrawerOpenStateGetter extends n implements Function0 {
    public final DrawerLayout $drawerLayout;
    public final int $gravity;

    @Override
    public Object invoke() {
        boolean z;
        DrawerLayout drawerLayout = this.$drawerLayout;
        View view = drawerLayout.e(this.$gravity);
        // When drawerLayout.e finds no view for this gravity, the result is false instead of
        // calling m with null.
        if (view != null) {
            z = drawerLayout.m(view);
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }

    public DrawerOpenStateGetter(DrawerLayout drawerLayout, int i) {
        super(0);
        this.$drawerLayout = drawerLayout;
        this.$gravity = i;
    }
}
