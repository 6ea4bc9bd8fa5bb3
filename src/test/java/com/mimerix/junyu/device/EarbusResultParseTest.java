/*
 * Feeds hex reply strings to EarbusResultParse and checks the map it returns. The map holds the
 * cmd id in upper case, a status where a zero byte gives "1", and fields read from the data for
 * each command. Unknown or too-short input gives null instead of a map.
 */
package com.mimerix.junyu.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Replies as the earbud sends them after the frame header: cmd id, checksum, length, status, data. */
@RunWith(RobolectricTestRunner.class)
public class EarbusResultParseTest {
    private final EarbusResultParse parse = new EarbusResultParse();

    @Test
    public void batteryReplyGivesDecimalLevels() {
        // After the header, "00" is a success status, then 0x64 and 0x1e read as decimal 100 and
        // 30 for left and right.
        Map<String, String> map = parse.parseResult("D482112200000000" + "00" + "64" + "1e");
        assertEquals("D482", map.get("cmdid"));
        assertEquals("1", map.get("status"));
        assertEquals("100", map.get("left"));
        assertEquals("30", map.get("right"));
    }

    @Test
    public void nameReplyIsUtf8AfterTheStatusByte() {
        // The cmd id goes in lower case and comes back upper case as "DF82".
        Map<String, String> map = parse.parseResult("df82112200000000" + "00" + "4d61676963c3a9");
        assertEquals("DF82", map.get("cmdid"));
        assertEquals("Magic\u00e9", map.get("name"));
    }

    @Test
    public void keyReplyReadsRightBeforeLeftForLongDoubleTriple() {
        // The data bytes are assigned in order to longRight, longLeft, doubleRight, doubleLeft,
        // tripleRight and tripleLeft.
        Map<String, String> map = parse.parseResult("B082112200000000" + "00" + "010203040506");
        assertEquals("01", map.get("longRight"));
        assertEquals("02", map.get("longLeft"));
        assertEquals("03", map.get("doubleRight"));
        assertEquals("04", map.get("doubleLeft"));
        assertEquals("05", map.get("tripleRight"));
        assertEquals("06", map.get("tripleLeft"));
    }

    @Test
    public void statusOtherThanZeroIsAFailureWithoutPayload() {
        // Status byte 01 gives status "0", and the data bytes are not read into fields.
        Map<String, String> map = parse.parseResult("D482112200000000" + "01" + "6464");
        assertEquals("0", map.get("status"));
        assertNull(map.get("left"));
    }

    @Test
    public void shortOrUnknownInputGivesNull() {
        assertNull(parse.parseResult(""));
        assertNull(parse.parseResult("D48"));
        // A full header with the unknown id AA82 still gives null.
        assertNull(parse.parseResult("AA82112200000000" + "00"));
    }
}
