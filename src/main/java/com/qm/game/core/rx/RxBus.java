/*
 * Publishes events through a serialized PublishSubject, so posts from several threads reach
 * subscribers one at a time. It also keeps the latest sticky event for each exact runtime class.
 * observe filters the stream by type, optionally ending it at a view's lifecycle event, and
 * observeSticky also replays a stored sticky event. Every read and write of the sticky map happens
 * inside a lock on that map.
 */
package com.qm.game.core.rx;

import com.qm.game.core.lifecycle.LifecycleBinder;
import com.qm.game.core.mvp.BaseContract;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

/**
 * Event bus backed by a subject, with support for sticky events.
 */
@Deprecated
public class RxBus {
  private final io.reactivex.subjects.Subject<Object> bus;
  private final Map<Class<?>, Object> stickyEvents;

  @Inject public RxBus() {
    // A PublishSubject keeps no history, so a subscriber sees only events posted after it
    // subscribes.
    bus = io.reactivex.subjects.PublishSubject.create().toSerialized();
    stickyEvents = new ConcurrentHashMap<>();
  }

  // 提供了一个新的事件，单一参数= 事件
  public void post(Object event) {
    bus.onNext(event);
  }

  // 粘性事件
  public void postSticky(Object event) {
    synchronized (stickyEvents) {
      // The key is event.getClass(), so a later event of the same class replaces the earlier one,
      // and a null event fails here.
      stickyEvents.put(event.getClass(), event);
    }
    post(event);
  }

  // 提供了一个新的观察者，带有一个过滤的事件类型
  // 这样只会过滤当前事件且完全拦截旧数据事件
  // 带生命周期拦截
  public <T> Observable<T> observe(BaseContract.BaseView view, Enum eventLifecycle, Class<T> eventType) {
    // The lifecycle check runs while the chain is built, so a view without LifecycleProvider
    // throws before anything subscribes.
    return bus.compose(LifecycleBinder.bind(view, eventLifecycle)).ofType(eventType);
  }

  // 提供了一个新的观察者，带有一个过滤的事件类型
  // 这样只会过滤当前事件且完全拦截旧数据事件
  // 不带生命周期拦截
  public <T> Observable<T> observe(Class<T> eventType) {
    return bus.ofType(eventType);
  }

  // 观察粘性事件，若已有该类型的粘性事件也会一并发出
  public <T> Observable<T> observeSticky(Class<T> eventType) {
    synchronized (stickyEvents) {
      Observable<T> observable = bus.ofType(eventType);
      final Object event = stickyEvents.get(eventType);
      if (event != null) {
        // The lookup uses the exact class, so a subclass event stored under its own class is not
        // replayed for a supertype.
        observable = observable.mergeWith(Observable.just(eventType.cast(event)));
      }
      return observable;
    }
  }

  // 删除特定的粘性事件
  public <T> T removeSticky(Class<T> eventType) {
    synchronized (stickyEvents) {
      return eventType.cast(stickyEvents.remove(eventType));
    }
  }

  // 清除粘性事件集合
  public void clear() {
    synchronized (stickyEvents) {
      stickyEvents.clear();
    }
  }
}
