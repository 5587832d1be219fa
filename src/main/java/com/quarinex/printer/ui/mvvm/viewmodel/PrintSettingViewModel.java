/*
 * Holds the title and print source for a data-bound screen; nothing is fetched, so the screen's
 * state lives only in these two fields.
 */
package com.quarinex.printer.ui.mvvm.viewmodel;

import androidx.databinding.ObservableField;

import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.RequestDelegate;

import java.util.List;

/**
 * State of the per-source print switch screen: its title and the print source it sets.
 */
public class PrintSettingViewModel extends JPBaseViewModel {

    /**
     * Observable, so bound views refresh when it is set.
     */
    public final ObservableField<String> title = new ObservableField<>();

    public String source;

    /**
     * The switch is kept on the device; this screen makes no requests.
     */
    @Override
    public List<RequestDelegate> getRequests() {
        return null;
    }
}
