/*
 * Declares an empty type with no fields or methods.
 */
package com.lordalia.stvgamesdk.plugin.bean;

public class AddInvitationCode {
}
