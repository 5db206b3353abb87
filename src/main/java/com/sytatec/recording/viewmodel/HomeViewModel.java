/*
 * Carries no state of its own; its one constructor forwards the Application to BaseViewModel.
 */
package com.sytatec.recording.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.xinqidian.adcommon.base.BaseViewModel;

public class HomeViewModel extends BaseViewModel {
    public HomeViewModel(@NonNull Application application) {
        super(application);
    }



}
