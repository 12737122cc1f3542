/*
 * Fetches a JSON config over HTTP and passes one randomly chosen entry of its "path" array to an
 * OnGetListener. The two entry points differ only in where they fetch from and what they pass as
 * the first two success arguments. The first uses a configurable fixed URL; the second uses the
 * app's API host plus its version code. Both report fail on network errors, unparsable JSON or an
 * empty path list.
 */
package org.cocos2dx.javascript.utils;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

import org.cocos2dx.javascript.GameApp;
import org.cocos2dx.javascript.http.Api;
import org.cocos2dx.okhttp3.Call;
import org.cocos2dx.okhttp3.Callback;
import org.cocos2dx.okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XXLUtils {

    /**
     * The system property oss.host overrides this URL; without it the built-in default is used.
     */
    private static final String OSS_HOST = System.getProperty("oss.host", "https://config-store.example/default/hwxxl/server.json");

    /**
     * success receives two text values plus one chosen path; fail carries no detail about the
     * cause.
     */
    public interface OnGetListener {
        void fail();
        void success(String privacy_policy, String user_agreement, String path);
    }

    public static void getOssFile(final OnGetListener listener) {
        OKHttpUtils.doGetRequest(OSS_HOST, new HashMap<String, String>(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.fail();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The whole body is read here; an IOException from this read is rethrown, so
                // neither listener method runs.
                String body = response.body().string();
                // A body containing an "<Error>" marker counts as failure before any JSON parsing
                // is tried.
                if (body.contains("<Error>")) {
                    listener.fail();
                } else {
                    try {
                        JSONObject json = new JSONObject(body);
                        JSONArray paths = json.getJSONArray("path");
                        // nextInt(length) picks an index uniformly, e.g. 3 paths give 0, 1 or 2;
                        // an empty array makes nextInt(0) throw IllegalArgumentException, which
                        // the catch turns into fail.
                        String path = paths.getString(new Random().nextInt(paths.length()));
                        listener.success("privacy_policy", "user_agreement", path);
                    } catch (JSONException | IllegalArgumentException e) {
                        listener.fail();
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 1 自行指定版本号
     * GameApp.getVerCode()
     * 2 alias 写死
     */
    public static void getOssFile1(final OnGetListener listener) {
        // The query carries the app version code and a fixed alias value.
        String api = Api.HOST + "/getServerJson.do?version="+ GameApp.getVerCode()+"&alias=hwxxl";
        OKHttpUtils.doGetRequest(api, new HashMap<String, String>(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.fail();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body = response.body().string();
                //privacy_policy ,user_agreement , path[]
                try {
                    JSONObject json = new JSONObject(body);
                    // getString throws JSONException when a key is missing, so success needs both
                    // strings and a non-empty path array.
                    String privacyPolicy = json.getString("privacy_policy");
                    String userAgreement = json.getString("user_agreement");
                    JSONArray paths = json.getJSONArray("path");
                    String path = paths.getString(new Random().nextInt(paths.length()));
                    listener.success(privacyPolicy, userAgreement, path);
                } catch (JSONException | IllegalArgumentException e) {
                    listener.fail();
                    e.printStackTrace();
                }
            }
        });
    }
}
