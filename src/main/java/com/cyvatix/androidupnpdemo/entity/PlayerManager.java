package com.cyvatix.androidupnpdemo.entity;

/**
 * 正在投放的内容
 */
public class PlayerManager {
    private static PlayerManager instance;
    private volatile String currentUrl;

    private PlayerManager() {
    }

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void destroy() {
        synchronized (PlayerManager.class) {
            instance = null;
        }
    }
}
