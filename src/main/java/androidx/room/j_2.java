package androidx.room;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.internal.AFa1aSDK;

import java.util.List;

public final class j_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public j_2(Object target, int kind, Object firstArg, Object secondArg) {
        this.a = kind;
        this.b = target;
        this.c = firstArg;
        this.d = secondArg;
    }

    @Override
    public final void run() {
        // Only kind 0 goes to QueryInterceptorDatabase; every other kind runs the AFa1aSDK branch,
        // so c and d must be Context and Intent there.
        switch (a) {
            case 0:
                QueryInterceptorDatabase.e((QueryInterceptorDatabase) b, (String) c, (List) d);
                break;
            default:
                AFa1aSDK.a((AFa1aSDK) b, (Context) c, (Intent) d);
                break;
        }
    }
}
