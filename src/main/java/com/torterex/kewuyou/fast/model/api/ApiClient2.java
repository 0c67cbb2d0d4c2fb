/*
 * Holds a base host and the login URL derived from it.
 */
package com.torterex.kewuyou.fast.model.api;

public class ApiClient2 {

    public static final String HOST = "https://203.0.113.10/v2/";
    public static final String LOGIN = HOST + "User/Login/login";

}
