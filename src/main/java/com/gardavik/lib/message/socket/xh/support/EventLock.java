package com.gardavik.lib.message.socket.xh.support;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A reentrant lock with one condition; signalAll must be called while holding the lock.
 */
public class EventLock {
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition event = lock.newCondition();

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public void signalAll() {
        event.signalAll();
    }
}
