/*
 * Binding class for the settings layout that only looks views up. The constructor maps each id to
 * its slot and casts the view into a public field, which the screen then uses directly. With no
 * observed fields and no expressions, invalidateAll only sets the full-rebind bit and
 * executeBindings only clears it, so this class never changes a view. setViewModel keeps the model
 * for getViewModel, and nothing else reads it.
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
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.VipViewModel;

/**
 * Binds activity_setting: slot 0 is the root LinearLayout and slots 1 to 28 hold the rows, their
 * value TextViews and the off/on halves of the three switches. No view is bound to the model.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    /**
     * No included layouts, so no slots are reserved for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the order of the views in the layout; each must match the cast below.
        sViewsWithIds.put(R.id.rl_back, 1);
        // Each value row is a tappable RelativeLayout followed by its TextView: rl_fbl 2 with
        // tv_fbl 3, rl_zlv 4 with tv_frame 5, rl_lzyp 6 with tv_audio 7, and rl_djs 8 with tv_time
        // 9.
        sViewsWithIds.put(R.id.rl_fbl, 2);
        sViewsWithIds.put(R.id.tv_fbl, 3);
        sViewsWithIds.put(R.id.rl_zlv, 4);
        sViewsWithIds.put(R.id.tv_frame, 5);
        sViewsWithIds.put(R.id.rl_lzyp, 6);
        sViewsWithIds.put(R.id.tv_audio, 7);
        sViewsWithIds.put(R.id.rl_djs, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.rl_yyy, 10);
        // rl_close and rl_open at 11 and 12 come right after rl_yyy at 10; the 2 and 3 pairs
        // likewise follow rl_gbxfc at 13 and rl_xp at 16.
        sViewsWithIds.put(R.id.rl_close, 11);
        sViewsWithIds.put(R.id.rl_open, 12);
        sViewsWithIds.put(R.id.rl_gbxfc, 13);
        sViewsWithIds.put(R.id.rl_close2, 14);
        sViewsWithIds.put(R.id.rl_open2, 15);
        sViewsWithIds.put(R.id.rl_xp, 16);
        sViewsWithIds.put(R.id.rl_close3, 17);
        sViewsWithIds.put(R.id.rl_open3, 18);
        sViewsWithIds.put(R.id.rl_free, 19);
        sViewsWithIds.put(R.id.tv_path, 20);
        sViewsWithIds.put(R.id.rl_comment, 21);
        sViewsWithIds.put(R.id.rl_opinion, 22);
        sViewsWithIds.put(R.id.rl_service, 23);
        sViewsWithIds.put(R.id.rl_xieyi, 24);
        sViewsWithIds.put(R.id.rl_yinsi, 25);
        sViewsWithIds.put(R.id.tv_version, 26);
        sViewsWithIds.put(R.id.rl_zhuxiao, 27);
        sViewsWithIds.put(R.id.tv_exit_login, 28);
    }

    /**
     * The screen reaches each row through these public fields, which are assigned once in the
     * constructor and never rebound.
     */
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlClose;
    @NonNull
    public final RelativeLayout rlClose2;
    @NonNull
    public final RelativeLayout rlClose3;
    @NonNull
    public final RelativeLayout rlComment;
    @NonNull
    public final RelativeLayout rlDjs;
    @NonNull
    public final RelativeLayout rlFbl;
    @NonNull
    public final RelativeLayout rlFree;
    @NonNull
    public final RelativeLayout rlGbxfc;
    @NonNull
    public final RelativeLayout rlLzyp;
    @NonNull
    public final RelativeLayout rlOpen;
    @NonNull
    public final RelativeLayout rlOpen2;
    @NonNull
    public final RelativeLayout rlOpen3;
    @NonNull
    public final RelativeLayout rlOpinion;
    @NonNull
    public final RelativeLayout rlService;
    @NonNull
    public final RelativeLayout rlXieyi;
    @NonNull
    public final RelativeLayout rlXp;
    @NonNull
    public final RelativeLayout rlYinsi;
    @NonNull
    public final RelativeLayout rlYyy;
    @NonNull
    public final RelativeLayout rlZhuxiao;
    @NonNull
    public final RelativeLayout rlZlv;
    @NonNull
    public final TextView tvAudio;
    @NonNull
    public final TextView tvExitLogin;
    @NonNull
    public final TextView tvFbl;
    @NonNull
    public final TextView tvFrame;
    @NonNull
    public final TextView tvPath;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvVersion;
    /**
     * Starts with every bit set until the constructor's invalidateAll writes 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VipViewModel mViewModel;
    /**
     * Slot 0, the layout's root; unlike the rows, it carries a binding tag, which the constructor
     * clears.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so no field change ever reaches onFieldChange.
        super(bindingComponent, root, 0);
        // One slot more than the highest index, as slot 0 holds the root.
        Object[] bindings =
                mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        // Each cast must agree with the view type at that slot in the layout; a mismatch throws
        // ClassCastException when the binding is built.
        this.rlBack = (RelativeLayout) bindings[1];
        this.rlClose = (RelativeLayout) bindings[11];
        this.rlClose2 = (RelativeLayout) bindings[14];
        this.rlClose3 = (RelativeLayout) bindings[17];
        this.rlComment = (RelativeLayout) bindings[21];
        this.rlDjs = (RelativeLayout) bindings[8];
        this.rlFbl = (RelativeLayout) bindings[2];
        this.rlFree = (RelativeLayout) bindings[19];
        this.rlGbxfc = (RelativeLayout) bindings[13];
        this.rlLzyp = (RelativeLayout) bindings[6];
        this.rlOpen = (RelativeLayout) bindings[12];
        this.rlOpen2 = (RelativeLayout) bindings[15];
        this.rlOpen3 = (RelativeLayout) bindings[18];
        this.rlOpinion = (RelativeLayout) bindings[22];
        this.rlService = (RelativeLayout) bindings[23];
        this.rlXieyi = (RelativeLayout) bindings[24];
        this.rlXp = (RelativeLayout) bindings[16];
        this.rlYinsi = (RelativeLayout) bindings[25];
        this.rlYyy = (RelativeLayout) bindings[10];
        this.rlZhuxiao = (RelativeLayout) bindings[27];
        this.rlZlv = (RelativeLayout) bindings[4];
        this.tvAudio = (TextView) bindings[7];
        this.tvExitLogin = (TextView) bindings[28];
        this.tvFbl = (TextView) bindings[3];
        this.tvFrame = (TextView) bindings[5];
        this.tvPath = (TextView) bindings[20];
        this.tvTime = (TextView) bindings[9];
        this.tvVersion = (TextView) bindings[26];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding returns it.
        setRootTag(root);
        // Marks a full rebind; the pass it schedules does no view work and only clears the flags.
        invalidateAll();
    }

    /**
     * Overwrites rather than adds to the bits, as the full-rebind bit stands for every change.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit in the flag mapping below.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the constructor's invalidateAll until executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 4 is the viewModel variable; other ids return false, so the caller knows this
            // layout lacks them.
            case 4:
                setViewModel((VipViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model; no view reads it, so no rebind is asked for.
     */
    public void setViewModel(@Nullable VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public VipViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Nothing is registered, so there is no field to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits under the lock is the whole pass, and it makes hasPendingBindings turn
        // false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil.inflate, which builds this binding for the layout's root
        // and attaches it to root when attachToRoot is true.
        return (ActivitySettingBinding)DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged by the build for activity_setting passes; any other view throws
        // rather than being bound with wrong casts.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
