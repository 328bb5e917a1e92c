/*
 * Holds typed references to the views of the settings_fragment layout, a CoordinatorLayout root
 * with 27 required child views. The inflate overloads inflate that layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up every child by id and stops at the first one it
 * cannot find. It then either builds the binding through the private constructor or throws
 * NullPointerException naming the missing id. Callers read the public final fields directly, so no
 * view lookup happens after bind returns.
 */
package com.dorviria.radarx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorviria.radarx.app.AppResources;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private, and each field is assigned
 * once and never reassigned.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the same object passed to bind. Unlike the child views it is not
   * looked up by id; it is only cast to CoordinatorLayout when the binding is built.
   */
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind reaches the
   * constructor only after each of the 27 lookups has returned a view.
   */
  public final AppBarLayout appbar;

  public final MaterialRadioButton basicMapRadioButton;

  public final ConstraintLayout buttonContainer;

  public final MaterialRadioButton classicLightMapRadioButton;

  public final MaterialRadioButton classicMapRadioButton;

  public final MaterialButton contactButton;

  public final LinearLayout container;

  public final MaterialTextView copyrightTextView;

  public final MaterialRadioButton currentLocationRadioButton;

  public final MaterialCardView defaultLocationCardView;

  public final MaterialRadioButton leftZoomButtonsRadioButton;

  public final RadioGroup locationGroup;

  public final MaterialTextView locationHeader;

  public final RadioGroup mapStyleGroup;

  public final MaterialTextView mapStyleHeader;

  public final MaterialTextView nameTextView;

  public final MaterialRadioButton noZoomButtonsRadioButton;

  public final MaterialButton noticesButton;

  public final MaterialButton privacyButton;

  public final MaterialButton rateButton;

  public final MaterialRadioButton rightZoomButtonsRadioButton;

  public final MaterialRadioButton satelliteMapRadioButton;

  public final MaterialToolbar toolbar;

  public final MaterialRadioButton topLocationRadioButton;

  public final MaterialTextView versionTextView;

  public final RadioGroup zoomButtonsGroup;

  public final MaterialTextView zoomButtonsHeader;

  /**
   * Stores its 28 arguments with no checks of its own. bind passes them by position, so adding a
   * view means keeping the field, this parameter list and the argument list in bind in the same
   * order.
   */
  private SettingsFragmentBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      MaterialRadioButton basicMapRadioButton, ConstraintLayout buttonContainer,
      MaterialRadioButton classicLightMapRadioButton,
      MaterialRadioButton classicMapRadioButton, MaterialButton contactButton,
      LinearLayout container, MaterialTextView copyrightTextView,
      MaterialRadioButton currentLocationRadioButton,
      MaterialCardView defaultLocationCardView,
      MaterialRadioButton leftZoomButtonsRadioButton, RadioGroup locationGroup,
      MaterialTextView locationHeader, RadioGroup mapStyleGroup,
      MaterialTextView mapStyleHeader, MaterialTextView nameTextView,
      MaterialRadioButton noZoomButtonsRadioButton, MaterialButton noticesButton,
      MaterialButton privacyButton, MaterialButton rateButton,
      MaterialRadioButton rightZoomButtonsRadioButton,
      MaterialRadioButton satelliteMapRadioButton, MaterialToolbar toolbar,
      MaterialRadioButton topLocationRadioButton,
      MaterialTextView versionTextView, RadioGroup zoomButtonsGroup,
      MaterialTextView zoomButtonsHeader) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.basicMapRadioButton = basicMapRadioButton;
    this.buttonContainer = buttonContainer;
    this.classicLightMapRadioButton = classicLightMapRadioButton;
    this.classicMapRadioButton = classicMapRadioButton;
    this.contactButton = contactButton;
    this.container = container;
    this.copyrightTextView = copyrightTextView;
    this.currentLocationRadioButton = currentLocationRadioButton;
    this.defaultLocationCardView = defaultLocationCardView;
    this.leftZoomButtonsRadioButton = leftZoomButtonsRadioButton;
    this.locationGroup = locationGroup;
    this.locationHeader = locationHeader;
    this.mapStyleGroup = mapStyleGroup;
    this.mapStyleHeader = mapStyleHeader;
    this.nameTextView = nameTextView;
    this.noZoomButtonsRadioButton = noZoomButtonsRadioButton;
    this.noticesButton = noticesButton;
    this.privacyButton = privacyButton;
    this.rateButton = rateButton;
    this.rightZoomButtonsRadioButton = rightZoomButtonsRadioButton;
    this.satelliteMapRadioButton = satelliteMapRadioButton;
    this.toolbar = toolbar;
    this.topLocationRadioButton = topLocationRadioButton;
    this.versionTextView = versionTextView;
    this.zoomButtonsGroup = zoomButtonsGroup;
    this.zoomButtonsHeader = zoomButtonsHeader;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers get the root
   * without a cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
   * itself. With a null parent, LayoutInflater also cannot turn the root's layout_ attributes into
   * layout params.
   */
  public static SettingsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so LayoutInflater returns
    // the layout's own root rather than the parent. When a parent is given, it is still used to
    // build the root's layout params.
    View root = inflater.inflate(AppResources.layout.settings_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each view with ViewBindings.findChildViewById in a fixed order, so when several views
   * are missing, the first one in this order is the one reported. Example: if both toolbar and
   * appbar are missing, the error names appbar.
   */
  public static SettingsFragmentBinding bind(View rootView) {
    // Any missing view leaves the block with its id still in "id" for the error below.
    int id;
    // The labeled block works as a forward jump: every failed lookup breaks past the return, and
    // only the path where all 27 lookups succeed reaches the constructor. The label shares its
    // name with the String declared after the block, which Java allows because labels and
    // variables are separate namespaces.
    missingId: {
      // Lookups follow the case-sensitive order of the id names. For example,
      // noZoomButtonsRadioButton comes before noticesButton because uppercase Z sorts before
      // lowercase t.
      id = AppResources.id.appbar;
      // The cast comes before the null check, so a view with this id but a different type throws
      // ClassCastException here instead of the missing-view error.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.id.basicMapRadioButton;
      MaterialRadioButton basicMapRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (basicMapRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.buttonContainer;
      // The view with id buttonContainer must be a ConstraintLayout. Changing its type in the
      // layout means changing this cast, the field and the constructor parameter together.
      ConstraintLayout buttonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = AppResources.id.classicLightMapRadioButton;
      MaterialRadioButton classicLightMapRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (classicLightMapRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.classicMapRadioButton;
      MaterialRadioButton classicMapRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (classicMapRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.contactButton;
      MaterialButton contactButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = AppResources.id.container;
      // The view with id container must be a LinearLayout. It is a separate view from the root,
      // which is cast to CoordinatorLayout on its own.
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.id.copyrightTextView;
      MaterialTextView copyrightTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (copyrightTextView == null) {
        break missingId;
      }

      id = AppResources.id.currentLocationRadioButton;
      MaterialRadioButton currentLocationRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (currentLocationRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.defaultLocationCardView;
      MaterialCardView defaultLocationCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (defaultLocationCardView == null) {
        break missingId;
      }

      id = AppResources.id.leftZoomButtonsRadioButton;
      MaterialRadioButton leftZoomButtonsRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (leftZoomButtonsRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.locationGroup;
      // The three RadioGroup lookups (locationGroup, mapStyleGroup, zoomButtonsGroup) check only
      // that each group is present. Nothing here checks which radio buttons sit inside which
      // group.
      RadioGroup locationGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (locationGroup == null) {
        break missingId;
      }

      id = AppResources.id.locationHeader;
      MaterialTextView locationHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationHeader == null) {
        break missingId;
      }

      id = AppResources.id.mapStyleGroup;
      RadioGroup mapStyleGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (mapStyleGroup == null) {
        break missingId;
      }

      id = AppResources.id.mapStyleHeader;
      MaterialTextView mapStyleHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapStyleHeader == null) {
        break missingId;
      }

      id = AppResources.id.nameTextView;
      MaterialTextView nameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = AppResources.id.noZoomButtonsRadioButton;
      MaterialRadioButton noZoomButtonsRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (noZoomButtonsRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.noticesButton;
      MaterialButton noticesButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (noticesButton == null) {
        break missingId;
      }

      id = AppResources.id.privacyButton;
      MaterialButton privacyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = AppResources.id.rateButton;
      MaterialButton rateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = AppResources.id.rightZoomButtonsRadioButton;
      MaterialRadioButton rightZoomButtonsRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rightZoomButtonsRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.satelliteMapRadioButton;
      MaterialRadioButton satelliteMapRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (satelliteMapRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.topLocationRadioButton;
      MaterialRadioButton topLocationRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (topLocationRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.versionTextView;
      MaterialTextView versionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      id = AppResources.id.zoomButtonsGroup;
      RadioGroup zoomButtonsGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (zoomButtonsGroup == null) {
        break missingId;
      }

      id = AppResources.id.zoomButtonsHeader;
      // This is the last lookup; reaching the next statement means all 27 views were found.
      MaterialTextView zoomButtonsHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (zoomButtonsHeader == null) {
        break missingId;
      }

      // rootView is cast only after every child lookup, so a root of the wrong type shows up as
      // ClassCastException only when all children exist.
      return new SettingsFragmentBinding((CoordinatorLayout) rootView, appbar, basicMapRadioButton,
          buttonContainer, classicLightMapRadioButton, classicMapRadioButton, contactButton,
          container, copyrightTextView, currentLocationRadioButton, defaultLocationCardView,
          leftZoomButtonsRadioButton, locationGroup, locationHeader, mapStyleGroup, mapStyleHeader,
          nameTextView, noZoomButtonsRadioButton, noticesButton, privacyButton, rateButton,
          rightZoomButtonsRadioButton, satelliteMapRadioButton, toolbar, topLocationRadioButton,
          versionTextView, zoomButtonsGroup, zoomButtonsHeader);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form; for example, a missing toolbar gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException carrying that name instead of returning null, so a caller never
    // receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
