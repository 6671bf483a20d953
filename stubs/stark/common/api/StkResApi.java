/*
 * Each public call ends in request, which works on a new thread: it appends the params to the URL
 * as ?key=value&..., reads the JSON body (from the error stream for status 400 and above) and
 * posts onResult through a main-looper Handler. success is true only for status 200 with a
 * parseable data array; any exception gives false, with the exception text as msg.
 */
package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stark.common.bean.StkResBean;
import stark.common.bean.StkTagResBean;

/**
 * Stand-in for the maker's resource API client. It asks the URL over HTTP, with the API host
 * resapi.example replaced by the system property stark.api.host (host:port of the stand-in
 * server), parses the JSON answer and hands the list to the callback on the main thread.
 */
public class StkResApi {
    public static final String HOST = "resapi.example";

    public static Map<String, String> createParamMap(int page, int pageSize) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        return map;
    }

    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, String> params,
                                          ResultCallback<List<StkResBean>> callback) {
        getTagResourceList(owner, url, params, false, callback);
    }

    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, String> params,
                                          boolean cache, ResultCallback<List<StkResBean>> callback) {
        request(url, params, callback, false);
    }

    public static void getChildTagList(LifecycleOwner owner, String url, Map<String, String> params,
                                       ResultCallback<List<StkTagResBean>> callback) {
        request(url, params, callback, true);
    }

    @SuppressWarnings("unchecked")
    private static <T> void request(String url, Map<String, String> params, ResultCallback<List<T>> callback, boolean tags) {
        new Thread(() -> {
            boolean success = false;
            String msg;
            List<Object> list = null;
            try {
                StringBuilder query = new StringBuilder(url.replace(HOST, System.getProperty("stark.api.host", HOST)));
                char sep = '?';
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.append(sep).append(e.getKey()).append('=').append(e.getValue());
                    sep = '&';
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(query.toString()).openConnection();
                int code = conn.getResponseCode();
                try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                    JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    msg = body.optString("msg");
                    if (code == 200) {
                        JSONArray data = body.getJSONArray("data");
                        list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            list.add(tags ? new StkTagResBean(o.getString("hashid"), o.getString("name")) : new StkResBean(o.getString("url")));
                        }
                        success = true;
                    }
                }
            } catch (Exception e) {
                msg = e.toString();
            }
            boolean ok = success;
            String message = msg;
            List<T> result = (List<T>) list;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(ok, message, result));
        }).start();
    }
}
