/*
 * Reads the API base host once, when the class initializes, from the api.host system property,
 * with a built-in default.
 */
package org.cocos2dx.javascript.http;

public class Api {

    public static final String HOST = System.getProperty("api.host", "https://game-api.example");
}
