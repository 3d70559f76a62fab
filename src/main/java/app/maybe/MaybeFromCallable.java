package app.maybe;

import com.android.billingclient.api.r_2;

import java.util.concurrent.Callable;

import reactive.MaybeBase;
import reactive.MaybeResultObserver;

import disposable.Disposable;

/**
 * Calls a Callable and signals its result, or completion if it returns null.
 *
 * @param <T> the value type
 */
public final class MaybeFromCallable<T> extends MaybeBase<T> implements Callable<T> {

    public final Callable<? extends T> callable;

    public MaybeFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(MaybeResultObserver<? super T> observer) {
        // The disposable is handed to the observer before the call so it can cancel early; each
        // isDisposed check skips work or signals after that.
        Disposable disposable = io.reactivex.disposables.a_2.b(functions.Callbacks.EMPTY);
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        T v;

        try {
            v = callable.call();
        } catch (Throwable ex) {
            // After a failure the error goes to the observer if still subscribed, otherwise to the
            // global error hook so it is not lost.
            r_2.h(ex);
            if (!disposable.isDisposed()) {
                observer.onError(ex);
            } else {
                plugins.ErrorHooks.onError(ex);
            }
            return;
        }
        if (disposable.isDisposed()) {
            return;
        }
        // A null result means no value, so it completes instead of calling onSuccess.
        if (v == null) {
            observer.onComplete();
        } else {
            observer.onSuccess(v);
        }
    }

    @Override
    public final T call() throws Exception {
        return callable.call();
    }
}
