package app.drawer;

import androidx.drawerlayout.widget.DrawerLayout;

import y0.a.z2.z;

/**
 * Stores the flow and channel given at construction for use by drawer callbacks.
 */
public final class DrawerListener implements DrawerLayout.d {
    public final DrawerStateChangedFlow flow;
    public final z channel;

    public DrawerListener(DrawerStateChangedFlow drawerStateChangedFlow, z sendChannel) {
        this.flow = drawerStateChangedFlow;
        this.channel = sendChannel;
    }
}
