/*
 * Decodes hex replies from the earbuds into string maps. parseResult prefixes a fixed 4-byte
 * header, converts the text to bytes, reads a two-byte command id at bytes 4 and 5, and hands the
 * array to the matching parser. Every parser reads a status byte at index 12 and returns a map
 * with cmdid plus status "1" when that byte is 00, or "0" otherwise. Only on success do some
 * parsers add fields read from index 13 onward. An unrecognised command id, empty input or input
 * that fails the length check yields null.
 */
package com.mimerix.junyu.device;

import android.util.Log;

import com.mimerix.junyu.util.ConvertUtil;
import com.mimerix.junyu.util.StringUtil;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class EarbusResultParse {
    private final String TAG = "earbus";
    private final String header = "ef0100ff";
    public Map<String,String> parseResult(String result) {
        // Empty input returns null here, before the prefix would make it look non-empty.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        // The prefix shifts the reply by 4 bytes, so the command id sits at bytes 4 and 5, and the
        // status at byte 12 is byte 8 of the reply itself.
        result = header + result;
        // The prefix alone is 8 characters, so any reply of 5 or more hex characters passes;
        // "d482" gives 12 characters and returns null.
        if (StringUtil.length(result) < 13) {
            return null;
        }
        byte[] resultByte = ConvertUtil.hexStringToBytes(result);
        // Index pairs are a start and an exclusive end, so (4, 6) yields two bytes as four hex
        // characters. Upper-casing lets a lowercase reply such as "d482…" match "D482".
        String cmdId = ConvertUtil.byteToHexString(resultByte, 4, 6).toUpperCase();
        if ("D482".equals(cmdId)) {
            return parseBattery(resultByte);
        }
        if ("B182".equals(cmdId)) {
            return parseANC(resultByte);
        }
        if ("D382".equals(cmdId)) {
            return parsePEQ(resultByte);
        }
        if ("D282".equals(cmdId)) {
            return parseGameMode(resultByte);
        }
        if ("D582".equals(cmdId)) {
            return parseVersion(resultByte);
        }
        if ("B082".equals(cmdId)) {
            return parseKey(resultByte);
        }
        if ("3082".equals(cmdId)) {
            return parseSetKey(resultByte);
        }
        if ("4282".equals(cmdId)) {
            return parseSetGame(resultByte);
        }
        if ("4382".equals(cmdId)) {
            return parseSetPEQ(resultByte);
        }
        if ("3182".equals(cmdId)) {
            return parseSetANC(resultByte);
        }
        if ("4F82".equals(cmdId)) {
            return parseSetName(resultByte);
        }
        if ("DF82".equals(cmdId)) {
            return parseGetName(resultByte);
        }
        if ("DE82".equals(cmdId)) {
            return parseGetDefName(resultByte);
        }
        return null;
    }

    /* status byte 00 means the command succeeded, the payload follows it */
    private Map<String, String> parseSetName(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "4F82");
        map.put("status", "0");
        if ("00".equals(status)) {
            map.put("status", "1");
        }
        return map;
    }

    private Map<String, String> parseGetName(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "DF82");
        map.put("status", "0");
        if ("00".equals(status)) {
            map.put("status", "1");
            // The name is every byte after the status, decoded as UTF-8, so a reply that ends at
            // the status byte gives an empty name.
            byte[] nameByte = new byte[(resultByte.length - 13)];
            System.arraycopy(resultByte,13 , nameByte, 0, (resultByte.length - 13));
            String name = new String(nameByte,Charset.forName("UTF-8"));
            map.put("name", name);

        }
        return map;
    }

    /**
     * Uses the same layout as parseGetName but tags the map DE82, so the two name replies differ
     * only by cmdid.
     */
    private Map<String, String> parseGetDefName(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "DE82");
        map.put("status", "0");
        if ("00".equals(status)) {
            map.put("status", "1");
            byte[] nameByte = new byte[(resultByte.length - 13)];
            System.arraycopy(resultByte,13 , nameByte, 0, (resultByte.length - 13));
            String name = new String(nameByte,Charset.forName("UTF-8"));
            map.put("name", name);

        }
        return map;
    }

    /**
     * Takes the already prefixed byte array, so a direct caller must supply the same layout that
     * parseResult builds.
     */
    public Map<String,String> parseBattery(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "D482");
        map.put("status", "0");
        if ("00".equals(status)) {
            // Each side is one byte read as unsigned hex, 0 to 255; for example, bytes 64 and 5a
            // give left 100 and right 90.
            String battery_left = ConvertUtil.byteToHexString(resultByte, 13, 14);
            String battery_right = ConvertUtil.byteToHexString(resultByte, 14, 15);
            int left = Integer.parseInt(battery_left,16);
            int right = Integer.parseInt(battery_right,16);
            Log.i(TAG,"left:"+left+" right:"+right);
            map.put("left",left+"");
            map.put("right",right+"");
            map.put("status", "1");
        }
        return map;
    }

    public Map<String,String> parseANC(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "B182");
        map.put("status", "0");
        if ("00".equals(status)) {
            // The ANC value stays the raw upper-case hex byte and is not converted to a number.
            map.put("anc", ConvertUtil.byteToHexString(resultByte, 13, 14).toUpperCase());
            map.put("status", "1");
        }
        return map;
    }
    public Map<String,String> parsePEQ(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "D382");
        map.put("status", "0");
        if ("00".equals(status)) {
            map.put("peq", ConvertUtil.byteToHexString(resultByte,13,14).toUpperCase());
            map.put("status", "1");
        }
        return map;
    }
    public Map<String,String>  parseGameMode(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "D282");
        map.put("status", "0");
        if ("00".equals(status)) {
            // Mode, like PEQ and ANC, stays a two-character hex string for callers to interpret.
            map.put("mode", ConvertUtil.byteToHexString(resultByte, 13, 14).toUpperCase());
            map.put("status", "1");
        }
        return map;
    }

    public Map<String,String>  parseVersion(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "D582");
        map.put("status", "0");
        if ("00".equals(status)) {
            // The four bytes at 13 to 16 become an 8-character hex string under leftVersion; bytes
            // after 16 are ignored.
            map.put("leftVersion", ConvertUtil.byteToHexString(resultByte, 13, 17).toUpperCase());
            map.put("status", "1");
        }
        return map;
    }

    public Map<String,String> parseKey(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "B082");
        map.put("status", "0");
        if ("00".equals(status)) {
            // Six consecutive bytes, one per gesture, in the order long, double, triple, with
            // right before left in each pair; each stays a hex string.
            map.put("longRight", ConvertUtil.byteToHexString(resultByte, 13, 14).toUpperCase());
            map.put("longLeft", ConvertUtil.byteToHexString(resultByte, 14, 15).toUpperCase());
            map.put("doubleRight", ConvertUtil.byteToHexString(resultByte, 15, 16).toUpperCase());
            map.put("doubleLeft", ConvertUtil.byteToHexString(resultByte, 16, 17).toUpperCase());
            map.put("tripleRight", ConvertUtil.byteToHexString(resultByte, 17, 18).toUpperCase());
            map.put("tripleLeft", ConvertUtil.byteToHexString(resultByte, 18, 19).toUpperCase());
            map.put("status", "1");
        }
        return map;
    }

    /**
     * The set acknowledgements parseSetKey, parseSetGame, parseSetPEQ and parseSetANC differ only
     * in cmdid and carry no payload.
     */
    public Map<String,String> parseSetKey(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "3082");
        map.put("status", "0");
        if ("00".equals(status)) {
            map.put("status", "1");
        }
        return map;
    }

    public Map<String, String> parseSetGame(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "4282");
        map.put("status", "0");
        if ("00".equals(status)) {
            map.put("status", "1");
        }
        return map;
    }

    public Map<String, String> parseSetPEQ(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "4382");
        map.put("status", "0");
        if ("00".equals(status)) {
            map.put("status", "1");
        }
        return map;
    }
    public Map<String, String> parseSetANC(byte[] resultByte) {
        String status = ConvertUtil.byteToHexString(resultByte, 12, 13);
        Map<String, String> map = new HashMap<>();
        map.put("cmdid", "3182");
        map.put("status", "0");
        if ("00".equals(status)) {
            map.put("status", "1");
        }
        return map;
    }


}
