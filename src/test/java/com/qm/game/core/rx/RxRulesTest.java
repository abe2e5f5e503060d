package com.qm.game.core.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class RxRulesTest {

    @Test
    public void retryWithDelayResubscribesMaxRetriesTimesThenFails() throws Exception {
        AtomicInteger subscriptions = new AtomicInteger();
        IOException failure = new IOException("down");
        Observable<Object> failing = Observable.defer(() -> {
            subscriptions.incrementAndGet();
            return Observable.error(failure);
        });

        TestObserver<Object> observer = failing.retryWhen(new RetryWithDelay(2, 0)).test();
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);

        observer.assertError(failure);
        assertEquals(3, subscriptions.get());

        // The count is never reset: a shared instance has no retries left for a later stream.
        RetryWithDelay shared = new RetryWithDelay(1, 0);
        failing.retryWhen(shared).test().awaitTerminalEvent(5, TimeUnit.SECONDS);
        subscriptions.set(0);
        TestObserver<Object> later = failing.retryWhen(shared).test();
        later.awaitTerminalEvent(5, TimeUnit.SECONDS);
        later.assertError(failure);
        assertEquals(1, subscriptions.get());
    }

    static class Event {
        final String name;
        Event(String name) { this.name = name; }
    }

    static class SubEvent extends Event {
        SubEvent(String name) { super(name); }
    }

    @Test
    public void stickyEventsReachLaterSubscribersUntilRemoved() {
        RxBus bus = new RxBus();
        Event first = new Event("first");
        Event second = new Event("second");
        bus.postSticky(first);
        bus.postSticky(second);

        // Only the latest sticky of its class is kept; plain observers see nothing old.
        bus.observeSticky(Event.class).test().assertValuesOnly(second);
        bus.observe(Event.class).test().assertEmpty();

        // Keyed by the exact class: a sub-class sticky is not found under the parent type.
        bus.clear();
        bus.postSticky(new SubEvent("sub"));
        bus.observeSticky(Event.class).test().assertEmpty();

        // Live posts reach sticky observers too; a removed sticky is gone for later ones.
        bus.postSticky(first);
        TestObserver<Event> live = bus.observeSticky(Event.class).test();
        bus.post(second);
        live.assertValues(first, second);
        assertSame(first, bus.removeSticky(Event.class));
        assertNull(bus.removeSticky(Event.class));
        bus.observeSticky(Event.class).test().assertEmpty();
    }
}
