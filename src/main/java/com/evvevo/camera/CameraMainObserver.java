package com.evvevo.camera;

import androidx.lifecycle.Observer;

import com.evvevo.main.activity.MainActivity;
import com.gallebex.baselibrary.BaseActivity;
import com.gallebex.baselibrary.beans.AnnouncementBean;
import com.gallebex.baselibrary.beans.TestRetBean;

/**
 * Mode 0 passes a TestRetBean to CameraActivity; any other mode passes an AnnouncementBean to
 * MainActivity.
 */
public final class CameraMainObserver implements Observer {
    public final int mode;
    public final BaseActivity activity;

    public CameraMainObserver(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both the activity and value casts depend on the mode, so a mismatch throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                CameraActivity.onTestResultReceived((CameraActivity) this.activity, (TestRetBean) obj);
                return;
            default:
                MainActivity.onAnnouncementLoaded((MainActivity) this.activity, (AnnouncementBean) obj);
                return;
        }
    }
}
