/*
 * Binding class for the login layout. The constructor maps the views into slots, and invalidateAll
 * schedules a first executeBindings. That pass copies the model's strPhone and code into the two
 * fields, registers for their changes and attaches text watchers. Later, a changed field or a new
 * model sets a bit in mDirtyFlags and requests a rebind, and executeBindings refreshes only the
 * fields whose masks those bits touch. Typing goes the other way, through the two
 * InverseBindingListeners, which write the text back into the model.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.LoginViewModel;

/**
 * Binds activity_login: the phone (binding_1) and code (binding_2) fields are bound both ways to
 * viewModel.strPhone and viewModel.code; the other views are found by their ids.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no expression to slots 3 to 7; slots 1 and 2 are found through
     * the build's binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_iv_back, 3);
        sViewsWithIds.put(R.id.tv_get_code, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.tv_to_register, 6);
        sViewsWithIds.put(R.id.ll_wx_login, 7);
    }

    @NonNull
    public final EditText etInputPhone;
    @NonNull
    public final EditText etInputCode;
    @NonNull
    public final ImageView layoutIvBack;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvToRegister;
    @NonNull
    public final LinearLayout llWxLogin;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-change bits, named in the flag mapping at the end; the constructor's invalidateAll
     * replaces this start value with 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private LoginViewModel mViewModel;
    /**
     * Writes each edit of the phone field back into viewModel.strPhone.
     */
    private InverseBindingListener etInputPhoneTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strPhone.get()
            String text = TextViewBindingAdapter.getTextString(etInputPhone);
            // Copies the model into a local so that the null checks and the set act on one model
            // even if setViewModel runs meanwhile.
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.strPhone != null) {
                viewModel.strPhone.set(text);
            }
        }
    };
    /**
     * Writes each edit of the code field back into viewModel.code.
     */
    private InverseBindingListener etInputCodeTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            String text = TextViewBindingAdapter.getTextString(etInputCode);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.code != null) {
                viewModel.code.set(text);
            }
        }
    };

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable fields are watched: local id 0 strPhone, 1 code.
        super(bindingComponent, root, 2);
        // Eight slots: 0 is the root, 1 and 2 are the bound fields, and 3 to 7 come from
        // sViewsWithIds; each slot must match the cast it gets below.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag the build put on this view, which is no longer needed once the
        // view is mapped.
        this.mboundView0.setTag(null);
        this.etInputPhone = (EditText) bindings[1];
        this.etInputPhone.setTag(null);
        this.etInputCode = (EditText) bindings[2];
        this.etInputCode.setTag(null);
        this.layoutIvBack = (ImageView) bindings[3];
        this.tvGetCode = (TextView) bindings[4];
        this.tvLogin = (TextView) bindings[5];
        this.tvToRegister = (TextView) bindings[6];
        this.llWxLogin = (LinearLayout) bindings[7];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites rather than adds bits; the full-rebind bit alone is enough, as both masks in
     * executeBindings include it (0x8 & 0xd and 0x8 & 0xe are both 0x8).
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-rebind bit.
            mDirtyFlags = 0x8L;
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

    /**
     * Id 4 is the viewModel variable, the same id setViewModel reports; any other id returns
     * false, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setViewModel((LoginViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 lies in both 0xd and 0xe, so the next pass re-reads both fields from the new
            // model; lacking 0x8, it does not attach the watchers again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the indexes given to updateRegistration in executeBindings: 0 for
        // strPhone, 1 for code.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelField(fieldId, 0x1L);
            case 1:
                return onChangeViewModelField(fieldId, 0x2L);
        }
        return false;
    }

    private boolean onChangeViewModelField(int fieldId, long flag) {
        // Only property id 0 (the field's own value) counts as a change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            // Returning true makes the base class schedule a rebind; false ignores the notice.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits for the next one instead of being lost. For example, 0x1 (phone text changed)
        // runs only the phone block, as 0x1 & 0xe is 0.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        ObservableField<String> viewModelStrPhone = null;
        String viewModelStrPhoneGet = null;
        ObservableField<String> viewModelCode = null;
        String viewModelCodeGet = null;

        // 0xd: strPhone, the model or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.strPhone
                viewModelStrPhone = viewModel.strPhone;
            }
            // Also called with null, which drops the watch on the previous field when the model or
            // its field is gone.
            updateRegistration(0, viewModelStrPhone);
            if (viewModelStrPhone != null) {
                viewModelStrPhoneGet = viewModelStrPhone.get();
            }
        }
        // 0xe: code, the model or a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.code
                viewModelCode = viewModel.code;
            }
            updateRegistration(1, viewModelCode);
            if (viewModelCode != null) {
                viewModelCodeGet = viewModelCode.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // TextViewBindingAdapter.setText skips an unchanged text, so the value the watcher
            // just wrote back neither resets the field nor loops.
            TextViewBindingAdapter.setText(this.etInputPhone, viewModelStrPhoneGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.etInputCode, viewModelCodeGet);
        }
        // The watchers are attached once, on the full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the inverse listener is given; the three null callbacks add no other handling.
            TextViewBindingAdapter.setTextWatcher(this.etInputPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etInputPhoneTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etInputCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etInputCodeTextChanged);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The build tags the layout root with this string; any other view, including one from a
        // different layout, throws instead of binding.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.strPhone
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
