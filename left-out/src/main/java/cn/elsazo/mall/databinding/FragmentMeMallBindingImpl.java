/*
 * Binds the me-mall fragment layout to a RequestMeMallViewModel and keeps one TextView, tvBalance,
 * showing the view model's account money as formatted by MoneyUtils.getMoney. The constructor maps
 * the inflated tree into a 49-slot array, hands the views to the superclass fields, and marks
 * everything dirty so the first pass runs. Changes arrive two ways: setVm sets bit 0x2, and an
 * update from the observed mAccountMoney LiveData sets bit 0x1 through onFieldChange. Either way
 * executeBindings later takes and clears the flags, re-registers the LiveData and writes the
 * formatted text. Every access to mDirtyFlags happens under the object's lock.
 */
package cn.elsazo.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elsazo.mall.R;

public class FragmentMeMallBindingImpl extends FragmentMeMallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the array built by mapBindings, and the 47
        // entries fill slots 2 through 48. Slots 0 and 1 are absent because those views, the root
        // SwipeRefreshLayout and tvBalance, are located by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296899, 2);
        sViewsWithIds.put(2131296577, 3);
        sViewsWithIds.put(2131297003, 4);
        sViewsWithIds.put(2131297041, 5);
        sViewsWithIds.put(2131296999, 6);
        sViewsWithIds.put(2131296708, 7);
        sViewsWithIds.put(2131296983, 8);
        sViewsWithIds.put(2131296411, 9);
        sViewsWithIds.put(R.id.tv_balance_title, 10);
        sViewsWithIds.put(2131296829, 11);
        sViewsWithIds.put(R.id.v_line0, 12);
        sViewsWithIds.put(2131297015, 13);
        sViewsWithIds.put(2131296981, 14);
        sViewsWithIds.put(2131296988, 15);
        sViewsWithIds.put(2131296413, 16);
        sViewsWithIds.put(R.id.iv_cap, 17);
        sViewsWithIds.put(2131297007, 18);
        sViewsWithIds.put(2131297006, 19);
        sViewsWithIds.put(2131297032, 20);
        sViewsWithIds.put(R.id.tv_item_title, 21);
        sViewsWithIds.put(2131296978, 22);
        sViewsWithIds.put(2131297036, 23);
        sViewsWithIds.put(2131296692, 24);
        sViewsWithIds.put(2131296694, 25);
        sViewsWithIds.put(2131296695, 26);
        sViewsWithIds.put(2131296693, 27);
        sViewsWithIds.put(2131296412, 28);
        sViewsWithIds.put(R.id.tv_item_member, 29);
        sViewsWithIds.put(R.id.v_line1, 30);
        sViewsWithIds.put(2131296690, 31);
        sViewsWithIds.put(2131296689, 32);
        sViewsWithIds.put(2131296686, 33);
        sViewsWithIds.put(2131296687, 34);
        sViewsWithIds.put(2131296691, 35);
        sViewsWithIds.put(R.id.cl_my_service, 36);
        sViewsWithIds.put(R.id.tv_item_service, 37);
        sViewsWithIds.put(R.id.v_line2, 38);
        sViewsWithIds.put(R.id.ll_my_service, 39);
        sViewsWithIds.put(2131296685, 40);
        sViewsWithIds.put(2131296688, 41);
        sViewsWithIds.put(2131296696, 42);
        sViewsWithIds.put(2131296683, 43);
        sViewsWithIds.put(2131296697, 44);
        sViewsWithIds.put(2131296698, 45);
        sViewsWithIds.put(2131296684, 46);
        sViewsWithIds.put(2131296602, 47);
        sViewsWithIds.put(2131296699, 48);
    }
    /**
     * Bit 0x1 marks a change in the observed account-money LiveData, 0x2 a new view model and 0x4
     * a full invalidation. Starting at all ones means nothing reads as clean until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMeMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the slot count: the root at 0, tvBalance at 1 and the 47 mapped views at 2 to 48.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentMeMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the single LiveData slot 0 used by
        // updateLiveDataRegistration and onFieldChange. The casts must follow the parameter order
        // of the superclass constructor, and each index is the slot given in sViewsWithIds, so
        // R.id.tv_balance_title, mapped to 10, is the bindings[10] TextView.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[43]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[46]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[40]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[33]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[34]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[41]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[32]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[31]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[35]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[24]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[27]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[25]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[26]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[42]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[44]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[45]
            , (cn.elsazo.mall.dev.ui.view.MineItemView) bindings[48]
            , (cn.elsazo.mall.dev.ui.view.MineStoreInfoView) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[5]
            );
        // Removes the marker tags mapBindings used to locate the two tag-found views; setRootTag
        // then attaches this binding to the root.
        this.meSwipe.setTag(null);
        this.tvBalance.setTag(null);
        setRootTag(root);
        // Triggers the first bind by setting the flags to 0x4 and scheduling executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x4 alone falls inside the 0x7 mask checked
                // by executeBindings, so the next pass rereads everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from a LiveData update that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, routed to setVm, is accepted; any other id is left alone and
        // reported by returning false.
        if (2 == variableId) {
            setVm((cn.elsazo.mall.dev.viewmodel.request.RequestMeMallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elsazo.mall.dev.viewmodel.request.RequestMeMallViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps any pending 0x1 or 0x4 bit, so a model swap never hides an earlier unbound
            // change.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of id 2 before scheduling the rebind that reads the new
        // model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings, so the cast matches
                // the only object ever registered under that id.
                return onChangeVmMAccountMoney((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMAccountMoney(androidx.lifecycle.MutableLiveData<java.lang.String> VmMAccountMoney, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change a LiveData update reports. Returning true makes
            // the base class request a rebind, and that pass sees bit 0x1.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that lands while binding
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMAccountMoney = null;
        java.lang.String moneyString0 = null;
        cn.elsazo.mall.dev.viewmodel.request.RequestMeMallViewModel vm = mVm;

        // Any of the three bits forces a reread, so a new vm, a LiveData update or invalidateAll
        // all take this path. For example, setVm leaves 0x2, and 0x2 & 0x7 = 2, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.mAccountMoney
                    vmMAccountMoney = vm.getMAccountMoney();
                }
                // Registering under slot 0 replaces any earlier LiveData, so a previous model's
                // money stops driving this view. With a null vm, null is registered and the old
                // observation is dropped.
                updateLiveDataRegistration(0, vmMAccountMoney);


                // With no vm or no LiveData, moneyString0 stays null and is still handed to
                // MoneyUtils.getMoney below.
                if (vmMAccountMoney != null) {
                    // read vm.mAccountMoney.getValue()
                    moneyString0 = vmMAccountMoney.getValue();
                }

                // read cn.elsazo.mall.dev.util.MoneyUtils.getMoney(vm.mAccountMoney.getValue())
                moneyString0 = cn.elsazo.mall.dev.util.MoneyUtils.getMoney(moneyString0);
        }
        // Uses the same mask as above, so the text is written exactly when moneyString0 was
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, moneyString0);
        }
    }
}
