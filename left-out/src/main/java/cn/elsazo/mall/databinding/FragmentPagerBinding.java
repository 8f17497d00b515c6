/*
 * Exposes the single ViewPager of R.layout.fragment_pager as a typed field and provides static
 * inflate and bind factories for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with the layout id.
 */
package cn.elsazo.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.elsazo.mall.R;

public abstract class FragmentPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pagerViewpager;

  /**
   * The subclass supplies the ViewPager it pulls from its bindings array, and it is stored
   * unchanged.
   */
  protected FragmentPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pagerViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerViewpager = pagerViewpager;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPagerBinding>inflateInternal(inflater, R.layout.fragment_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root to a view tree.
    return ViewDataBinding.<FragmentPagerBinding>inflateInternal(inflater, R.layout.fragment_pager, null, false, component);
  }

  public static FragmentPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_pager layout.
    return (FragmentPagerBinding)bind(component, view, R.layout.fragment_pager);
  }
}
