/*
 * Status code and message of a server reply, with getters only; Gson fills the private fields when
 * parsing.
 */
package com.lordalia.stvgamesdk.plugin.bean;

public class AccountRegResult {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
