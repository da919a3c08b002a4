/*
 * Function for retryWhen that zips the error stream with the presenter's retry subject, so each
 * error waits for a retry tap. Each pair emits the tap value, which makes the source subscribe
 * again. The subject is held weakly.
 */
package io.iproject.koha.base;

import rx.Observable;
import rx.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import rx.functions.Func1;

public class RetryOnErrorFunc<T extends Observable<? extends Throwable>> implements Func1<T, Observable<?>> {
    private WeakReference<PublishSubject> subjectRef;

    public RetryOnErrorFunc(PublishSubject retryButtonClicked) {
        this.subjectRef = new WeakReference<PublishSubject>(retryButtonClicked);
    }

    @Override
    public Observable<?> call(T t) {
        // zip pairs the n-th error with the n-th tap. Example: the request fails, the user taps
        // retry, zip emits that tap, and retryWhen subscribes to the request again.
        return t.zipWith(subjectRef.get(), PassThroughFunction.INSTANCE);
    }
}
