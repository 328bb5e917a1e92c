/*
 * Routes a PreferenceActivity's lifecycle callbacks, content-view calls, menu inflater, title and
 * configuration changes, and the getSupportActionBar/setSupportActionBar pair through the single
 * object kept in mDelegate. getDelegate creates that object lazily on first use, so every
 * override, including the first calls in onCreate, reaches the same instance.
 */
package com.dorviria.radarexpress;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.a_2;
import android.support.v7.app.f;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    /**
     * Null until getDelegate first runs and never reset afterwards, so one instance serves the
     * activity for its whole life.
     */
    private f mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both delegate calls run before super.onCreate, whereas onPostCreate, onPostResume,
        // onStop and onDestroy call super first and the delegate second; keep each order when
        // editing.
        getDelegate().i();
        getDelegate().a(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().b(savedInstanceState);
    }

    /**
     * Support library version of {@link Activity#getActionBar}.
     * <p>
     * Retrieve a reference to this activity's ActionBar.
     *
     * @return The Activity's ActionBar, or null if it does not have one.
     */
    public a_2 getSupportActionBar() {
        return getDelegate().a();
    }

    /**
     * Support library version of {@link Activity#setActionBar}.
     * <p>
     * Sets a {@link Toolbar Toolbar} to act as the {@link a_2} for this
     * Activity window.
     *
     * @param toolbar Toolbar to set as the Activity's action bar
     */
    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().a(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().b();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The three setContentView overloads and addContentView never call the PreferenceActivity
        // versions, so layout inflation and attachment go only through the delegate.
        getDelegate().b(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().a(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().a(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().b(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().e();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().a(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().a(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().d();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().g();
    }

    @Override
    public void invalidateOptionsMenu() {
        // Does not call super; the request goes only to the delegate.
        getDelegate().f();
    }

    private f getDelegate() {
        if (mDelegate == null) {
            // Passes this activity and a null second argument; the result is cached in mDelegate
            // and reused.
            mDelegate = f.a(this, null);
        }
        return mDelegate;
    }
}
