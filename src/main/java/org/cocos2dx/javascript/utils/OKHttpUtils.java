/*
 * Sends asynchronous GET requests through one shared client, adding each map entry to the URL as
 * an encoded query parameter.
 */
package org.cocos2dx.javascript.utils;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.okhttp3.Callback;
import org.cocos2dx.okhttp3.HttpUrl;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;

public class OKHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void doGetRequest(String url, HashMap<String, String> params, Callback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        // enqueue returns at once, and the callback runs later on the client's threads.
        CLIENT.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback);
    }
}
