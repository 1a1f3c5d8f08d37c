/*
 * Payload of an input poll reply, carrying a single content string.
 */
package com.lordalia.stvgamesdk.plugin.bean;

public class InputInfoData {
    private String content;

    public String getContent() {
        return content;
    }
}
