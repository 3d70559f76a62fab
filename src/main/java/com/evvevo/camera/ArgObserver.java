package com.evvevo.camera;

import androidx.lifecycle.Observer;

import com.evvevo.main.activity.ResultListActivity;
import com.gallebex.baselibrary.beans.TestRetBean;

import java.util.List;

/**
 * Mode 0 sends a TestRetBean to the CameraActivity held in arg; other modes add the String value
 * to the List held in arg.
 */
public final class ArgObserver implements Observer {
    public final int mode;
    public final Object arg;

    public ArgObserver(Object obj, int mode) {
        this.mode = mode;
        this.arg = obj;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.mode;
        Object obj = this.arg;
        // arg is cast by mode, so it must be a CameraActivity for 0 and a List otherwise.
        switch (i) {
            case 0:
                TestRetBean testRetBean = (TestRetBean) value;
                CameraActivity.onUploadPalmResult((CameraActivity) obj, testRetBean);
                return;
            default:
                List list = (List) obj;
                ResultListActivity.addSavedPath((String) value, list);
                return;
        }
    }
}
