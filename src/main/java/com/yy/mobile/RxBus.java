package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus: what is posted, from any thread, reaches the subscribers of its type.
 */
public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /**
     * Serialized so that post may be called from several threads at once; a bare PublishSubject
     * needs its onNext calls kept in sequence.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        // Subscribers only get events of this type posted after they subscribe; earlier events are
        // not replayed.
        return mBus.ofType(eventType);
    }
}
