/*
 * Gives each view model a Boolean MutableLiveData that its screen can observe for loading state.
 */
package com.melrazo.melrazo.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    MutableLiveData<Boolean> showLoading = new MutableLiveData<>();

    public MutableLiveData<Boolean> getShowLoadingMutableLiveData() {
        return showLoading;
    }
}
