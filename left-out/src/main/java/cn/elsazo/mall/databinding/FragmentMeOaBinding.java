/*
 * Declares typed references to the views of R.layout.fragment_me_oa, a nullable bindable
 * RequestMeMallViewModel slot, and static factories that inflate or bind that layout. Each inflate
 * overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * counterpart, which calls ViewDataBinding.inflateInternal with the layout id. bind works the same
 * way on a view that is already inflated. A concrete subclass fills the final view fields through
 * the protected constructor and implements setVm.
 */
package cn.elsazo.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elsazo.mall.R;
import cn.elsazo.mall.dev.ui.view.MineItemLineView;
import cn.elsazo.mall.dev.ui.view.MineItemView;
import cn.elsazo.mall.dev.ui.view.MineStoreInfoView;
import cn.elsazo.mall.dev.viewmodel.request.RequestMeMallViewModel;

public abstract class FragmentMeOaBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvConSales;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final SwipeRefreshLayout meSwipe;

  @NonNull
  public final MineItemLineView milvAddress;

  @NonNull
  public final MineItemLineView milvGoods;

  @NonNull
  public final MineItemLineView milvMsgCenter;

  @NonNull
  public final MineItemLineView milvNormalQuestion;

  @NonNull
  public final MineItemLineView milvPurse;

  @NonNull
  public final MineItemLineView milvSetting;

  @NonNull
  public final MineItemView mivOrderWaitPay;

  @NonNull
  public final MineItemView mivOrderWaitSale;

  @NonNull
  public final MineItemView mivOrderWaitSend;

  @NonNull
  public final MineItemView mivOrderWaitTake;

  @NonNull
  public final MineStoreInfoView msivInfo;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvChangeRow;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final View vLine;

  @Bindable
  protected RequestMeMallViewModel mVm;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The remaining arguments
   * are stored unchanged, so a subclass must pass its views in exactly this order.
   */
  protected FragmentMeOaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvConSales, AppCompatImageView ivHeader, SwipeRefreshLayout meSwipe,
      MineItemLineView milvAddress, MineItemLineView milvGoods, MineItemLineView milvMsgCenter,
      MineItemLineView milvNormalQuestion, MineItemLineView milvPurse, MineItemLineView milvSetting,
      MineItemView mivOrderWaitPay, MineItemView mivOrderWaitSale, MineItemView mivOrderWaitSend,
      MineItemView mivOrderWaitTake, MineStoreInfoView msivInfo, View statusBar,
      TextView tvAllOrder, TextView tvChangeRow, TextView tvItemTitle, TextView tvNickName,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvConSales = cvConSales;
    this.ivHeader = ivHeader;
    this.meSwipe = meSwipe;
    this.milvAddress = milvAddress;
    this.milvGoods = milvGoods;
    this.milvMsgCenter = milvMsgCenter;
    this.milvNormalQuestion = milvNormalQuestion;
    this.milvPurse = milvPurse;
    this.milvSetting = milvSetting;
    this.mivOrderWaitPay = mivOrderWaitPay;
    this.mivOrderWaitSale = mivOrderWaitSale;
    this.mivOrderWaitSend = mivOrderWaitSend;
    this.mivOrderWaitTake = mivOrderWaitTake;
    this.msivInfo = msivInfo;
    this.statusBar = statusBar;
    this.tvAllOrder = tvAllOrder;
    this.tvChangeRow = tvChangeRow;
    this.tvItemTitle = tvItemTitle;
    this.tvNickName = tvNickName;
    this.vLine = vLine;
  }

  /**
   * Implemented by the subclass, which stores the model in mVm and decides whether a rebind
   * follows.
   */
  public abstract void setVm(@Nullable RequestMeMallViewModel vm);

  @Nullable
  public RequestMeMallViewModel getVm() {
    // Returns whatever setVm stored last, possibly null.
    return mVm;
  }

  @NonNull
  public static FragmentMeOaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true and root is non-null, the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeOaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_me_oa and returns the binding typed as this class.
    return ViewDataBinding.<FragmentMeOaBinding>inflateInternal(inflater, R.layout.fragment_me_oa, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeOaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeOaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the binding's root to a
    // view tree itself.
    return ViewDataBinding.<FragmentMeOaBinding>inflateInternal(inflater, R.layout.fragment_me_oa, null, false, component);
  }

  public static FragmentMeOaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeOaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_me_oa layout.
    return (FragmentMeOaBinding)bind(component, view, R.layout.fragment_me_oa);
  }
}
