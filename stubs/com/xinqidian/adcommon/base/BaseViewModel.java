// Stand-in for the com.xinqidian.adcommon library, which no registry serves: the view model every
// screen's view model extends; finish() asks the owning BaseActivity to close.
package com.xinqidian.adcommon.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

public class BaseViewModel extends AndroidViewModel {

    /**
     * Observed by BaseActivity, which finishes when a value arrives.
     */
    final MutableLiveData<Boolean> finishLiveData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Closes the activity this view model belongs to; safe from any thread.
     */
    public void finish() {
        finishLiveData.postValue(true);
    }
}
