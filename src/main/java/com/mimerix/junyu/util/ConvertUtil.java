/*
 * Converts numbers, byte arrays and text into hex, decimal and binary strings and back. It also
 * builds zero-padded fields, doubles and undoes repeated FA and BD byte pairs, and computes
 * checksums over hex strings. Every method is static, and the only shared state is two lookup
 * tables that are read and never changed. Most methods treat hex text as one byte per two
 * characters. The checksum and reversal helpers build on change, which splits such text into
 * space-separated pairs.
 */
package com.mimerix.junyu.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据转换工具类
 */
public class ConvertUtil {


    /**
     * Digit table used by binaryToHexString and hexStringToBinary, where a nibble's value is its
     * index; it holds only uppercase letters.
     */
    private static String hexStr = "0123456789ABCDEF";
    /**
     * Four-bit pattern for each nibble value 0 to 15, indexed by that value.
     */
    private static String[] binaryArray = {"0000", "0001", "0010", "0011",
            "0100", "0101", "0110", "0111", "1000", "1001", "1010", "1011",
            "1100", "1101", "1110", "1111"};

    /**
     * hex 转 bcd
     *
     * @param hex 十进制
     * @return 返回16进制 $10转 $16
     */
    public static byte hex2Bcd(byte hex) {
        // Puts the tens digit in the high nibble and the units digit in the low one, so 45 becomes
        // 0x45; only inputs 0 to 99 give two valid BCD digits.
        byte bcd;
        bcd = ((byte) (hex / 10));
        bcd = (byte) (bcd << 4);
        bcd |= ((byte) (hex % 10));
        return bcd;
    }

    /**
     * 10-16
     * @param hex
     * @return
     */
    public static int hex2Bcd(int hex) {
        // Reads the decimal digits as hex digits, so 12 becomes "12" and parses to 0x12 = 18;
        // digit strings too large for an int as hex, such as 100000000, throw
        // NumberFormatException.
        String valueS = hex + "";
        return Integer.parseInt(valueS, 16);
    }


    /**
     * 转为16进制字符串，左侧补0
     *
     * @param source  源数字，十进制数
     * @param newBase 目标长度
     * @return
     */
    public static String formatHex(long source, int newBase) {
        // Digits are lowercase and unsigned, so a negative source gives sixteen two's-complement
        // digits; a result longer than newBase makes size negative, the loop does not run, and
        // nothing is cut: (255, 4) gives "00ff".
        String result = Long.toHexString(source);

        int size = newBase - result.length();

        String zeros = "";

        for (int i = 0; i < size; i++) {
            zeros += "0";
        }

        return zeros + result;

    }

    /**
     * 转为16进制字符串，右侧补0 数据传送的规则倒序
     *
     * @param source  源数字，十进制数
     * @param newBase 目标长度
     * @return
     */
    public static String formatHexSmallMode(long source, int newBase) {
        // An odd digit count is first widened to even, the bytes are put low byte first, then
        // zeros go on the right: (0x5, 4) gives "0500", (0xAB, 6) gives "ab0000" and (0x106, 8)
        // gives "06010000".
        String result = Long.toHexString(source);

        if (StringUtil.length(result) % 2 == 1) {
            result = "0" + result;
        }
        result = hexStringInverse(result);

        int size = newBase - result.length();

        String zeros = "";

        for (int i = 0; i < size; i++) {
            zeros += "0";
        }

        return result + zeros;

    }


    /**
     * Follows the same steps as formatHex: lowercase digits, padded with zeros on the left up to
     * newBase and never truncated.
     */
    public static String formatHexC(long source, int newBase) {
        String result = Long.toHexString(source);

        int size = newBase - result.length();

        String zeros = "";

        for (int i = 0; i < size; i++) {
            zeros += "0";
        }

        return zeros + result;

    }

    /**
     * BCD 编码 按位转换数据格式，左侧补0
     *
     * @param source  源数字，十进制数
     * @param newBase 目标长度
     * @return
     */
    public static String formatBCD(int source, int newBase) {
        // Pads the decimal text, not hex, so (25, 4) gives "0025".
        String hex16 = String.valueOf(source);

        int size = newBase - hex16.length();

        String zeros = "";

        for (int i = 0; i < size; i++) {
            zeros += "0";
        }

        return zeros + hex16;
    }

    /**
     * Left-pads an already formatted string with zeros up to newBase; a longer source is returned
     * as it is.
     */
    public static String formatBCD(String source, int newBase) {
        int size = newBase - source.length();

        String zeros = "";

        for (int i = 0; i < size; i++) {
            zeros += "0";
        }

        return zeros + source;
    }

    /**
     * Works on any text, not only digits: ("AB", 4) gives "00AB".
     */
    public static String formatLength(String str, int newBase) {
        int size = newBase - str.length();

        String zeros = "";

        for (int i = 0; i < size; i++) {
            zeros += "0";
        }

        return zeros + str;

    }

    public static byte charToByte(char c) {
        // Returns the index of c in the uppercase table, so '7' gives 7 and 'B' gives 11; a
        // lowercase or non-hex char gives -1, which is 0xFF as a byte.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Covers bArray[from] up to but not including bArray[to], two lowercase digits per byte in
     * array order; from equal to to gives "".
     */
    public static String byteToHexString(byte[] bArray, int from, int to) {
        String strArray = "", strBuf = "";
        int i;
        for (i = from; i < to; i++) {
            strBuf = Integer.toHexString(bArray[i] & 0xFF);
            if (strBuf.length() == 1)
                strBuf = '0' + strBuf;
            strArray = strArray + strBuf;
        }
        return strArray;
    }

    /**
     * 倒序
     *
     * @param bArray
     * @param from
     * @param to
     * @return
     */
    public static String byteToHexString2(byte[] bArray, int from, int to) {
        String strArray = "", strBuf = "";
        int i;
        for (i = from; i < to; i++) {
            strBuf = Integer.toHexString(bArray[i] & 0xFF);
            if (strBuf.length() == 1)
                strBuf = '0' + strBuf;

            // Prepending each pair reverses the byte order, so bytes 01 02 03 give "030201".
            strArray = strBuf + strArray;
        }
        return strArray;
    }

    /**
     * 16进制字符串转换为大写字符数组
     *
     * @param hexString
     * @return 0a02 ->'0' 'A' '0' '2'
     */
    public static char[] hexStringToChars(String hexString) {
        // Null or empty input gives null, not an empty array.
        if (hexString == null || hexString.equals(""))
            return null;
        return hexString.toUpperCase().toCharArray();
    }

    /**
     * 16进制字符串转换16进制字节数组
     *
     * @param hexString
     * @return 0102 ->0x01 0x02
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals(""))
            return null;
        // Uppercasing first lets charToByte accept lowercase digits; the length rounds down, so a
        // trailing odd character is ignored and "ABC" gives the single byte 0xAB.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] cArray = hexString.toCharArray();
        byte[] bArray = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The even-index char gives the high nibble and the odd one the low nibble, so "0102"
            // gives 0x01, 0x02.
            bArray[i] = (byte) (charToByte(cArray[pos]) << 4 | charToByte(cArray[pos + 1]));
        }

        return bArray;
    }

    /**
     * 将二进制字节数组转换为十六进制的字符串 如： byte[]{8,18} 转换为：0812 如： byte[]{121,5} 转换为： 7905
     *
     * @param data
     * @return
     */
    public static String bytesToHexString(byte[] data) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null rather than ""; digits are lowercase and each byte gets
        // two.
        if (data == null || data.length <= 0) {
            return null;
        }
        for (int i = 0; i < data.length; i++) {
            int v = data[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    /**
     * 格式化单价 比例 单位元
     * 转为几进制 根据程序算法具体定义确定
     *
     * @param price
     * @return
     */
    public static byte[] formatPriceAndReciprocal(int price) {
        // Only the first seven bytes of this 1024-byte buffer are set; the rest stay zero.
        byte bCache[] = new byte[1024];
        // Price 1234 becomes 0x1234 and fills bytes 0 to 2 as 00 12 34, so only up to six decimal
        // digits of the price fit.
        int value = ConvertUtil.hex2Bcd(price);
        bCache[0] = (byte) (value >> 16 & 0xFF);
        bCache[1] = (byte) (value >> 8 & 0xFF);
        bCache[2] = (byte) (value >> 0 & 0xFF);
        // Integer division: price 1234 gives 81037, stored as 0x81037 in bytes 3 to 6 as 00 08 10
        // 37. Price 0 throws ArithmeticException, and price 1 gives the nine-digit 100000000,
        // which hex2Bcd cannot parse into an int.
        int priceReciprocal = 1 * 100000000 / price;
        int mathPriceReciprocal = ConvertUtil.hex2Bcd(priceReciprocal);
        bCache[3] = (byte) (mathPriceReciprocal >> 24 & 0xFF);
        bCache[4] = (byte) (mathPriceReciprocal >> 16 & 0xFF);
        bCache[5] = (byte) (mathPriceReciprocal >> 8 & 0xFF);
        bCache[6] = (byte) (mathPriceReciprocal >> 0 & 0xFF);
        return bCache;
    }

    /**
     * 将二进制数据转换为二进制字符串
     *
     * @param bArray
     * @return
     */
    public static String bytes2BinaryStr(byte[] bArray) {

        // Each byte gives eight characters, high nibble first, so 0xA5 gives "10100101"; masking
        // keeps negative bytes within the table's indexes.
        String outStr = "";
        int pos = 0;
        for (byte b : bArray) {
            // 高四位
            pos = (b & 0xF0) >> 4;
            outStr += binaryArray[pos];
            // 低四位
            pos = b & 0x0F;
            outStr += binaryArray[pos];
        }
        return outStr;

    }

    /**
     * 二进制转成16进制
     */
    public static String binaryToHexString(byte[] bytes) {
        // Builds uppercase pairs joined by single spaces, with the last space trimmed: {0x0A,
        // 0xFF} gives "0A FF".
        String result = "";
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            // 字节高4位
            hex = String.valueOf(hexStr.charAt((bytes[i] & 0xF0) >> 4));
            // 字节低4位
            hex += String.valueOf(hexStr.charAt(bytes[i] & 0x0F));
            result += hex + " ";
        }
        return result.trim();
    }


    /**
     * hex字符串转byte
     *
     * @param hex 待转换的Hex字符串
     * @return  转换后的byte
     */
    public static byte[] hexStringToBinary(String hex){
        // Looks digits up in the uppercase-only hexStr, so the input must be uppercase; a trailing
        // odd character is ignored.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        for(int i = 0; i < len; i++)
            result[i] = (byte) (hexStr.indexOf(hex.charAt(2 * i)) << 4 | hexStr.indexOf(hex.charAt(2 * i + 1)));
        return result;
    }


    /**
     *  字符串转16进制
     * */
    public static String str2HexStr(String str) {

        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = new byte[0];
        try {
            // If GBK is unavailable, bs stays empty and the result is "".
            bs = str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Each byte becomes two uppercase digits, high nibble first, so "A" gives "41".
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();

    }


    /**
     * hexStr2Str
     *
     * @param hexStr
     * @return
     */
    public static String hexStr2Str(String hexStr) {
        // Reverses str2HexStr: uppercase pairs become bytes and are decoded as GBK, so "41" gives
        // "A". The parameter hides the field of the same name, which is why a local table is used.
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;

        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        try {
            return new String(bytes, "gbk");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 处理数据格式 如果出现FA需要补位FA
     *
     * @param strMsg
     * @return
     */
    public static String formatFa(String strMsg) {
        // Walks the text two characters at a time and doubles every FA pair, ignoring case:
        // "01FA02" gives "01FAFA02". A pair is stored only at odd indexes, so a trailing odd
        // character is dropped.
        List<String> strList = new ArrayList<String>();
        if (strMsg == null)
            return "";
        char[] c = strMsg.toCharArray();
        String tempStr = "";
        for (int i = 0; i < c.length; i++) {
            tempStr += String.valueOf(c[i]);
            if (i % 2 == 1) {
                //如果遇到FA需要补位补位
                if (tempStr.toUpperCase().equals("FA"))
                    tempStr = "FAFA";
                strList.add(tempStr);
                tempStr = "";
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String r : strList) {
            sb.append(r);
        }
        return sb.toString();
    }

    /**
     * 去除FA的补位
     *
     * @param strMsg
     * @return
     */
    public static String formatFaFa(String strMsg) {
        // Each pair after the first is checked against the pair stored just before it. Index (i /
        // 2) - 1 points to that pair because every pair is appended, even an emptied one. A match
        // on FA FA blanks the current pair, and that blank stops the next FA from matching. So
        // "01FAFA02" gives "01FA02" and "FAFAFAFA" gives "FAFA".
        List<String> strList = new ArrayList<String>();
        if (strMsg == null)
            return "";
        char[] c = strMsg.toCharArray();
        String tempStr = "";
        for (int i = 0; i < c.length; i++) {
            tempStr += String.valueOf(c[i]);
            if (i % 2 == 1) {
                //如果遇到FaFa则将最后一位过滤
                if (i > 1) {
                    String check = tempStr + strList.get((i / 2) - 1);
                    if (check.toUpperCase().equals("FAFA"))
                        tempStr = "";
                }
                strList.add(tempStr);
                tempStr = "";
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String r : strList) {
            sb.append(r);
        }
        return sb.toString();

    }

    /**
     * 处理数据格式 如果出现BD需要补位BD
     *
     * @param strMsg
     * @return
     */
    public static String formatBd(String strMsg) {
        // Uses the same pairing as formatFa, but for BD: "BD01" gives "BDBD01".
        List<String> strList = new ArrayList<String>();
        if (strMsg == null)
            return "";
        char[] c = strMsg.toCharArray();
        String tempStr = "";
        for (int i = 0; i < c.length; i++) {
            tempStr += String.valueOf(c[i]);
            if (i % 2 == 1) {
                //如果遇到BD需要补位补位
                if (tempStr.toUpperCase().equals("BD"))
                    tempStr = "BDBD";
                strList.add(tempStr);
                tempStr = "";
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String r : strList) {
            sb.append(r);
        }
        return sb.toString();
    }

    /**
     * 去除BD的补位
     *
     * @param strMsg
     * @return
     */
    public static String formatBdBd(String strMsg) {
        // Undoes the pairs in the same way as formatFaFa, but for BD: "BDBDBDBD" gives "BDBD".
        List<String> strList = new ArrayList<String>();
        if (strMsg == null)
            return "";
        char[] c = strMsg.toCharArray();
        String tempStr = "";
        for (int i = 0; i < c.length; i++) {
            tempStr += String.valueOf(c[i]);
            if (i % 2 == 1) {
                //如果遇到BDBD则将最后一位过滤
                if (i > 1) {
                    String check = tempStr + strList.get((i / 2) - 1);
                    if (check.toUpperCase().equals("BDBD"))
                        tempStr = "";
                }
                strList.add(tempStr);
                tempStr = "";
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String r : strList) {
            sb.append(r);
        }
        return sb.toString();

    }

    /**
     * 获取校验字节
     * 数据校验方式
     * [单片机通信数据的负校验]
     * 1.每两个字符作为一个16进制字节
     * 2.负校验结果为： 256 - 所有字节累加的结果，取最后一个字节
     * 3.将这个数据存入校验位 合成完整的数据字节数据
     *
     * @param data
     * @return 数据为空或长度不足时返回空字符串
     */
    public static String getCheckCode(String data) {
        // Needs an even number of hex digits; with an odd count the last substring runs past the
        // end and throws.
        if (data == null || data == "" || data.length() <= 1) {
            return "";
        }
        int len = data.length();
        // Starts at 256 and subtracts each byte, so "0102" leaves 253, which gives "FD".
        int sum = 256;
        for (int i = 0; i < len; i += 2) {
            int sta = Integer.valueOf(data.substring(i, i + 2), 16);
            sum -= sta;
        }
        // A negative result prints as eight two's-complement digits and only the last two are
        // kept: bytes summing to 300 leave -44, printed "ffffffd4", which gives "D4". Bytes
        // summing to 256 leave 0, padded to "00"; a sum of 0 leaves 256, "100", cut to "00".
        String checkCode = Integer.toHexString(sum).toUpperCase();
        if (checkCode.length() == 1) {
            checkCode = "0" + checkCode;
        }
        if (checkCode.length() > 2) {
            checkCode = checkCode.substring(checkCode.length() - 2, checkCode.length());    //只保留最后一个字节
        }
        return checkCode;
    }

    /**
     * 求异或校验值，并拼接其取反值
     *
     * @param data 16进制字符串
     * @return
     */
    public static String getCheckCodeE(String data) {
        // Result is the XOR of every byte followed by its one-byte complement, each as two
        // lowercase digits: "0102" gives "03" + "fc".
        String[] ab = change(data).split(" ");
        int result = 0;
        for (int i = 0; i < ab.length; i++) {
            result = result ^ Integer.parseInt(ab[i], 16);
        }
        return formatHex(result, 2) + formatHex((result ^ 0xFF), 2);
    }

    /**
     * 求异或并拼接2位数据
     *
     * @param data
     * @return
     */
    public static String getCheckCodeExt(String data) {
        // Returns only the XOR byte as two lowercase digits, so "0102" gives "03".
        String[] ab = change(data).split(" ");
        int result = 0;
        for (int i = 0; i < ab.length; i++) {
            result = result ^ Integer.parseInt(ab[i], 16);
        }
        return formatHex(result, 2);
    }


    /**
     * 030108 ---> 03 01 08
     *
     * @param info
     * @return
     */
    public static String change(String info) {

        // A space goes before each even-index character, so an odd length leaves the last
        // character in a group of its own: "03010" gives "03 01 0".
        String chars = "";

        for (int i = 0; i < info.length(); i++) {
            if (i % 2 == 0) {
                chars = chars + " " + info.substring(i, i + 1);
            } else {
                chars = chars + info.substring(i, i + 1);
            }
        }

        return chars.trim();
    }


    /**
     * 逆序Byte转换成String
     */
    public static String arrayInverseToHexString(byte[] array, int from, int to) {
        // Copies [from, to) and reverses it in place; the i <= m check lets each pair swap only
        // once, in the first half. Bytes 01 02 03 give "030201", and an empty range gives null
        // through bytesToHexString.
        int fromTo = to - from;
        byte[] temp = new byte[fromTo];
        for (int j = from; j < to; j++) {
            temp[j - from] = array[j];
        }
        for (int i = 0; i < temp.length; i++) {
            int m = temp.length - 1 - i;
            if (i <= m) {
                byte byteTemp = temp[i];
                temp[i] = temp[m];
                temp[m] = byteTemp;
            }
        }
        return bytesToHexString(temp);
    }


    /**
     * Hex逆序
     *
     * @return
     */
    public static String hexStringInverse(String info) {
        // Reverses whole byte pairs, not single characters: "0A0B0C" gives "0C0B0A". With an odd
        // length, the short last group moves to the front.
        String hexInfo = change(info);
        String temp[] = hexInfo.split(" ");
        for (int i = 0; i < temp.length; i++) {
            int m = temp.length - 1 - i;
            if (i <= m) {
                String byteTemp = temp[i];
                temp[i] = temp[m];
                temp[m] = byteTemp;
            }
        }
        StringBuilder sBuilder = new StringBuilder();
        for (int m = 0; m < temp.length; m++) {
            sBuilder.append(temp[m]);
        }
        return sBuilder.toString();
    }

    /**
     * int 转为4字节的大端字节数组，并打印每个字节
     */
    public static byte[] intToByteArray(int i) {
        byte[] result = null;
        try {
            // DataOutputStream writes big-endian, so 258 gives 00 00 01 02; each byte is also
            // printed to standard output as a signed decimal.
            ByteArrayOutputStream bOutput = new ByteArrayOutputStream();
            DataOutputStream dOut = new DataOutputStream(bOutput);
            dOut.writeInt(i);
            result = bOutput.toByteArray();
            for (byte b : result) {
                System.out.println(" " + b);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void main(String[] args) {
        String inHex = "00DB";
        // Decodes "00DB" to the bytes 0x00 and 0xDB, then prints them as text in the platform
        // default charset.
        byte[] temp = ConvertUtil.hexStringToBytes(inHex);
        String temp1 = new String(temp);
        System.out.println(temp1);

    }

}
