/*
 * Turns Chinese text into lowercase pinyin without tones for sorting, and maps such pinyin to an
 * index entry; these entries are the same strings SideLetterBar lists.
 */
package com.ixvelor.fufuapp.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 汉字转小写拼音（无声调），用于排序；其他字符原样保留
     */
    public static String getPinYin(String str) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder builder = new StringBuilder();
        // 多音字：pinyin4j 给"重"的首个读音是 zhong，地名重庆读 chong
        for (char c : str.replace("重庆", "chongqing").toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // When no reading comes back (letters, digits, punctuation), the character itself is
            // appended. With several readings only the first is used, which is why the 重庆 case is
            // replaced beforehand.
            builder.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return builder.toString();
    }

    /**
     * 拼音首字母（大写 A–Z）；定位行的占位拼音 "0" 为 "定位"（与 SideLetterBar 一致），其他非字母为 "#"
     */
    public static String getFirstLetter(String pinyin) {
        // "0" is checked before the letter test, because as a digit it would otherwise give "#".
        if ("0".equals(pinyin)) {
            return "定位";
        }
        if (Util.isEmpty(pinyin)) {
            return "#";
        }
        // Only the first character counts: "beijing" gives "B" and "1abc" gives "#".
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
