package com.ixvelor.bean;

/**
 * What to play, handed to the native VideoStart; the native code reads these fields by name.
 */
public class StVideoInfo {
    public String filename;
    public int filename_length;
    public int streamingType;
    public int mode;
    public int yuv2rgb_status;
}
