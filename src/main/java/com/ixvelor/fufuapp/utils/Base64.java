package com.ixvelor.fufuapp.utils;

import java.nio.charset.Charset;

public class Base64 {

    /**
     * Base64 of the string's bytes in the given charset, on one line.
     */
    public static String encode(String data, String charsetName) {
        return android.util.Base64.encodeToString(data.getBytes(Charset.forName(charsetName)), android.util.Base64.NO_WRAP);
    }
}
