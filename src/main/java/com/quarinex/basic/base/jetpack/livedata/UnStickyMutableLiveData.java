/*
 * Keeps observers from receiving a value that was set before they subscribed. Every setValue
 * raises a counter. Each observer is wrapped together with the counter's value at subscribe time.
 * The wrapper forwards a value only once a later set has raised the counter.
 */
package com.quarinex.basic.base.jetpack.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData for one-off events: an observer gets only the values set after it started observing,
 * never the last value from before (so a screen coming back does not show an old message again).
 */
public class UnStickyMutableLiveData<T> extends MutableLiveData<T> {

    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // For example, if observe runs when version is 3, the stored value that LiveData replays
        // on start is dropped because 3 is not greater than 3. The next setValue makes version 4,
        // which passes.
        final int startVersion = version;
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            }
        });
    }
}
