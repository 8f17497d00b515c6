/*
 * Exposes the FloatingActionButton of R.layout.include_list as a typed field and offers static
 * inflate and bind factories for that layout. Each overload without a component delegates to a
 * deprecated one, passing DataBindingUtil.getDefaultComponent().
 */
package cn.elsazo.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elsazo.mall.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class IncludeListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton floatbtn;

  /**
   * The subclass passes the button from its bindings array, and it is stored unchanged.
   */
  protected IncludeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatbtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatbtn = floatbtn;
  }

  @NonNull
  public static IncludeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeListBinding>inflateInternal(inflater, R.layout.include_list, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root to a view tree.
    return ViewDataBinding.<IncludeListBinding>inflateInternal(inflater, R.layout.include_list, null, false, component);
  }

  public static IncludeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an include_list layout.
    return (IncludeListBinding)bind(component, view, R.layout.include_list);
  }
}
