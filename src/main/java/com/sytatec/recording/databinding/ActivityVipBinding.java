/*
 * Binds the activity_vip layout to typed view references and holds a VipViewModel for it. Each
 * inflate and bind overload ends in the constructor, which walks the view tree once through
 * mapBindings and copies each found view into a public final field. A dirty-flag long, guarded by
 * the object's monitor, is set by invalidateAll, cleared by executeBindings and reported by
 * hasPendingBindings. No view is written from the view model here: setViewModel only stores the
 * reference, and executeBindings only resets the flags.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.VipViewModel;

public class ActivityVipBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so null is passed straight through to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout id to the slot where mapBindings places that view; slot 0 is kept for the
     * root, so these ids take slots 1 to 19.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout backIv;
    private final LinearLayout mRootView;
    public final RelativeLayout rl1;
    public final RelativeLayout rl12;
    public final RelativeLayout rl99;
    public final RelativeLayout rlPay1;
    public final RelativeLayout rlPay12;
    public final RelativeLayout rlPay99;
    public final TextView tv0;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tvMoney1;
    public final TextView tvMoney12;
    public final TextView tvMoney21;
    public final TextView tvMoney212;
    public final TextView tvMoney299;
    public final TextView tvMoney99;
    public final TextView tvPay;
    public final TextView tvPayMoney;
    public final TextView tvVipTime;
    private VipViewModel mViewModel;
    /**
     * Pending-rebind bits, where nonzero means a rebind is outstanding; it is read and written
     * only inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.tv0, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.tv_vip_time, 5);
        sViewsWithIds.put(R.id.rl_pay_99, 6);
        sViewsWithIds.put(R.id.rl_99, 7);
        sViewsWithIds.put(R.id.tv_money_99, 8);
        sViewsWithIds.put(R.id.tv_money2_99, 9);
        sViewsWithIds.put(R.id.rl_pay_12, 10);
        sViewsWithIds.put(R.id.rl_12, 11);
        sViewsWithIds.put(R.id.tv_money_12, 12);
        sViewsWithIds.put(R.id.tv_money2_12, 13);
        sViewsWithIds.put(R.id.rl_pay_1, 14);
        sViewsWithIds.put(R.id.rl_1, 15);
        sViewsWithIds.put(R.id.tv_money_1, 16);
        sViewsWithIds.put(R.id.tv_money2_1, 17);
        sViewsWithIds.put(R.id.tv_pay_money, 18);
        sViewsWithIds.put(R.id.tv_pay, 19);
    }

    public ActivityVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 20 slots hold the root in slot 0 plus the 19 mapped views; for example R.id.tv_pay maps
        // to 19, so bindings[19] is cast to TextView for tvPay, and a view whose layout type
        // differs from its cast fails here with ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.backIv = (RelativeLayout) bindings[1];
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind() has already checked, so the slot is free for
        // setRootTag below.
        this.mRootView.setTag(null);
        this.rl1 = (RelativeLayout) bindings[15];
        this.rl12 = (RelativeLayout) bindings[11];
        this.rl99 = (RelativeLayout) bindings[7];
        this.rlPay1 = (RelativeLayout) bindings[14];
        this.rlPay12 = (RelativeLayout) bindings[10];
        this.rlPay99 = (RelativeLayout) bindings[6];
        this.tv0 = (TextView) bindings[2];
        this.tv1 = (TextView) bindings[3];
        this.tv2 = (TextView) bindings[4];
        this.tvMoney1 = (TextView) bindings[16];
        this.tvMoney12 = (TextView) bindings[12];
        this.tvMoney21 = (TextView) bindings[17];
        this.tvMoney212 = (TextView) bindings[13];
        this.tvMoney299 = (TextView) bindings[9];
        this.tvMoney99 = (TextView) bindings[8];
        this.tvPay = (TextView) bindings[19];
        this.tvPayMoney = (TextView) bindings[18];
        this.tvVipTime = (TextView) bindings[5];
        // Attaches this binding to the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Replaces the -1 set above with 2 and schedules the first rebind.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 4 is accepted and routed to setViewModel; an object of another type under that id
     * throws ClassCastException from the cast, and any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
                this.setViewModel((VipViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the reference only; no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public VipViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Returns false because no observable fields are tracked; the super constructor was told there
     * are 0.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the lock so hasPendingBindings turns false; the value read
     * is not used.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vip, root, attachToRoot, bindingComponent);
    }

    public static ActivityVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params,
        // then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_vip, null, false), bindingComponent);
    }

    public static ActivityVipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVipBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag also fails, since equals(null) is false; the message shows the tag
        // actually found.
        if (!"layout/activity_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVipBinding(bindingComponent, view);
    }
}
