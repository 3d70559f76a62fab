package androidx.room;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.evvevo.camera.CameraActivity;
import com.evvevo.welcome.WelcomeAdActivityNew;
import com.evvevo.welcome.WelcomeAdActivityNew$startPlayer$1;

public final class k_2 implements Runnable {
    public final int a;
    public final Object b;

    public k_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        // Kind chooses the branch; b is cast to that branch's class, so a mismatched target throws
        // ClassCastException when run, and any kind above 2 uses the default.
        switch (a) {
            case 0:
                QueryInterceptorStatement.c((QueryInterceptorStatement) b);
                break;
            case 1:
                WorkInitializer.b((WorkInitializer) b);
                break;
            case 2:
                CameraActivity.onReturnFinished((CameraActivity) b);
                break;
            default:
                WelcomeAdActivityNew$startPlayer$1.showFailureUi((WelcomeAdActivityNew) b);
                break;
        }
    }
}
