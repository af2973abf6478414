package com.ixvelor.fufuapp.model.bean;

/**
 * One album row: a date header (2001) or up to four photo paths (2000).
 */
public class ImgShowBean {
    private int viewType;
    private String date;
    private String[] img;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String[] getImg() {
        return img;
    }

    public void setImg(String[] img) {
        this.img = img;
    }
}
