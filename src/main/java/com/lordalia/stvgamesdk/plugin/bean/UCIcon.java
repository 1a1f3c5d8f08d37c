/*
 * Icon list entry: code (read through getCodeX), image URL and a selected flag, which alone has a
 * setter.
 */
package com.lordalia.stvgamesdk.plugin.bean;

public class UCIcon {
    private String code;
    private String url;
    private boolean selected;

    public String getCodeX() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
