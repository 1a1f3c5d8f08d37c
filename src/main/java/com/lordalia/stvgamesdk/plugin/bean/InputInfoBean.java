/*
 * Input poll reply: the status code and message plus a data payload.
 */
package com.lordalia.stvgamesdk.plugin.bean;

public class InputInfoBean extends AccountRegResult {
    private InputInfoData data;

    public InputInfoData getData() {
        return data;
    }
}
