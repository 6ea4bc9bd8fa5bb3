/*
 * Shared constants used across the app. They include request codes for enabling Bluetooth and GPS,
 * preference names and keys, intent extra keys and the app storage path. They also hold the earbud
 * command and response codes as hex strings, together with the parameter values sent with them.
 * Everything here is a compile-time constant except APP_ALL_PATH.
 */
package com.mimerix.junyu.common;

import com.mimerix.junyu.util.AppUtil;

import java.io.File;

public class Constants {
    public static final int REQUEST_BT_ENABLED = 1001;
    public static final int REQUEST_GPS_ENABLED = 1002;


    public static final String SP_NAME = "earbus_sp";
    public static final String SP_PRIVACY = "sp_privacy";
    public static final String SP_CONNECTED_DEVICES = "sp_connected_devices";
    public static final String SP_BATTERY_BIN = "sp_battery_bin";

    public static final String EXTRA_BLUEDEVICE = "EXTRA_BLUEDEVICE";
    public static final String EXTRA_SCANBYTES = "EXTRA_SCANBYTES";

    public static final String EXTRA_FIRMWARE_VERSION = "EXTRA_FIRMWARE_VERSION";
    public static final String EXTRA_FIRMWARE_VERSION_ENTITY = "EXTRA_FIRMWARE_VERSION_ENTITY";
    public static final String EXTRA_IS_UP_TO_DATE = "EXTRA_IS_UP_TO_DATE";


    public static final String APP_MAIN_PATH = "hao8";//主文件名
    public static final String APP_NAME = "junyu";//应用名称
    public static final String CHARACTER_DIVIDER = File.separator;//根据系统分析分隔符
    /**
     * Built once when the class is first loaded. APP_MAIN_PATH is joined directly onto whatever
     * getSdCardPath() returns, then a separator and APP_NAME are added.
     */
    public static final String APP_ALL_PATH = AppUtil.getSdCardPath() + APP_MAIN_PATH + CHARACTER_DIVIDER + APP_NAME;//总的路径


    //命令
    public static final String EARBUS_CMD_SET_KEY = "3002";//按键设置
    public static final String EARBUS_CMD_SET_ANC = "3102";//怕风声模式
    public static final String EARBUS_CMD_SET_GAME = "4202";//游戏模式
    public static final String EARBUS_CMD_SET_PEQ = "4302";//音效模式
    public static final String EARBUS_CMD_SET_NAME = "4F02";//设置名称

    /**
     * Reply codes, paired by name with the set commands above.
     */
    public static final String EARBUS_CMD_RESP_SET_KEY = "3082";//按键设置响应
    public static final String EARBUS_CMD_RESP_SET_ANC = "3182";//怕风声模式响应
    public static final String EARBUS_CMD_RESP_SET_GAME = "4282";//游戏模式响应
    public static final String EARBUS_CMD_RESP_SET_PEQ = "4382";//音效模式响应
    public static final String EARBUS_CMD_RESP_SET_NAME = "4F82";//设置名称响应


    /**
     * Codes for reports the device sends back: current key, ANC, game and sound-effect modes,
     * battery, version and names.
     */
    public static final String EARBUS_CMD_RESP_KEY = "B082";//按键模式响应
    public static final String EARBUS_CMD_RESP_ANC = "B182";//怕风声模式响应
    public static final String EARBUS_CMD_RESP_GAME = "D282";//游戏模式响应
    public static final String EARBUS_CMD_RESP_PEQ = "D382";//音效模式响应
    public static final String EARBUS_CMD_RESP_BATTERY = "D482";//电量响应
    public static final String EARBUS_CMD_RESP_VERSION = "D582";//版本
    public static final String EARBUS_CMD_RESP_DEF_NAME = "DE82";//默认设备名称
    public static final String EARBUS_CMD_RESP_NAME = "DF82";//设备名称响应

    //各种模式的参数
    public static final String EARBUS_GAME_ON = "01";//开游戏模式01 关00
    public static final String EARBUS_GAME_OFF = "00";//开游戏模式01 关00

    public static final String EARBUS_AT_ON = "01";//通话降噪开01 关FF
    public static final String EARBUS_ANC_ON = "00";//主动降噪开00 关FF
    public static final String EARBUS_ANC_OFF = "FF";//主动降噪开00 关FF

    /**
     * Preset values whose names match EARBUS_CMD_SET_PEQ.
     */
    public static final String EARBUS_PEQ_DYNAMIC = "01";//动态,volume radiant
    public static final String EARBUS_PEQ_BASS = "02";//重低音,boom bass
    public static final String EARBUS_PEQ_TREBLE = "03";//高音,high music
    public static final String EARBUS_PEQ_DOLCLE = "04";//柔和,mellow
    public static final String EARBUS_PEQ_BRIGHT = "05";//明亮,bright


}
