/*
 * View binding for the about_fragment layout. inflate builds the view tree, and bind looks up each
 * of the twenty-one child views by ID under the root, in a fixed order, storing them in final
 * fields. An instance is built only after every lookup succeeds, with the root cast to
 * CoordinatorLayout. The first missing view stops binding with an exception that names that view's
 * resource. Callers reach child views through the public fields and the root through getRoot.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviria.radarx.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and assigned once, in the private constructor, so a binding never changes
 * which views it refers to; a newly inflated layout needs a new binding.
 */
public final class AboutFragmentBinding implements ViewBinding {
    /**
     * Views are held by their exact widget types, so the casts in bind throw ClassCastException if
     * the layout declares a different class under the same ID.
     */
    public final MaterialTextView appNameTextView;
    public final MaterialTextView appVersionTextView;
    public final AppBarLayout appbar;
    public final ConstraintLayout buttonContainer;
    public final MaterialTextView copyrightTextView;
    public final ImageView iconImageView;
    public final ConstraintLayout legendContainer;
    public final MaterialTextView legendFreezingRainTextView;
    public final MaterialTextView legendHeader;
    public final MaterialTextView legendRainTextView;
    public final MaterialTextView legendSleetTextView;
    public final MaterialTextView legendSnowTextView;
    public final MaterialTextView licensesHeader;
    /**
     * Nothing here sets an adapter or layout manager on the two RecyclerView fields; the caller
     * has to provide them.
     */
    public final RecyclerView licensesRecyclerView;
    public final MaterialButton privacyButton;
    public final MaterialButton problemButton;
    public final MaterialButton rateButton;
    /**
     * Unlike the other fields this one is private, and it is exposed only through getRoot, which
     * returns it typed as CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final MaterialTextView sourcesHeader;
    public final RecyclerView sourcesRecyclerView;
    public final MaterialTextView tmTextView;
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null. Many
     * parameters share the type MaterialTextView, so swapping two arguments in the call from bind
     * would still compile and silently cross-wire the views.
     */
    private AboutFragmentBinding(CoordinatorLayout rootView, MaterialTextView appNameTextView, MaterialTextView appVersionTextView, AppBarLayout appbar, ConstraintLayout buttonContainer, MaterialTextView copyrightTextView, ImageView iconImageView, ConstraintLayout legendContainer, MaterialTextView legendFreezingRainTextView, MaterialTextView legendHeader, MaterialTextView legendRainTextView, MaterialTextView legendSleetTextView, MaterialTextView legendSnowTextView, MaterialTextView licensesHeader, RecyclerView licensesRecyclerView, MaterialButton privacyButton, MaterialButton problemButton, MaterialButton rateButton, MaterialTextView sourcesHeader, RecyclerView sourcesRecyclerView, MaterialTextView tmTextView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appNameTextView = appNameTextView;
        this.appVersionTextView = appVersionTextView;
        this.appbar = appbar;
        this.buttonContainer = buttonContainer;
        this.copyrightTextView = copyrightTextView;
        this.iconImageView = iconImageView;
        this.legendContainer = legendContainer;
        this.legendFreezingRainTextView = legendFreezingRainTextView;
        this.legendHeader = legendHeader;
        this.legendRainTextView = legendRainTextView;
        this.legendSleetTextView = legendSleetTextView;
        this.legendSnowTextView = legendSnowTextView;
        this.licensesHeader = licensesHeader;
        this.licensesRecyclerView = licensesRecyclerView;
        this.privacyButton = privacyButton;
        this.problemButton = problemButton;
        this.rateButton = rateButton;
        this.sourcesHeader = sourcesHeader;
        this.sourcesRecyclerView = sourcesRecyclerView;
        this.tmTextView = tmTextView;
        this.toolbar = toolbar;
    }

    /**
     * Takes the layout's root view, which must itself be a CoordinatorLayout, and searches it and
     * its descendants with findViewById. The view is only read here and is not re-inflated.
     */
    public static AboutFragmentBinding bind(View view) {
        // Prefix of the failure message; the resource name of the missing ID is appended to it.
        String str = "Missing required view with ID: ";
        // i always holds the ID currently being looked up, so when a lookup yields null and
        // control falls out of the nested ifs, the exception reports exactly that ID.
        int i = R.id.appNameTextView;
        // findViewById returns null when no view in the tree has the ID, and the first match in
        // traversal order when several views do.
        MaterialTextView appNameTextView = (MaterialTextView) view.findViewById(i);
        // Each null check gates the next lookup, so lookups stop at the first missing view, and
        // the views already found are discarded.
        if (appNameTextView != null) {
            i = R.id.appVersionTextView;
            MaterialTextView appVersionTextView = (MaterialTextView) view.findViewById(i);
            if (appVersionTextView != null) {
                i = R.id.appbar;
                AppBarLayout appbar = (AppBarLayout) view.findViewById(i);
                if (appbar != null) {
                    i = R.id.buttonContainer;
                    ConstraintLayout buttonContainer = (ConstraintLayout) view.findViewById(i);
                    if (buttonContainer != null) {
                        i = R.id.copyrightTextView;
                        MaterialTextView copyrightTextView = (MaterialTextView) view.findViewById(i);
                        if (copyrightTextView != null) {
                            i = R.id.iconImageView;
                            ImageView iconImageView = (ImageView) view.findViewById(i);
                            if (iconImageView != null) {
                                i = R.id.legendContainer;
                                ConstraintLayout legendContainer = (ConstraintLayout) view.findViewById(i);
                                if (legendContainer != null) {
                                    // Example: if the layout lacked legendFreezingRainTextView,
                                    // the seven lookups above succeed and i is left at
                                    // R.id.legendFreezingRainTextView. The null check then fails,
                                    // and the message becomes the prefix followed by that ID's
                                    // name, in the package:type/entry form that getResourceName
                                    // returns.
                                    i = R.id.legendFreezingRainTextView;
                                    MaterialTextView legendFreezingRainTextView = (MaterialTextView) view.findViewById(i);
                                    if (legendFreezingRainTextView != null) {
                                        i = R.id.legendHeader;
                                        MaterialTextView legendHeader = (MaterialTextView) view.findViewById(i);
                                        if (legendHeader != null) {
                                            i = R.id.legendRainTextView;
                                            MaterialTextView legendRainTextView = (MaterialTextView) view.findViewById(i);
                                            if (legendRainTextView != null) {
                                                i = R.id.legendSleetTextView;
                                                MaterialTextView legendSleetTextView = (MaterialTextView) view.findViewById(i);
                                                if (legendSleetTextView != null) {
                                                    i = R.id.legendSnowTextView;
                                                    MaterialTextView legendSnowTextView = (MaterialTextView) view.findViewById(i);
                                                    if (legendSnowTextView != null) {
                                                        i = R.id.licensesHeader;
                                                        MaterialTextView licensesHeader = (MaterialTextView) view.findViewById(i);
                                                        if (licensesHeader != null) {
                                                            i = R.id.licensesRecyclerView;
                                                            RecyclerView licensesRecyclerView = (RecyclerView) view.findViewById(i);
                                                            if (licensesRecyclerView != null) {
                                                                i = R.id.privacyButton;
                                                                MaterialButton privacyButton = (MaterialButton) view.findViewById(i);
                                                                if (privacyButton != null) {
                                                                    i = R.id.problemButton;
                                                                    MaterialButton problemButton = (MaterialButton) view.findViewById(i);
                                                                    if (problemButton != null) {
                                                                        i = R.id.rateButton;
                                                                        MaterialButton rateButton = (MaterialButton) view.findViewById(i);
                                                                        if (rateButton != null) {
                                                                            i = R.id.sourcesHeader;
                                                                            MaterialTextView sourcesHeader = (MaterialTextView) view.findViewById(i);
                                                                            if (sourcesHeader != null) {
                                                                                i = R.id.sourcesRecyclerView;
                                                                                RecyclerView sourcesRecyclerView = (RecyclerView) view.findViewById(i);
                                                                                if (sourcesRecyclerView != null) {
                                                                                    i = R.id.tmTextView;
                                                                                    MaterialTextView tmTextView = (MaterialTextView) view.findViewById(i);
                                                                                    if (tmTextView != null) {
                                                                                        i = R.id.toolbar;
                                                                                        MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(i);
                                                                                        if (toolbar != null) {
                                                                                            // Reached only when all twenty-one lookups
                                                                                            // succeeded. The root itself is cast here, so a root
                                                                                            // of another type throws ClassCastException rather
                                                                                            // than the missing-view exception.
                                                                                            return new AboutFragmentBinding((CoordinatorLayout) view, appNameTextView, appVersionTextView, appbar, buttonContainer, copyrightTextView, iconImageView, legendContainer, legendFreezingRainTextView, legendHeader, legendRainTextView, legendSleetTextView, legendSnowTextView, licensesHeader, licensesRecyclerView, privacyButton, problemButton, rateButton, sourcesHeader, sourcesRecyclerView, tmTextView, toolbar);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to this line. NullPointerException is unchecked,
        // so callers of bind and inflate need not declare it.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent, so the root gets no layout params generated from a container; use
     * the three-argument form when the parent is known.
     */
    public static AboutFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same root view on every call, the one that was bound.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * z decides whether the new tree is appended to viewGroup. viewGroup may be null only when z
     * is false, because addView is called on it when z is true.
     */
    public static AboutFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false even when attaching, so that inflate returns the
        // layout's own root rather than viewGroup; a non-null parent is still used to build the
        // root's layout params.
        View inflate = layoutInflater.inflate(R.layout.about_fragment, viewGroup, false);
        if (z) {
            // The new view is added as the last child of viewGroup, before binding, so a bind that
            // throws leaves the new view attached.
            viewGroup.addView(inflate);
        }
        // Binding the inflated root rather than viewGroup keeps every lookup inside this layout,
        // even when viewGroup holds other views with the same IDs.
        return bind(inflate);
    }
}
