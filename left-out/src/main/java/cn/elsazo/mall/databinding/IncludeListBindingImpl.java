/*
 * Binds include_list, whose root CoordinatorLayout includes an include_recyclerview layout that
 * has its own binding. The constructor maps a 3-slot array: the root at 0, the included binding at
 * 1 and the button at 2. This class has no expressions of its own, so invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the child binding.
 */
package cn.elsazo.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elsazo.mall.R;

public class IncludeListBindingImpl extends IncludeListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 places the include inside the root view. The tag "include_recyclerview" locates
        // it, and its binding, built for R.layout.include_recyclerview, goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_recyclerview"},
            new int[] {1},
            new int[] {R.layout.include_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.floatbtn, 2);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final cn.elsazo.mall.databinding.IncludeRecyclerviewBinding mboundView01;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (cn.elsazo.mall.databinding.IncludeRecyclerviewBinding) bindings[1];
        // Registers the child as contained in this binding, tying it to this parent's rebind
        // cycle.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child too means a full refresh also rebinds the included layout.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner _lifecycleOwner) {
        super.setLifecycleOwner(_lifecycleOwner);
        // Forwarded so that LiveData in the included layout follows the same lifecycle.
        mboundView01.setLifecycleOwner(_lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears its own flags first, then runs any pending bindings of the included layout in the
        // same pass.
        executeBindingsOn(mboundView01);
    }
}
