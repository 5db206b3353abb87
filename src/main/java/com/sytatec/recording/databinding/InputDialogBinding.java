/*
 * Binds the views of the input_dialog layout so callers can reach its edit field, clear icon and
 * three text views as typed fields. Every inflate overload ends in the constructor, either through
 * DataBindingUtil or through a plain inflate followed by bind. The constructor maps the view tree
 * once and marks the binding dirty. The layout declares no variables, so setVariable,
 * onFieldChange and executeBindings keep only the dirty-flag bookkeeping that the data binding
 * runtime expects.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.recording.R;

public class InputDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is reserved for the
     * root, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_ed, 1);
        sViewsWithIds.put(R.id.eliminate_edit, 2);
        sViewsWithIds.put(R.id.type_tv, 3);
        sViewsWithIds.put(R.id.canel_tv, 4);
        sViewsWithIds.put(R.id.sure_tv, 5);
    }

    public final TextView canelTv;

    public final ImageView eliminateEdit;

    public final EditText inputEd;

    private final LinearLayout rootLayout;

    public final TextView sureTv;

    public final TextView typeTv;

    /**
     * Starts with every bit set, is reset to 1 by invalidateAll and to 0 by executeBindings; any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public InputDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 6 slots: index 0 is the root layout and indices 1 to 5 follow
        // sViewsWithIds, so the casts below depend on those numbers matching.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds);
        this.canelTv = (TextView) bindings[4];
        this.eliminateEdit = (ImageView) bindings[2];
        this.inputEd = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked, before setRootTag records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.sureTv = (TextView) bindings[5];
        this.typeTv = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock; with no variables there is nothing to push
        // into the views.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (InputDialogBinding) DataBindingUtil.<InputDialogBinding>inflate(inflater, R.layout.input_dialog, root, attachToRoot, bindingComponent);
    }

    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.input_dialog, null, false), bindingComponent);
    }

    public static InputDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InputDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from the processed layout carries this tag; any other view,
        // including one with a null tag, makes bind throw.
        if (!"layout/input_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InputDialogBinding(bindingComponent, view);
    }
}
