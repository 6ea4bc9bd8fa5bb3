/*
 * Plain JUnit checks of command building and touch settings. The string from EarbusCMD.buildCMD is
 * expected to hold ef0100ff, the cmd id, 1122, a four-byte little-endian length and the data, all
 * as hex. TouchFunction prints its six values right before left.
 */
package com.mimerix.junyu.entity.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EarbusCMDTest {

    @Test
    public void lengthFieldCountsDataBytesPlusTwelve() {
        EarbusCMD cmd = new EarbusCMD();
        cmd.setCmdid("3102");
        cmd.setData("01");
        // 1 data byte + 12 = 0x0d, written low byte first over four bytes
        assertEquals("ef0100ff" + "3102" + "1122" + "0d000000" + "01", cmd.buildCMD());
        // 250 data bytes + 12 = 0x0106: low byte first too
        cmd.setData(new String(new char[500]).replace('\0', '1'));
        // Characters 16 to 24 are the length field, after the 8-character prefix, the 4-character
        // cmd id and the 4-character field. 500 hex characters are 250 bytes.
        assertEquals("06010000", cmd.buildCMD().substring(16, 24));
    }

    @Test
    public void touchFunctionUpdatesByNameAndPrintsRightBeforeLeft() {
        TouchFunction function = new TouchFunction();
        String[] names = {"longLeft", "longRight", "doubleLeft", "doubleRight", "tripleLeft", "tripleRight"};
        for (int i = 0; i < names.length; i++) {
            function.update(names[i], "0" + i);
        }
        // "LongLeft" does not match longLeft: the printed longLeft value stays 00.
        function.update("LongLeft", "99");
        assertEquals("010003020504", function.toString());
    }
}
