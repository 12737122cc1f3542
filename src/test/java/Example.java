/*
 * Manual runner that starts both server-file lookups together, prints what each listener reports,
 * and exits once both have reported.
 */
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.javascript.utils.XXLUtils;

public class Example {

    /**
     * Counts one per lookup, and each listener counts down exactly once, on fail or on success, so
     * await blocks until both lookups have reported.
     */
    private static final CountDownLatch DONE = new CountDownLatch(2);

    public static void main(String[] args) throws InterruptedException {
        XXLUtils.getOssFile(print("getOssFile"));
        XXLUtils.getOssFile1(print("getOssFile1"));
        DONE.await();
        System.exit(0);
    }

    private static XXLUtils.OnGetListener print(final String name) {
        return new XXLUtils.OnGetListener() {
            public void fail() {
                System.out.println(name + ": fail");
                DONE.countDown();
            }

            public void success(String privacy_policy, String user_agreement, String path) {
                System.out.println(name + ": " + privacy_policy + " " + user_agreement + " " + path);
                DONE.countDown();
            }
        };
    }
}
