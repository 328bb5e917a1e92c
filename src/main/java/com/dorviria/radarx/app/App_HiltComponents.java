package com.dorviria.radarx.app;

import K2.c_2;
import K2.d_2;
import K2.e_2;
import K2.f;
import K2.g_2;

import O2.b_2;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.L_2;

import com.dorviria.radarx.app.ads.AdFragment_GeneratedInjector;
import com.dorviria.radarx.app.info.HazardFragment_GeneratedInjector;
import com.dorviria.radarx.app.info.HourlyForecastFragment_GeneratedInjector;
import com.dorviria.radarx.app.info.InfoFragment_GeneratedInjector;
import com.dorviria.radarx.app.map.AlertsFragment_GeneratedInjector;
import com.dorviria.radarx.app.map.MapFragment_GeneratedInjector;
import com.dorviria.radarx.app.places.PlacesFragment_GeneratedInjector;
import com.dorviria.radarx.app.settings.SettingsFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.i_2;

import java.util.Map;
import java.util.Set;

/**
 * Holder only: the private constructor blocks instances, and every nested type is an abstract
 * component or a builder binding.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  public abstract static class ViewWithFragmentC implements g_2,
      Q2.a_2 {
    public interface Builder extends N2.g_2 {
      g_2 build();

      N2.g_2 view(View view);
    }
  }

  /**
   * One fragment component implements every fragment's generated injector, so any of these
   * fragments can be injected from it. A new injectable fragment needs its injector added here.
   */
  public abstract static class FragmentC implements AdFragment_GeneratedInjector,
      HazardFragment_GeneratedInjector,
      HourlyForecastFragment_GeneratedInjector,
      InfoFragment_GeneratedInjector,
      AlertsFragment_GeneratedInjector,
      MapFragment_GeneratedInjector,
      PlacesFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      c_2,
      b_2,
      Q2.a_2 {
    @Override
    public abstract O2.c_2 getHiltInternalFactoryFactory();

    /**
     * Views created inside a fragment get their component from this builder, not from the plain
     * view builder on ActivityC.
     */
    public abstract N2.g_2 viewWithFragmentComponentBuilder();

    public interface Builder extends N2.c_2 {
      @Override
      c_2 build();

      @Override
      N2.c_2 fragment(Fragment fragment);
    }
  }

  public abstract static class ViewC implements e_2, Q2.a_2 {
    public interface Builder extends N2.e_2 {
      e_2 build();

      N2.e_2 view(View view);
    }
  }

  public abstract static class ViewModelC implements f, O2.f,
      Q2.a_2 {
    @Override
    public abstract Map getHiltViewModelMap();

    public interface Builder extends N2.f {
      @Override
      f build();

      @Override
      N2.f savedStateHandle(L_2 savedStateHandle);

      @Override
      N2.f viewModelLifecycle(J2.b_2 lifecycle);
    }
  }

  /**
   * The activity component is the parent of the fragment, view and view-model components, so it
   * exposes all three builders.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      K2.a_2,
      O2.a_2,
      i_2,
      Q2.a_2 {
    @Override
    public abstract N2.c_2 fragmentComponentBuilder();

    @Override
    public abstract O2.c_2 getHiltInternalFactoryFactory();

    public abstract N2.f getViewModelComponentBuilder();

    public abstract Set getViewModelKeys();

    public abstract N2.e_2 viewComponentBuilder();

    public interface Builder extends N2.a_2 {
      @Override
      K2.a_2 build();

      @Override
      N2.a_2 activity(Activity activity);
    }
  }

  /**
   * Between SingletonC and ActivityC: it hands out the activity component builder and owns the
   * retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements K2.b_2,
      dagger.hilt.android.internal.managers.a_2,
      dagger.hilt.android.internal.managers.e_2,
      Q2.a_2 {
    @Override
    public abstract N2.a_2 activityComponentBuilder();

    @Override
    public abstract J2.a_2 getActivityRetainedLifecycle();

    public interface Builder extends N2.b_2 {
      @Override
      K2.b_2 build();
    }
  }

  public abstract static class ServiceC implements d_2, Q2.a_2 {
    public interface Builder extends N2.d_2 {
      d_2 build();

      N2.d_2 service(Service service);
    }
  }

  /**
   * Root of the hierarchy: it injects App and yields the retained and service component builders.
   */
  public abstract static class SingletonC implements App_GeneratedInjector,
      L2.a_2,
      dagger.hilt.android.internal.managers.c_2,
      Q2.a_2 {
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract N2.b_2 retainedComponentBuilder();

    public abstract N2.d_2 serviceComponentBuilder();
  }

  /**
   * Each builder module ties a component's own Builder to the builder type its parent hands out.
   */
  public interface ViewWithFragmentCBuilderModule {
    N2.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    N2.c_2 bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    N2.e_2 bind(ViewC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    N2.f bind(ViewModelC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    N2.a_2 bind(ActivityC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    N2.b_2 bind(ActivityRetainedC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    N2.d_2 bind(ServiceC.Builder builder);
  }
}
