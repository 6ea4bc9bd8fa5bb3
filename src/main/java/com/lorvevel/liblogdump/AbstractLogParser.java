/*
 * Base for parsers that turn received bytes into log output, holding two unbounded
 * first-in-first-out queues: one of raw byte records and one of text lines. Subclasses fill them
 * through the protected add methods, and consumers drain them one item at a time through the
 * get...Front methods. Each queue is guarded by locking on the queue object itself, so adds, size
 * reads and removals on one queue never interleave.
 */
package com.lorvevel.liblogdump;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class AbstractLogParser {

    static final String TAG = "AbstractLogParser";
    /** Component for logging information */
    protected LorvevelLogger mLogger = LorvevelLogger.getInstance();

    private BlockingQueue <byte[]> mLogQueue = new LinkedBlockingQueue<>();
    private BlockingQueue <String> mTextureQueue = new LinkedBlockingQueue<>();

    public abstract boolean parseRxDataToQueue(byte[] buffer);

    public abstract void createLogFile(Context context, String fileName, String filePath);

    public abstract void logToFile(byte[] log);

    public abstract void stop();

    /**
     * Returns false and logs the message only when add throws, for example on a null log, since
     * LinkedBlockingQueue rejects null elements.
     */
    protected boolean addLogToQueue(byte[] log) {

        synchronized (mLogQueue) {
            try {
                mLogQueue.add(log);
            } catch (Exception e) {
                mLogger.e(TAG, e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * Count of text lines still waiting to be taken by getTextureQueueFront.
     */
    public int getTextureQueueSize() {
        synchronized (mTextureQueue) {
            return mTextureQueue.size();
        }
    }

    protected boolean addLogToTextureQueue(String log) {

        synchronized (mTextureQueue) {
            try {
                mTextureQueue.add(log);
            } catch (Exception e) {
                mLogger.e(TAG, e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * Removes and returns the oldest byte record, or null when the queue is empty; the size check
     * and poll run under one lock so no other locked caller can empty the queue between them.
     */
    public byte [] getLogQueueFront () {
        byte[] data = null;

        synchronized (mLogQueue) {
            try {
                if (mLogQueue.size() > 0) {
                    data = mLogQueue.poll();

                }
            } catch (Exception e) {
                mLogger.e(TAG, e.getMessage());

            }
        }
        return data;
    }

    /**
     * Unlike getLogQueueFront, returns an empty string rather than null when nothing is queued.
     */
    public String getTextureQueueFront() {

        synchronized (mTextureQueue) {
            String log = "";

            try {
                if (mTextureQueue.size() > 0) {
                    log = mTextureQueue.poll();
                }
            } catch (Exception e) {
                mLogger.e(TAG, e.getMessage());
            }

            return log;
        }
    }

    public enum Type {
        Mimidump,
        Offlinedump,
        Onlinedump,
        AncDump,
    }
}
