/*
 * Maps the activity_more layout onto fields: a back RelativeLayout, four LinearLayouts whose ids
 * start with ll_sp, and the root LinearLayout. The static table assigns rl_back to slot 1 and the
 * four LinearLayouts to slots 2 to 5. The constructor casts each slot of the array returned by
 * mapBindings to its field. A VipViewModel can be attached under variable id 4. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock to track
 * whether a rebind is due.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.VipViewModel;

public class ActivityMoreBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llSpcj;
    @NonNull
    public final LinearLayout llSpjj;
    @NonNull
    public final LinearLayout llSpys;
    @NonNull
    public final LinearLayout llSpzh;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlBack;
    private VipViewModel mViewModel;
    /**
     * Begins at -1, meaning every bit is dirty, and becomes 2 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public ActivityMoreBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests 6 slots: the root at 0, then indexes 1 to 5 from sViewsWithIds. The count must
        // exceed the largest registered index.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Indexes follow the static block, so ll_spcj at 2 is read from bindings[2], and likewise
        // for ll_spjj (3), ll_spys (4) and ll_spzh (5).
        this.llSpcj = (LinearLayout)bindings[2];
        this.llSpjj = (LinearLayout)bindings[3];
        this.llSpys = (LinearLayout)bindings[4];
        this.llSpzh = (LinearLayout)bindings[5];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Drops the root's plain tag once bind has used it to confirm the layout.
        this.mboundView0.setTag((Object)null);
        this.rlBack = (RelativeLayout)bindings[1];
        // Attaches the binding to the root view before the rebind request made in invalidateAll.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this){
            // A nonzero value means pending; hasPendingBindings stays true until executeBindings
            // zeroes it.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Handles only id 4, which is cast to VipViewModel. Unknown ids return false, and a wrong
        // type under id 4 throws ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            case 4:
                this.setViewModel((VipViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(VipViewModel ViewModel) {
        // Keeps the reference only; mDirtyFlags is not changed here.
        this.mViewModel = ViewModel;
    }

    public VipViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing to observe, because super was given zero observable fields, so this always
        // returns false.
        return false;
    }

    protected void executeBindings() {
        synchronized(this){
            // Snapshotting and clearing under one lock keeps a parallel invalidateAll from being
            // overwritten between the two steps.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which attaches the view to root when attachToRoot is true.
        return (ActivityMoreBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which validates the root tag.
        return bind(inflater.inflate(R.layout.activity_more, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_more_0 is accepted. Anything else, including a null
        // tag, throws a RuntimeException that reports the tag.
        if (!"layout/activity_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMoreBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_back, 1);
        sViewsWithIds.put(R.id.ll_spcj, 2);
        sViewsWithIds.put(R.id.ll_spjj, 3);
        sViewsWithIds.put(R.id.ll_spys, 4);
        sViewsWithIds.put(R.id.ll_spzh, 5);
    }
}
