package cn.elsazo.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_welcome, which exposes only the splash image with an id.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGroupSeed;

  /**
   * Subclasses pass the component, root and field count straight to ViewDataBinding. The image
   * view is set once here and stays final.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGroupSeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupSeed = ivGroupSeed;
  }
}
