// Stand-in for the RxPermissions library: asks Android for runtime permissions through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * 每个权限发出一个结果：已授予的立即发出，其余的向系统申请后按系统的回答发出
     */
    public Observable<Permission> requestEach(String... names) {
        return Observable.create(emitter -> {
            List<String> ask = new ArrayList<>();
            for (String name : names) {
                if (ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED) {
                    // Granted permissions are emitted here before the ones that are asked, whereas
                    // RxPermissions emits its results in the order the names were passed.
                    emitter.onNext(new Permission(name, true, false));
                } else {
                    ask.add(name);
                }
            }
            if (ask.isEmpty()) {
                emitter.onComplete();
            } else {
                getFragment().request(ask.toArray(new String[0]), emitter);
            }
        });
    }

    private PermissionFragment getFragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * 无界面的 Fragment：发起申请并接收 onRequestPermissionsResult
     */
    public static class PermissionFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Permission>> mPending = new SparseArray<>();
        private int mNextCode = 1;

        void request(String[] names, ObservableEmitter<Permission> emitter) {
            int code = mNextCode++ & 0xffff;
            mPending.put(code, emitter);
            requestPermissions(names, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            ObservableEmitter<Permission> emitter = mPending.get(requestCode);
            if (emitter == null) {
                return;
            }
            mPending.remove(requestCode);
            // 申请被取消时数组为空，只结束
            for (int i = 0; i < permissions.length; i++) {
                emitter.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
            }
            emitter.onComplete();
        }
    }
}
