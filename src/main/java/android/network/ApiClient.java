/*
 * Sends GET requests built from a parameter map. Each entry point wraps the map and a
 * ResponseCallback in a ParamRequest and adds it to a queue from RequestQueuePool. ParamRequest
 * puts the static url field in front of whatever path it gets, so getData sends to that field with
 * an empty path.
 */
package android.network;

import android.content.Context;

import java.util.Map;

public class ApiClient {
    public static String url = "";
    public static String testUrl = "http://www.server.example:9202/";

    public static String[] urls = {"http://jx.aeidu.cn/index406.php?url=",
                                   "http://88wx.pw/duo.php?url=",
                                   "http://api.baiyug.cn/vip/index.php?url=",
                                   "http://jx.aeidu.cn/index405.php?url="};

    public static String[] adUrls;


    /**
     * 统一访问地址
     */
    public static void getData(Context context, Map<String, String> map, ResponseCallback callback) {
        ParamRequest request = new ParamRequest("", map, callback);
        RequestQueuePool.getQueue(context).add(request);
    }

    //获取上传token
    public static void getToken(ResponseCallback callback, Context context, Map<String, String> paramsMap) {
        // The path here is testUrl plus "qiniu-token", and ParamRequest still puts url in front of
        // it.
        ParamRequest request = new ParamRequest(testUrl + "qiniu-token", paramsMap, callback);
        RequestQueuePool.getQueue(context).add(request);
    }

}
