/*
 * Assembles an earbud command as one hex string by joining the header, command id, checksum,
 * computed length and payload, in that order.
 */
package com.mimerix.junyu.entity.device;

import com.mimerix.junyu.util.ConvertUtil;
import com.mimerix.junyu.util.StringUtil;

public class EarbusCMD {
    private String cmdid;
    private String length;
    private String data;

    private final int fixLength=12;// bytes
    private final String header="ef0100ff";// 4b
    /**
     * The checksum is a fixed value and is not computed from the command or the payload.
     */
    private final String checksum="1122";// 2b

    public String buildCMD(){
        // data is hex text: two characters per byte
        length= ConvertUtil.formatHexSmallMode(StringUtil.length(data)/2+fixLength,8);
        return header+cmdid+checksum+length+data;
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getChecksum() {
        return checksum;
    }

    public int getFixLength() {
        return fixLength;
    }

    public String getHeader() {
        return header;
    }
}
