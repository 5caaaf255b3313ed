/*
 * Mutable pair of int values, image and colour, held in public fields with plain getters and
 * setters.
 */
package com.raldator.timereminder_android.bean;

public class IconBean {
    public int image;
    public int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
