package androidx.room;

import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.evvevo.welcome.WelcomeActivity;
import com.evvevo.welcome.WelcomeSubActivity;
import com.evvevo.welcome.WelcomeSubActivity$startPlayer$1;

public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * Target comes first but is stored in b, while kind goes to a.
     */
    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        // Kind picks which target method runs; any value other than 0 to 3 falls to the default
        // branch, so b must match the class cast there.
        switch (a) {
            case 0:
                AutoCloser.a((AutoCloser) b);
                break;
            case 1:
                TrailingLoadStateAdapter.a((TrailingLoadStateAdapter) b);
                break;
            case 2:
                AppStartTrace.b((AppStartTrace) b);
                break;
            case 3:
                WelcomeActivity.runDefaultAfJump((WelcomeActivity) b);
                break;
            default:
                WelcomeSubActivity$startPlayer$1.showPurchaseSuccess((WelcomeSubActivity) b);
                break;
        }
    }
}
