package androidx.room;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.evvevo.subvip.SubVipActivity;
import com.evvevo.subvip.SubVipActivity$initPlay$1;
import com.evvevo.welcome.WelcomeAdActivityNew;
import com.evvevo.welcome.WelcomeAdActivityNew$initBanner$1;

public final class d_2 implements Runnable {
    public final int a;
    public final Object b;

    public d_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        // Kind selects the call, and b must be an instance of the class cast in that branch or run
        // throws ClassCastException; values above 2 all take the default.
        switch (a) {
            case 0:
                MultiInstanceInvalidationClient.a((MultiInstanceInvalidationClient) b);
                break;
            case 1:
                AppStartTrace.e((AppStartTrace) b);
                break;
            case 2:
                SubVipActivity$initPlay$1.handleInitFailure((SubVipActivity) b);
                break;
            default:
                WelcomeAdActivityNew$initBanner$1.hideBannerOnPrepared((WelcomeAdActivityNew) b);
                break;
        }
    }
}
