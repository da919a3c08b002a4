package io.iproject.koha.base;

import h.d_2;
import h.s.b_2;

import java.lang.ref.WeakReference;

/**
 * Pairs each error with the next retry emission, so the source restarts only after retry.
 */
public class RetryOnErrorFunc<T extends d_2<? extends Throwable>> implements h.n.n<T, d_2<?>> {
    /**
     * Held only through a weak reference, so this function does not keep it reachable.
     */
    private WeakReference<b_2> subjectRef;

    public RetryOnErrorFunc(b_2 retryButtonClicked) {
        this.subjectRef = new WeakReference<b_2>(retryButtonClicked);
    }

    @Override
    public d_2<?> call(T t) {
        return t.a(subjectRef.get(), PassThroughFunction.INSTANCE);
    }
}
