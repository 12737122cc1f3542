/*
 * Exposes a fixed version code of 1 through a static getter.
 */
package org.cocos2dx.javascript;

public class GameApp {

    private static final int VER_CODE = 1;

    public static int getVerCode() {
        return VER_CODE;
    }
}
