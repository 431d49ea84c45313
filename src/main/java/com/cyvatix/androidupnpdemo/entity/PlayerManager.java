/*
 * A lazily created singleton shared by the whole process; destroy drops the instance, so the next
 * getInstance builds a new one.
 */
package com.cyvatix.androidupnpdemo.entity;

/**
 * 正在投放的内容
 */
public class PlayerManager {
    private static PlayerManager instance;

    private PlayerManager() {
    }

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public void destroy() {
        // Locking on the class uses the same lock as the synchronized static getInstance.
        synchronized (PlayerManager.class) {
            instance = null;
        }
    }
}
