/*
 * Turns Volley listener events into hooks that subclasses override. A success response is parsed
 * as JSON into a ResponseResult. Code 200 goes to onSuccess2, other codes go to ErrorToaster and
 * then onFailure, and any exception goes to onError. All of these paths dismiss the optional
 * Loading dialog. Callers pass getListener() to a request, as ParamRequest does.
 */
package android.network;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.listener.Listener;
import com.velvario.wherecollect.entity.ResponseResult;
import com.velvario.wherecollect.util.JsonUtils;
import com.velvario.wherecollect.util.LogUtil;
import com.norveza.myviews.Loading;

import org.json.JSONObject;

public class ResponseCallback {
    private Loading loading;
    private Listener<String> listener;


    public ResponseCallback(final Context context) {
        this(context, null);
    }

    public ResponseCallback(final Context context, Loading loading) {
        this.loading = loading;
        this.listener = new Listener<String>() {

            @Override
            public void onSuccess(String response) {
                try {
                    // With the default onResponse, onFinished runs for every response, so a
                    // non-200 code or a parse error calls it a second time through onFailure or
                    // onError.
                    onResponse(response);
                    LogUtil.e(response);
                    JSONObject json = new JSONObject(response);
                    ResponseResult result = JsonUtils.objectFromJson(response,
                            ResponseResult.class);
                    // A missing "data" field or a non-numeric code throws here, and the catch
                    // reports it as a failed request through onError.
                    result.setResult(json.getString("data"));
                    LogUtil.i("i", result.getResult());
                    hideLoading();
                    // The code is held as a string, so "200" goes to onSuccess2, while "1007"
                    // toasts the re-login message and then calls onFailure.
                    if (Integer.valueOf(result.getCode()) == 200) {
                        onSuccess2(result);
                    } else {
                        ErrorToaster.toastError(context, Integer.valueOf(result.getCode()), result.getMsg());
                        onFailure(result);
                    }
                } catch (Exception e) {
                    // Exceptions thrown by onSuccess2 or onFailure also land here and are
                    // reported the same way.
                    e.printStackTrace();
                    hideLoading();
                    onError(new VolleyError(e));
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                hideLoading();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                try {
                    // onRequestError runs before the toast and onFinished, and the catch keeps a
                    // failing subclass hook from escaping the listener.
                    onRequestError();
                    Toast.makeText(context, VolleyErrorHelper.getMessage(error, context), Toast.LENGTH_SHORT).show();
                    onFinished();
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        };
    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        // Loading is optional, and errors from dismiss are swallowed so hiding cannot break the
        // callback path.
        if (null != this.loading) {
            try {
                this.loading.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public Listener<String> getListener() {
        return listener;
    }

    /**
     * Only the stored listener is handed out, so replacing it drops the built-in parsing, toasting
     * and loading handling.
     */
    public void setListener(Listener<String> listener) {
        this.listener = listener;
    }

    protected void onResponse(String response) {
        onFinished();
    }

    protected void onRequestError() {
    }

    /**
     * A subclass that overrides this or onResponse without calling super skips onFinished.
     */
    protected void onFailure(ResponseResult responseResult) {
        onFinished();
    }

    protected void onFinished() {
    }

    protected void onSuccess2(ResponseResult responseResult) {

    }
}
