// Stand-in for the com.xinqidian.adcommon library, which no registry serves: the data-binding
// activity base. It sets the layout, creates and binds the view model, and shows no ads.
package com.xinqidian.adcommon.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = createViewModel();
        binding.setVariable(initVariableId(), viewModel);
        // The data binding runtime (1.3.1) has no setLifecycleOwner; bound fields are observables.
        viewModel.finishLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean finish) {
                finish();
            }
        });
        initData();
        initViewObservable();
    }

    /**
     * Takes the view model class from the second type argument of the subclass's BaseActivity;
     * BaseViewModel when it cannot be read.
     */
    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<? extends BaseViewModel> cls = BaseViewModel.class;
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[1];
            if (arg instanceof Class) {
                cls = (Class<? extends BaseViewModel>) arg;
            }
        }
        return (VM) ViewModelProviders.of(this).get(cls);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * The BR id of the layout variable that receives the view model.
     */
    public abstract int initVariableId();

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    // Ad hooks: no ads are shown, so nothing calls the callbacks.
    public boolean isShowBannerAd() {
        return false;
    }

    public boolean isShowNativeAd() {
        return false;
    }

    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    public void onStimulateSuccessCall() {
    }

    public void onStimulateSuccessDissmissCall() {
    }

    public void onStimulateFallCall() {
    }

    public void verteAdSuceess() {
    }
}
