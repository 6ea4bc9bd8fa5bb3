package com.lorvevel.liblogdump.offlinedump;

/**
 * Kind of dump whose address range (start and end address) is reported to the dump listeners.
 */
public enum DumpTypeEnum {
    Minidump,
    Offlinedump,
    AncDump,
}
