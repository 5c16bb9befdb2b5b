/*
 * One lazily created instance wraps a PublishSubject. post pushes an event into it, and
 * toObserverable filters the stream by type, so a subscriber also receives events of subclasses.
 * Owners park their subscriptions here with addSubscription and drop them all with a single
 * unSubscribe call.
 */
package cn.syviro.eightplates.library.utils;

import java.util.IdentityHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus on RxJava 1: events go to the subscribers of their type that are already subscribed
 * (nothing is replayed). Subscriptions are kept per owner instance, to be dropped in its onDestroy.
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * The subject is serialized so that post may be called from several threads at once without
     * breaking the subject's ordering rules.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    /**
     * Keys compare by identity, so two owners that are equal but distinct objects keep separate
     * groups.
     */
    private final Map<Object, CompositeSubscription> subscriptions = new IdentityHashMap<>();

    public static RxBus getDefault() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public synchronized void addSubscription(Object owner, Subscription subscription) {
        CompositeSubscription composite = subscriptions.get(owner);
        if (composite == null) {
            composite = new CompositeSubscription();
            subscriptions.put(owner, composite);
        }
        composite.add(subscription);
    }

    public synchronized void unSubscribe(Object owner) {
        // Removing the group first means a later addSubscription for the same owner starts a fresh
        // group.
        CompositeSubscription composite = subscriptions.remove(owner);
        if (composite != null) {
            composite.unsubscribe();
        }
    }
}
