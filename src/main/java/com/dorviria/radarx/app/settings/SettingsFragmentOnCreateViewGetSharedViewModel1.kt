package com.dorviria.radarx.app.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import b1.a.b.a.a
import kotlin.jvm.internal.Lambda

// Supplies the activity's view model store so the view model is shared with the activity.
internal class SettingsFragmentOnCreateViewGetSharedViewModel1 constructor(
  private val `$this_sharedViewModel`: Fragment,
) : Lambda<a>(0), () -> a {
  /**
   * Must run only while the fragment is attached, since requireActivity throws
   * IllegalStateException otherwise. The activity is passed twice, as store owner and as second
   * argument.
   */
  override fun invoke(): a {
    val owner: ViewModelStoreOwner = `$this_sharedViewModel`.requireActivity()
    val factory: FragmentActivity = `$this_sharedViewModel`.requireActivity()
    val viewModelStore: ViewModelStore = owner.viewModelStore
    return a(viewModelStore, factory)
  }
}
