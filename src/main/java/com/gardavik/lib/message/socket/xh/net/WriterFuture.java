/*
 * Lets a sender block until the acknowledgment for a message id arrives. Each instance registers
 * itself under its id in a static map when it is built. received removes the matching entry,
 * stores the MsgAck and signals the thread waiting in get. An instance must be built before its
 * ack comes in, because acks for ids not in the map are dropped.
 */
package com.gardavik.lib.message.socket.xh.net;

import com.gardavik.lib.message.socket.xh.common.XHLogger;
import com.gardavik.lib.message.socket.xh.protocol.MsgAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WriterFuture {

    private static final int DEFAULT_TIMEOUT = 1000 * 10;

    /**
     * Pending futures by id. A second future with the same id replaces the first, which can then
     * only time out.
     */
    private static final Map<String, WriterFuture> FUTURES = new ConcurrentHashMap<>();

    private final Lock lock = new ReentrantLock();

    private final Condition done = lock.newCondition();

    private String id;

    private int timeout;

    private volatile MsgAck result;

    public WriterFuture(String id, int timeout) {
        this.id = id;
        // Zero selects the ten-second default. Negative values are kept here, but get replaces
        // them with the default when it waits.
        if (timeout == 0) {

            this.timeout = DEFAULT_TIMEOUT;
        } else {
            this.timeout = timeout;
        }

        FUTURES.put(this.id, this);
    }

    public Packet get() {

        return get(timeout);
    }

    public Packet get(int timeout) {
        if (timeout <= 0) {
            timeout = DEFAULT_TIMEOUT;
        }

        if (!isDone()) {

            long start = System.currentTimeMillis();
            lock.lock();
            try {
                while (!isDone()) {
                    // Each wait may last the full timeout, so the elapsed-time check below ends
                    // the loop after a wake-up that brought no result.
                    done.await(timeout, TimeUnit.MILLISECONDS);
                    if (isDone() || System.currentTimeMillis() - start > timeout) {
                        break;
                    }
                }
            } catch (InterruptedException e) {

                throw new RuntimeException(e);
            } finally {
                lock.unlock();
            }
            // Timed out: the entry is removed so a late ack finds nothing and the map does not
            // keep growing.
            if (!isDone()) {

                FUTURES.remove(id);
                return null;
            }
        }

        if (result == null) {
            FUTURES.remove(id);
            return null;
        }

        return result;
    }

    public boolean isDone() {
        return result != null;
    }

    public static void received(String id, MsgAck ack) {

        XHLogger.d("receive msgId: " + id);

        WriterFuture future = FUTURES.remove(id);
        if (future != null) {
            future.doReceived(ack);
        }
    }

    private void doReceived(MsgAck result) {
        lock.lock();
        try {
            this.result = result;

            if (done != null) {
                done.signal();
            }
        } finally {
            lock.unlock();
        }
    }
}
