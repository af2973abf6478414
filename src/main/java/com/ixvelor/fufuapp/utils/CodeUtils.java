/*
 * Makes a four-character image code. createBitmap draws a new random code each time and stores it,
 * and getCode returns the most recent one. The single instance shares that state, so each new
 * bitmap makes the previous code invalid.
 */
package com.ixvelor.fufuapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：随机字符画进 Bitmap，getCode 返回最近一次的字符。
 */
public class CodeUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static final CodeUtils sInstance = new CodeUtils();

    private final Random mRandom = new Random();
    private String mCode;

    public static CodeUtils getInstance() {
        return sInstance;
    }

    public Bitmap createBitmap() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        // Saved before drawing, so getCode matches the bitmap that is returned.
        mCode = code.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(mRandom.nextBoolean());
            // Draws one character per pass; x is 15 + i*170/4 in integer math, giving 15, 57, 100
            // and 142. The baseline falls between 45.5 and 59.5, and the text size is 42.
            canvas.drawText(mCode, i, i + 1, 15 + i * (WIDTH - 30) / LENGTH, HEIGHT * 0.65f + mRandom.nextInt(15), paint);
        }
        // 干扰线
        paint.setStrokeWidth(2);
        // Draws four random lines over the text.
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * Null until createBitmap has been called once.
     */
    public String getCode() {
        return mCode;
    }

    private int randomColor() {
        // Each channel stays below 160, which keeps the text and lines darker than the light gray
        // background.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}
