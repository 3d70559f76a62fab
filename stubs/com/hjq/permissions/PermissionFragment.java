// Stand-in for XXPermissions' request fragment: a headless fragment added to the activity that
// asks the system for the missing permissions and, with the answer, calls the interceptor's
// granted / denied / finish steps. The activity must be a FragmentActivity.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private List<String> mPermissions;
    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;

    private final ActivityResultLauncher<String[]> mLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onResult());

    public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // Re-created by the system after the activity was: the request it served is gone.
            remove();
            return;
        }
        // Every permission goes through the system's runtime request, while XXPermissions sends
        // special permissions, such as overlay or all-files access, to their settings pages
        // instead.
        mLauncher.launch(mPermissions.toArray(new String[0]));
    }

    private void onResult() {
        Activity activity = requireActivity();
        remove();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                doNotAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, mPermissions, granted, denied.isEmpty(), mCallback);
        }
        if (!denied.isEmpty()) {
            mInterceptor.deniedPermissionRequest(activity, mPermissions, denied, doNotAskAgain, mCallback);
        }
        mInterceptor.finishPermissionRequest(activity, mPermissions, false, mCallback);
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
