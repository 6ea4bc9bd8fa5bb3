/*
 * Callbacks that receive events broadcast by LorvevelDumpListenerMgr, covering log text, command
 * outcomes, boot reason and dump or device details; every method returns void, so implementers
 * send nothing back to the broadcaster.
 */
package com.lorvevel.liblogdump;

import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;

public interface LorvevelDumpListener {

    void OnUpdateLog(String log);

    void OnUpdateLogCount();

    void OnRespSuccess(String opcodeDesc);

    void OnNotifyError(String errCode,String opcodeDesc);

    /**
     * Parsing boot reason
     */
    void OnUpdateBootReason(String bootReason);

    void OnUpdateDumpAddrLength(int start_addr, int end_addr, DumpTypeEnum dump_Mode,int dump_data_only);

    void OnUpdateOfflineLogRegion(int total_region_num, int current_region_idx);

    void OnUpdateModuleInfo(byte[] info,boolean isMCU);

    void OnUpdateCpuFilterInfo(byte isOpenAll, byte dspIsOpen, byte dspBitMask);

    void OnResponseTimeout(String respCmd);


}
