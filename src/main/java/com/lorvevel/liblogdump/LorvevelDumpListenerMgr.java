/*
 * Process-wide registry mapping an address string to one listener, and broadcasting events to
 * those listeners. Registration keeps the first listener for a key; later adds with the same key
 * are ignored until that key is removed. Add and remove lock on the instance, while notify methods
 * iterate the map without locking, so a listener added or removed during a broadcast may or may
 * not receive it. The key "OnlineLogTabFragment" is routed specially: log and boot-reason
 * broadcasts skip any key containing that text, and online logs go only to that exact key.
 */
package com.lorvevel.liblogdump;

import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LorvevelDumpListenerMgr {

    /**
     * ConcurrentHashMap lets notify methods iterate while other threads add or remove entries,
     * without ConcurrentModificationException.
     */
    private ConcurrentHashMap<String, LorvevelDumpListener> mAddrListenerMap = null;

    private static LorvevelDumpListenerMgr gSingletonInstance = null;
    private static Object gSingletonLock = new Object();

    private LorvevelDumpListenerMgr() {
        mAddrListenerMap = new ConcurrentHashMap<>();
    }

    /**
     * Lazily creates the single instance on first call; the lock makes the null check and creation
     * atomic so two threads cannot each build one.
     */
    public static LorvevelDumpListenerMgr getInstance() {
        synchronized (gSingletonLock) {
            if (gSingletonInstance == null) {
                gSingletonInstance = new LorvevelDumpListenerMgr();
            }
        }
        return gSingletonInstance;
    }

    /**
     * Null address or listener is ignored. Holding the lock makes the contains-then-put pair
     * atomic against other adds, so adding key "A" twice keeps the first listener and drops the
     * second.
     */
    public void addListener(String addr, LorvevelDumpListener listener) {
        synchronized (this) {
            if ((addr == null) || (listener == null)) {
                return;
            }

            if (!mAddrListenerMap.containsKey(addr)) {
                mAddrListenerMap.put(addr, listener);
            }
        }
    }

    /**
     * Removing a null or unregistered key changes nothing.
     */
    public void removeListener(String addr) {
        synchronized (this) {
            if (addr == null) {
                return;
            }

            mAddrListenerMap.remove(addr);
        }
    }

    /**
     * Removing entries while walking the key iterator works because ConcurrentHashMap iterators
     * tolerate concurrent changes; a plain HashMap would throw here.
     */
    public void removeAllListener() {
        synchronized (this) {
            final Iterator<String> keys = mAddrListenerMap.keySet().iterator();
            while (keys.hasNext()) {
                mAddrListenerMap.remove(keys.next());
            }
        }
    }

    /**
     * Reaches every listener, including the online-log one; the same delivery as
     * notifyRespSuccess.
     */
    public void notifyAppListenersSuccess(String respDesc) {
        final Iterator<LorvevelDumpListener> values = mAddrListenerMap.values().iterator();
        while (values.hasNext()) {
            final LorvevelDumpListener listener = values.next();
            if (listener != null) {
                listener.OnRespSuccess(respDesc);
            }
        }
    }

    /**
     * The filter is a substring test, so a key such as "MainOnlineLogTabFragment2" is skipped as
     * well as the exact key.
     */
    public void notifyUpdateLog(String mimiLog) {

       for (Map.Entry<String, LorvevelDumpListener> entry : mAddrListenerMap.entrySet()) {
            final LorvevelDumpListener l = entry.getValue();
            if (l != null && !entry.getKey().contains("OnlineLogTabFragment")) {
                l.OnUpdateLog(mimiLog);
            }
       }
    }

    /**
     * Exact key lookup: a key that only contains "OnlineLogTabFragment", such as
     * "xOnlineLogTabFragment", receives neither this nor notifyUpdateLog.
     */
    public void notifyUpdateOnlineLog(String mimiLog) {

        final LorvevelDumpListener l = mAddrListenerMap.get("OnlineLogTabFragment");
        if (l != null) {
            l.OnUpdateLog(mimiLog);
        }
    }

    public void notifyUpdateLogCount() {
        final Iterator<LorvevelDumpListener> values = mAddrListenerMap.values().iterator();
        while (values.hasNext()) {
            final LorvevelDumpListener listener = values.next();
            if (listener != null) {
                listener.OnUpdateLogCount();
            }
        }
    }

    public void notifyRespSuccess(String Value) {
        final Iterator<LorvevelDumpListener> values = mAddrListenerMap.values().iterator();
        while (values.hasNext()) {
            final LorvevelDumpListener listener = values.next();
            if (listener != null) {
                listener.OnRespSuccess(Value);
            }
        }
    }

    public void notifyRespError(String ErrCode, String Value) {
        final Iterator<LorvevelDumpListener> values = mAddrListenerMap.values().iterator();
        while (values.hasNext()) {
            final LorvevelDumpListener listener = values.next();
            if (listener != null) {
                listener.OnNotifyError(ErrCode,Value);
            }
        }
    }

    /**
     * Same substring filter as notifyUpdateLog, so the online-log listener never receives boot
     * reasons.
     */
    public void notifyBootReason(String bootReasonStr) {
        for (Map.Entry<String, LorvevelDumpListener> entry : mAddrListenerMap.entrySet()) {
            final LorvevelDumpListener l = entry.getValue();
            if (l != null && !entry.getKey().contains("OnlineLogTabFragment")) {
                l.OnUpdateBootReason(bootReasonStr);
            }
        }
    }

    /**
     * Forwards the address range, mode and flag unchanged to every listener.
     */
    public void notifyUpdateDumpAddrLength(int start_addr, int end_addr, DumpTypeEnum dump_mode, int dump_data_only) {
        final Iterator<LorvevelDumpListener> values = mAddrListenerMap.values().iterator();
        while (values.hasNext()) {
            final LorvevelDumpListener listener = values.next();
            if (listener != null) {
                listener.OnUpdateDumpAddrLength(start_addr,end_addr,dump_mode,dump_data_only);
            }
        }
    }

    public void notifyOfflineLogRegion(int total_region_num, int current_region_idx) {
        final Iterator<LorvevelDumpListener> values = mAddrListenerMap.values().iterator();
        while (values.hasNext()) {
            final LorvevelDumpListener listener = values.next();
            if (listener != null) {
                listener.OnUpdateOfflineLogRegion(total_region_num, current_region_idx);
            }
        }
    }

    public void notifyUpdateModuleInfo(byte[] module_info, boolean isMCU) {
        final Iterator<LorvevelDumpListener> values = mAddrListenerMap.values().iterator();
        while (values.hasNext()) {
            final LorvevelDumpListener listener = values.next();
            if (listener != null) {
                listener.OnUpdateModuleInfo(module_info, isMCU);
            }
        }
    }

    public void notifyCpuFilterInfo(byte isOpenAll, byte dspIsOpen, byte dspBitMask) {
        final Iterator<LorvevelDumpListener> values = mAddrListenerMap.values().iterator();
        while (values.hasNext()) {
            final LorvevelDumpListener listener = values.next();
            if (listener != null) {
                listener.OnUpdateCpuFilterInfo(isOpenAll, dspIsOpen, dspBitMask);
            }
        }
    }

    /**
     * Delivered to all listeners, including the online-log one.
     */
    public void notifyResponseTimeout(String respCmd) {
        final Iterator<LorvevelDumpListener> values = mAddrListenerMap.values().iterator();
        while (values.hasNext()) {
            final LorvevelDumpListener listener = values.next();
            if (listener != null) {
                listener.OnResponseTimeout(respCmd);
            }
        }
    }
}
