package com.mimerix.junyu.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mimerix.junyu.http.retrofit.MySubscriber;
import com.mimerix.junyu.http.retrofit.OnHttpCallBack;
import com.mimerix.junyu.http.retrofit.ProgressSubscriber;
import com.mimerix.junyu.http.retrofit.RetrofitUtil;
import com.mimerix.junyu.http.retrofit.SchedulersCompat;
import com.mimerix.junyu.http.retrofit.fastjson.OnSubscriberNextListener;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * GET requests to the API server. The server answers {"code": 0, "msg": "...", "data": {...}};
 * code 0 hands data, converted to the requested type, to onCallBack; any other code goes to
 * onFailure with the server's code and msg. A failed request, or a reply that cannot be read,
 * goes to onFailure with CODE_ERROR. Callbacks run on the main thread.
 */
public class HttpService {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;

    /**
     * GET without a loading dialog.
     *
     * @param params query parameters as "a=1&b=2" (empty for none)
     */
    public void httpGET(Context context, String path, String params, Type type, OnHttpCallBack callBack) {
        request(path, params, new MySubscriber<>(context, replyListener(type, callBack)));
    }

    /**
     * GET that shows the loading dialog while it runs.
     *
     * @param params     query parameters as "a=1&b=2" (empty for none)
     * @param loadingMsg the dialog's text (empty keeps its default)
     */
    public void httpGETWithLoading(Context context, String path, String params, String loadingMsg, Type type, OnHttpCallBack callBack) {
        request(path, params, new ProgressSubscriber<>(context, replyListener(type, callBack), loadingMsg));
    }

    private void request(String path, String params, Subscriber<JSONObject> subscriber) {
        RetrofitUtil.INSTANCE.getService().httpGet(path, parseParams(params))
                .compose(SchedulersCompat.<JSONObject>applyIoSchedulers())
                .subscribe(subscriber);
    }

    private OnSubscriberNextListener<JSONObject> replyListener(final Type type, final OnHttpCallBack callBack) {
        return new OnSubscriberNextListener<JSONObject>() {
            @Override
            public void onNext(JSONObject reply) {
                if (reply == null) {
                    callBack.onFailure(CODE_ERROR, "empty reply");
                    return;
                }
                int code = reply.getIntValue("code");
                if (code != CODE_SUCCESS) {
                    callBack.onFailure(code, reply.getString("msg"));
                    return;
                }
                Object data;
                try {
                    data = reply.getObject("data", type);
                } catch (Exception e) {
                    callBack.onFailure(CODE_ERROR, e.getMessage());
                    return;
                }
                callBack.onCallBack(data);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(CODE_ERROR, msg);
            }
        };
    }

    private static Map<String, Object> parseParams(String params) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(params)) {
            return map;
        }
        for (String pair : params.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
