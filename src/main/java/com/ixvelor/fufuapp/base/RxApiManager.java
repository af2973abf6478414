/*
 * Maps each key to the Disposable of a running request, so the request can be cancelled by that
 * key later. Both methods lock on the instance.
 */
package com.ixvelor.fufuapp.base;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the running requests by key so one can be cancelled.
 */
public class RxApiManager {
    private static final RxApiManager sInstance = new RxApiManager();
    private final Map<String, Disposable> mMap = new HashMap<>();

    public static RxApiManager get() {
        return sInstance;
    }

    public synchronized void add(String key, Disposable disposable) {
        // A second add under the same key replaces the first without disposing it, so cancel
        // reaches only the newest one.
        mMap.put(key, disposable);
    }

    public synchronized void cancel(String key) {
        // Removing happens first, so the key is freed even when the request has already finished.
        Disposable disposable = mMap.remove(key);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
