/*
 * Binds the activity_new_video_play layout to a set of view fields. These are a root
 * RelativeLayout, an IjkVideoView player, a top FrameLayout, a back ImageView and a name TextView,
 * all found by id through mapBindings. Every inflate path ends in bind, which checks the root tag
 * before the constructor maps the views and tags the root. One long of dirty flags is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings. Variable id 1 stores a
 * VipViewModel for getBaseViewModel to return.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.VipViewModel;

public class ActivityNewVideoPlayBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 come from this id table and slot 0 is the root, which is why mapBindings is
        // asked for 5 slots.
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final IjkVideoView player;
    @NonNull
    public final FrameLayout top;
    @NonNull
    public final TextView tvName;
    /**
     * Begins at -1 so the binding counts as pending before the constructor's invalidateAll narrows
     * it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VipViewModel mBaseViewModel;
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityNewVideoPlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        
        // Zero observable slots are declared, so onFieldChange is never given anything to handle
        // and always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings =
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the root's layout tag after lookup; setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        this.player = (IjkVideoView) bindings[1];
        this.top = (FrameLayout) bindings[2];
        this.tvName = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the catch-all flag in the mapping below. Assignment discards whatever bits
            // were set before.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted. Other ids return false, and a value of the wrong type fails the
        // VipViewModel cast.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setBaseViewModel((VipViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBaseViewModel(@Nullable VipViewModel BaseViewModel) {
        this.mBaseViewModel = BaseViewModel;
    }

    @Nullable
    public VipViewModel getBaseViewModel() {
        return mBaseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under lock. No views depend on them, so one pass is enough for
        // hasPendingBindings to report false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityNewVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewVideoPlayBinding)DataBindingUtil.<ActivityNewVideoPlayBinding>inflate(inflater, com.sytatec.recording.R.layout.activity_new_video_play, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and relies on bind to confirm that the root carries this
        // layout's tag.
        return bind(inflater.inflate(com.sytatec.recording.R.layout.activity_new_video_play, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewVideoPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewVideoPlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, is rejected with a RuntimeException before any casts
        // are made.
        if (!"layout/activity_new_video_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewVideoPlayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): baseViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
