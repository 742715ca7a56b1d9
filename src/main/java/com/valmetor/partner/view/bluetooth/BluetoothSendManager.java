/*
 * Sends text to a connected device through a single-slot mailbox. queueMessage overwrites the
 * pending message; a background thread polls the slot, writes the message to the socket's output
 * stream, and clears the slot only if it was not replaced in the meantime. The writer and its
 * thread are static, so constructing with a connection replaces them for all instances, and stop()
 * on any instance interrupts that thread. The pending message itself belongs to each instance.
 * Each sent message is also appended, with a timestamp, to a per-day log file on external storage.
 */
package com.valmetor.partner.view.bluetooth;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.valmetor.partner.util.FileIoUtil;
import com.valmetor.partner.util.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BluetoothSendManager {
    /**
     * Shared across instances; set by the connection constructor and cleared by stop().
     */
    static MessageWriterRunnable writer;
    private static Thread writerThread;
    /**
     * Volatile so the writer thread sees each value set by queueMessage without holding the lock.
     */
    private volatile String pendingMessage;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;

    /**
     * Starts no thread; stop() called on such an instance still reaches the static writer thread.
     */
    public BluetoothSendManager() {
    }

    /**
     * The writer thread starts at once and begins polling this instance's pending message.
     */
    public BluetoothSendManager(Context cxt, BluetoothConnector.BluetoothSocketWrapper connection) {
        this.context = cxt;
        writer = new MessageWriterRunnable(connection);
        writerThread = new Thread(writer);
        writerThread.start();
    }

    public String getPendingMessage() {
        return this.pendingMessage;
    }

    /**
     * Only the latest message survives. Queueing ("A", "1") and then ("B", "2") before the writer
     * reads leaves "B2", and "A1" is never sent.
     */
    public synchronized void queueMessage(String message, String append) {
        this.pendingMessage = message + append;
    }

    /**
     * Interruption only ends the polling loop at its next check; a write already in progress is
     * not aborted.
     */
    public void stop() {
        if (writerThread != null) {
            writerThread.interrupt();
            writerThread = null;
        }
        writer = null;
    }

    public class MessageWriterRunnable implements Runnable {
        /**
         * Null when getOutputStream threw; run then exits immediately and nothing is ever sent.
         */
        private OutputStream stream;

        public MessageWriterRunnable(BluetoothConnector.BluetoothSocketWrapper connection) {
            OutputStream out = null;

            try {
                out = connection.getOutputStream();
            } catch (IOException e) {
                LogUtil.logDebug("SPTManager: output stream unavailable: " + e.getMessage());
            }
            stream = out;
        }

        @Override
        public void run() {
            // polls for a queued message and writes it to the connection
            if (stream == null) {
                return;
            }
            // Re-checks the slot continuously, without sleeping, until the thread is interrupted.
            while (!Thread.currentThread().isInterrupted()) {
                if (!TextUtils.isEmpty(BluetoothSendManager.this.getPendingMessage())) {
                    // delayNextSend is set when a connect is confirmed, so the first send after
                    // connecting waits 1.5 s. If the sleep is interrupted, the flag is restored,
                    // this message is still written, and the loop then exits.
                    if (BluetoothDeviceList.delayNextSend) {
                        try {
                            Thread.sleep(1500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                        BluetoothDeviceList.delayNextSend = false;
                    }

                    String message = BluetoothSendManager.this.getPendingMessage();
                    this.writeMessage(message);
                    synchronized (BluetoothSendManager.this) {
                        // Reference comparison: queueMessage builds a new concatenated string, so
                        // a message queued during the write is not the same object and survives.
                        if (BluetoothSendManager.this.pendingMessage == message) {
                            BluetoothSendManager.this.pendingMessage = null;
                        }
                    }
                }
            }
        }

        /**
         * Logs the message, appends "time--message" to yyyy-MM-dd.ble in the external storage
         * root, then writes the bytes in the platform default charset. An IOException is only
         * logged, and run still clears the slot afterwards.
         */
        public void writeMessage(String message) {
            try {
                LogUtil.logDebug("SPTManager: " + message);
                String time = BluetoothSendManager.this.timeFormat.format(new Date());
                String date = BluetoothSendManager.this.dateFormat.format(new Date());
                FileIoUtil.writeStringToFile(Environment.getExternalStorageDirectory() + "/" + date + ".ble", time + "--" + message + "\n", true);
                stream.write(message.getBytes());
            } catch (IOException e) {
                LogUtil.logDebug("SPTManager: write failed: " + e.getMessage());
            }
        }
    }
}
