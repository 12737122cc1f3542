/*
 * Tests both lookups against a local mock server: each case queues one canned reply, runs a
 * lookup, and checks the listener's report and the request path the server received. Both host
 * properties point at the server before any test runs.
 */
package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.cocos2dx.javascript.GameApp;
import org.junit.BeforeClass;
import org.junit.Test;

public class XXLUtilsTest {

    private static final MockWebServer SERVER = new MockWebServer();
    private static String path;

    @BeforeClass
    public static void start() throws Exception {
        SERVER.start();
        // This has to run before Api is first initialized, because HOST is read only once; the
        // trailing slash is removed so the expected path begins with a single slash.
        System.setProperty("oss.host", SERVER.url("/server.json").toString());
        System.setProperty("api.host", SERVER.url("").toString().replaceAll("/$", ""));
    }

    /**
     * The reply is enqueued before the call so it is ready when the request arrives; the listener
     * reports from another thread, hence the blocking queue, and poll gives null if nothing
     * arrives within five seconds. The path the server saw is left in the static field for the
     * caller to check.
     */
    private static String report(boolean api, String body) throws Exception {
        SERVER.enqueue(new MockResponse().setBody(body));
        BlockingQueue<String> reports = new LinkedBlockingQueue<>();
        XXLUtils.OnGetListener listener = new XXLUtils.OnGetListener() {
            public void fail() {
                reports.add("fail");
            }

            public void success(String privacy_policy, String user_agreement, String path) {
                reports.add(privacy_policy + " " + user_agreement + " " + path);
            }
        };
        if (api) {
            XXLUtils.getOssFile1(listener);
        } else {
            XXLUtils.getOssFile(listener);
        }
        String report = reports.poll(5, TimeUnit.SECONDS);
        path = SERVER.takeRequest(5, TimeUnit.SECONDS).getPath();
        return report;
    }

    @Test
    public void getOssFile() throws Exception {
        // matches must cover the whole string, and [abc] accepts any one entry of the path list as
        // the reported path.
        assertTrue(report(false, "{'path':['a','b','c']}").matches("privacy_policy user_agreement [abc]"));
        assertEquals("/server.json", path);
        // An <Error> entry, a body that is not JSON, and an empty path list each end in fail.
        assertEquals("fail", report(false, "{'path':['<Error>']}"));
        assertEquals("fail", report(false, "not json"));
        assertEquals("fail", report(false, "{'path':[]}"));
    }

    @Test
    public void getOssFile1() throws Exception {
        assertTrue(report(true, "{privacy_policy:p,user_agreement:u,path:[a,b]}").matches("p u [ab]"));
        // The request carries the version code and a fixed alias as query parameters.
        assertEquals("/getServerJson.do?version=" + GameApp.getVerCode() + "&alias=hwxxl", path);
        // A missing privacy_policy or an empty path list fails.
        assertEquals("fail", report(true, "{user_agreement:u,path:[a]}"));
        assertEquals("fail", report(true, "{privacy_policy:p,user_agreement:u,path:[]}"));
    }
}
