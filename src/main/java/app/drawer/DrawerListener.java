package app.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes the open state of the drawer with the given gravity to performFlow each time that drawer
 * opens (true) or closes (false); other drawers and slide or state events are ignored.
 */
public final class DrawerListener implements DrawerLayout.DrawerListener {
    public final int gravity;
    public final Function1<Boolean, Unit> performFlow;

    public DrawerListener(int gravity, Function1<Boolean, Unit> performFlow) {
        this.gravity = gravity;
        this.performFlow = performFlow;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        onEvent(drawerView, true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        onEvent(drawerView, false);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    private void onEvent(View drawerView, boolean opened) {
        int drawerGravity = ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity;
        if (drawerGravity == this.gravity) {
            this.performFlow.invoke(opened);
        }
    }
}
