/*
 * Bind reply type; reuses the code and message of a registration result.
 */
package com.lordalia.stvgamesdk.plugin.bean;

public class AccountBindBean extends AccountRegResult {
}
