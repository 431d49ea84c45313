/*
 * Mirrors the config json field by field, so each field name must match its json key exactly for
 * Gson to fill it; a key missing from the json leaves the field null, or 0 for an int. The class
 * has only getters, and its nested types carry the search sources and the home platforms.
 */
package com.velvario.wherecollect.entity;

import java.util.List;

/**
 * The app's config (json/data.json), parsed with Gson.
 */
public class MyObject {
    private String zhifubao;
    /**
     * Keeps the underscore because Gson matches the field to the json key by name.
     */
    private List<String> search_hot;
    private List<SearchApi> searchApi;
    /**
     * Keywords that are not searched (text; SearchListActivity checks contains(keyword)).
     */
    private String searchFilter;
    /**
     * 0 when the json has no such key.
     */
    private int jiliTime;
    /**
     * 0 when the json has no such key.
     */
    private int hudongCount;
    /**
     * Comma separated.
     */
    private String adString;
    /**
     * Comma separated line prefixes.
     */
    private String url;
    private String baseUrl;
    private String wxkey;
    private String juheShareUrl;
    /**
     * 0 when the json has no versionCode, like every int here.
     */
    private int versionCode;
    private String apkUrl;
    /**
     * null, not empty, when the json has no data array, so readers must check before iterating.
     */
    private List<Data> data;
    private List<ReyingBean> reying;

    public String getZhifubao() {
        return zhifubao;
    }

    public List<String> getSearch_hot() {
        return search_hot;
    }

    public List<SearchApi> getSearchApi() {
        return searchApi;
    }

    public String getSearchFilter() {
        return searchFilter;
    }

    public int getJiliTime() {
        return jiliTime;
    }

    public int getHudongCount() {
        return hudongCount;
    }

    public String getAdString() {
        return adString;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getWxkey() {
        return wxkey;
    }

    public String getJuheShareUrl() {
        return juheShareUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public List<Data> getData() {
        return data;
    }

    public List<ReyingBean> getReying() {
        return reying;
    }

    /**
     * 搜索源; the spinner shows toString, the name.
     */
    public static class SearchApi {
        /**
         * name is read only through toString, which returns null when the json entry has no name.
         */
        private String name;
        private String searchApi;

        /**
         * The address this source's queries are sent to.
         */
        public String getSearchApi() {
            return searchApi;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * 首页平台; type "0" opens in WebActivity, anything else in PlayTvActivity.
     */
    public static class Data {
        private String name;
        private String imageUrl;
        private String url;
        /**
         * A string, compared as text with "0"; a missing type is null and so takes the non-"0"
         * path.
         */
        private String type;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
