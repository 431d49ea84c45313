/*
 * Turns a server error code into a toast. Codes 1000–1006 and 1007–1008 get fixed messages, and
 * 2000 shows nothing. Any other code shows the server message, or a fallback text when that
 * message is null or empty.
 */
package android.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ErrorToaster {

    public static void toastError(Context context, int errcode, String message) {
        switch (errcode) {
            // 非法的请求操作
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
                Toast.makeText(context, "非法请求", Toast.LENGTH_LONG).show();
                break;
            // 登录失效
            case 1007:
            case 1008:
                Toast.makeText(context, "登录失效，请重新登录", Toast.LENGTH_LONG).show();
                break;
            // 不提示
            case 2000:
                break;
            // Only this branch uses the short toast duration, while the fixed messages stay up
            // longer.
            default:
                Toast.makeText(context, TextUtils.isEmpty(message) ? "暂无数据" : message, Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
