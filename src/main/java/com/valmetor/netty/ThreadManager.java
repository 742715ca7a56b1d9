/*
 * Every task passed to offer runs on one shared static pool of daemon threads named im-1, im-2 and
 * so on.
 */
package com.valmetor.netty;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background pool for the IM connection work, sized by ThreadConfig.
 */
public class ThreadManager {
    private static final AtomicInteger count = new AtomicInteger();

    /**
     * Up to the core size tasks get new threads; beyond that they wait in the bounded queue, and
     * only a full queue adds threads up to the maximum. Past that, the default abort policy
     * rejects the task.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            ThreadConfig.THREAD_CORE_SIZE, ThreadConfig.THREAD_MAX_SIZE,
            ThreadConfig.THREAD_ALIVE_TIME, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(ThreadConfig.THREAD_BUCKET_SIZE),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "im-" + count.incrementAndGet());
                    // Daemon threads do not keep the process alive on their own.
                    t.setDaemon(true);
                    return t;
                }
            });

    public static void offer(Runnable task) {
        executor.execute(task);
    }
}
