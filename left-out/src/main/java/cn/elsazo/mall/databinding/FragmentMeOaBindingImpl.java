/*
 * Concrete binding for fragment_me_oa that maps views into a 20-slot array and assigns them to the
 * superclass fields; no binding expression reads data here. setVm only stores the model and
 * onFieldChange has nothing to observe. executeBindings does nothing beyond clearing mDirtyFlags,
 * so one pass after invalidateAll leaves hasPendingBindings false.
 */
package cn.elsazo.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elsazo.mall.R;

public class FragmentMeOaBindingImpl extends FragmentMeOaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Nineteen id-to-slot pairs fill slots 1 through 19; slot 0, the root SwipeRefreshLayout,
        // is found by its tag instead.
        sViewsWithIds.put(2131296899, 1);
        sViewsWithIds.put(2131296577, 2);
        sViewsWithIds.put(2131297003, 3);
        sViewsWithIds.put(2131296708, 4);
        sViewsWithIds.put(2131296983, 5);
        sViewsWithIds.put(R.id.tv_item_title, 6);
        sViewsWithIds.put(2131296978, 7);
        sViewsWithIds.put(2131297036, 8);
        sViewsWithIds.put(2131296692, 9);
        sViewsWithIds.put(2131296694, 10);
        sViewsWithIds.put(2131296695, 11);
        sViewsWithIds.put(2131296693, 12);
        sViewsWithIds.put(R.id.cv_con_sales, 13);
        sViewsWithIds.put(2131296680, 14);
        sViewsWithIds.put(2131296677, 15);
        sViewsWithIds.put(2131296676, 16);
        sViewsWithIds.put(2131296679, 17);
        sViewsWithIds.put(2131296678, 18);
        sViewsWithIds.put(2131296681, 19);
    }
    /**
     * After construction the flags hold only 0 or 0x2, the full-invalidation bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMeOaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers the root plus the 19 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMeOaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts follow the superclass constructor order, so milvAddress,
        // for instance, comes from slot 16.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (cn.elsazo.mall.dev.ui.view.MineItemLineView) bindings[16]
            , (cn.elsazo.mall.dev.ui.view.MineItemLineView) bindings[15]
            , (cn.elsazo.mall.dev.ui.view.MineItemLineView) bindings[18]
            , (cn.elsazo.mall.dev.ui.view.MineItemLineView) bindings[17]
            , (cn.elsazo.mall.dev.ui.view.MineItemLineView) bindings[14]
            , (cn.elsazo.mall.dev.ui.view.MineItemLineView) bindings[19]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[9]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[12]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[10]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[11]
            , (cn.elsazo.mall.dev.ui.view.MineStoreInfoView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            );
        this.meSwipe.setTag(null);
        setRootTag(root);
        // Schedules one pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // Variable id 2 is routed to setVm; other ids return false.
            setVm((cn.elsazo.mall.dev.viewmodel.request.RequestMeMallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elsazo.mall.dev.viewmodel.request.RequestMeMallViewModel Vm) {
        // Only stores the reference for getVm; no flag is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so every change notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock that hasPendingBindings also uses is the whole
            // binding pass.
            mDirtyFlags = 0;
        }
    }
}
