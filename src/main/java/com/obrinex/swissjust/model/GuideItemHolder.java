package com.obrinex.swissjust.model;

/**
 * One row of the guide list. text1 non-empty marks a warranty row; color is the row's style int.
 */
public class GuideItemHolder {

    private String text;

    private String text1;

    private int color;

    public GuideItemHolder(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public GuideItemHolder(String text, String text1, int color) {
        this.text = text;
        this.text1 = text1;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public String getText1() {
        return text1;
    }

    public int getColor() {
        return color;
    }
}
