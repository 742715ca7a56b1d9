/*
 * Thread pool sizing: one core thread, up to five threads, queue size limits and a keep-alive time
 * of zero.
 */
package com.valmetor.netty;

//线程池配置
class ThreadConfig {
    public static final int THREAD_BUCKET_SIZE = 32;     //线程池队列大小
    public static final int THREAD_BUCKET_MAX_SIZE = 1024 * 1024;     //线程池队列最大数
    public static final int THREAD_CORE_SIZE = 1;       //线程池核心数量
    public static final int THREAD_MAX_SIZE = 5;        //线程池最大数量
    public static final int THREAD_ALIVE_TIME = 0;       //线程存活时间
}
