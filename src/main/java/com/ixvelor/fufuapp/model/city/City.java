/*
 * Equality and hashing use name only, so id, pinyin and isHot never tell two cities apart in a set
 * or map.
 */
package com.ixvelor.fufuapp.model.city;

/**
 * A province of the picker; two cities with the same name are equal.
 */
public class City {
    private int id;
    private String name;
    private String pinyin;
    private boolean isHot;

    public City(int id, String name, String pinyin) {
        // isHot defaults to false.
        this(id, name, pinyin, false);
    }

    public City(int id, String name, String pinyin, boolean isHot) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.isHot = isHot;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public boolean equals(Object o) {
        // name must not be null, or equals and hashCode throw NullPointerException.
        return o instanceof City && name.equals(((City) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
