/*
 * Queues Volley string requests on the request queue held by the MainApp application object: POST
 * with form params, POST with a raw body, and GET and DELETE with query parameters. Each sender
 * first calls attachAuthHeaders to load the stored access token and the device id into the static
 * commonHeaders map. Each request's getHeaders then merges that map with its own headers.
 * POST-form and GET responses capture the session cookie from Set-Cookie into sessionCookie; once
 * it is set, later getHeaders calls add it to commonHeaders as "cookie". All four senders use a
 * 120-second timeout with no retries, and each may tag its request so cancelRequests can find it.
 */
package app.util;

import android.content.Context;

import com.garvito.azwfq.MainApp;
import com.android.volley.toolbox.StringRequest;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Sends Volley requests through the application's queue; every request sends a copy of the shared
 * static commonHeaders map with its own headers added.
 */
public class ApiClient {
    /**
     * Cookie text kept across all requests in the process. It stays null until a POST-form or GET
     * response carries Set-Cookie, and this class never loads it from or saves it to preferences.
     */
    private static String sessionCookie = null;
    /**
     * Shared, mutable header set read by every request. synchronizedMap makes single puts and gets
     * atomic, but iterating needs the map's own lock, which is why withHeaders copies it inside a
     * synchronized block. Entries are only ever added here, never removed, so the token, device id
     * and cookie stay for the life of the process.
     */
    public static Map<String, String> commonHeaders = Collections.synchronizedMap(new HashMap<String, String>());
    static {
        commonHeaders.put("phone_type", "android");
        commonHeaders.put("product", "volume");
    }

    /**
     * Builds the query string by prefixing each pair with "&" and then turning the first "&" into
     * "?"; e.g. {q: "a b"} on "/s" gives "/s?q=a+b". Values are URL-encoded as UTF-8, keys are
     * appended as given, and pairs follow the map's iteration order. Null or empty params return
     * the url untouched.
     */
    private static String appendParams(String postUrl, Map<String, String> params) {
        if (params != null && params.size() != 0) {
            StringBuilder sb = new StringBuilder();
            try {
                Set keys = params.keySet();
                for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    sb.append("&").append(key).append("=").append(URLEncoder.encode((String) params.get(key), "UTF-8"));
                }
                // Only the first character is swapped, so the leading "&" becomes "?" and the
                // later ones stay as separators.
                sb.replace(0, 1, "?");
                AppLog.debug(postUrl + sb.toString());
                // The url is extended only after the whole loop succeeds. If encoding any value
                // throws (a null value makes URLEncoder throw), the url comes back with no
                // parameters at all.
                postUrl += sb.toString();
            } catch (java.io.UnsupportedEncodingException un) {
                AppLog.error(un.toString());
            } catch (Exception e) {
                AppLog.error(e.toString());

            }
        }
        return postUrl;
    }

    /**
     * A copy of commonHeaders, taken under its lock, with the request's own headers added; the
     * shared map itself is left unchanged.
     */
    private static Map<String, String> withHeaders(Map<String, String> headers) {
        Map<String, String> all;
        synchronized (commonHeaders) {
            all = new HashMap<String, String>(commonHeaders);
        }
        if (headers != null) {
            all.putAll(headers);
        }
        return all;
    }

    /**
     * Cancels queued and in-flight requests whose tag equals the given string, the tag set from a
     * sender's retryTag argument; requests sent without a tag are not matched.
     */
    public static void cancelRequests(Context context, String method) {
        MainApp app = (MainApp) context.getApplicationContext();
        RequestQueue requestQueue = app.getRequestQueue();
        requestQueue.cancelAll(method);
    }
    /**
     * Sends a form-style POST: Volley reads the params through getParams and encodes them into the
     * body. Headers are built when Volley calls getHeaders, not when the request is queued, so a
     * cookie captured by a response that arrives in between is still sent.
     */
    public static void post(Context context, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, final Map<String, String> params, final Map<String, String> headers, String retryTag) {
        MainApp application = (MainApp) context.getApplicationContext();
        // Puts the token and device id into commonHeaders before the request is queued, so the
        // copy made later in getHeaders contains them.
        attachAuthHeaders(application);
        StringRequest request = new StringRequest(Request.Method.POST, url, responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // These puts change the shared map, so they affect every later request made by any
                // sender here, not just this one.
                if (sessionCookie != null && sessionCookie.length() > 0) {
                    commonHeaders.put("cookie", sessionCookie);
                    commonHeaders.put("Charset", "UTF-8");
                    commonHeaders.put("Accept-Encoding", "gzip,deflate");
                }

                // Per-call headers go in after the common ones, so a key given here overrides the
                // shared value for this request only.
                return withHeaders(headers);
            }



            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The body is parsed first; the raw headers are only read afterwards to pick up
                // the cookie. Because NetworkResponse.headers maps each name to a single string,
                // only one Set-Cookie value is seen here.
                Response<String> base = super.parseNetworkResponse(response);
                String cookies = response.headers.get("Set-Cookie");
                if (cookies != null) {
                    // Keeps only the text before the first ";", e.g. "SID=abc; Path=/" becomes
                    // "SID=abc"; a value with no ";" is kept whole.
                    int end = cookies.indexOf(";");
                    String sessionValue = end >= 0 ? cookies.substring(0, end) : cookies;
                    // A new session value replaces the one held.
                    sessionCookie = sessionValue;
                }
                return base;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                // 120000 ms initial timeout, 0 retries and a backoff multiplier of 1: the request
                // is tried once and fails if no response comes within two minutes. This matches
                // the policy also set with setRetryPolicy below.
                return new DefaultRetryPolicy(120000, 0, 1);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1));
        // When StringUtils.isEmpty reports the tag empty, the request stays untagged;
        // cancelRequests cannot reach it, though cancelAll still can.
        if (!StringUtils.isEmpty(retryTag)) {
            request.setTag(retryTag);
        }
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Sends a POST whose body is the given string rather than form params. This request never
     * reads Set-Cookie, so it cannot update sessionCookie, though it sends one already held.
     */
    public static void postBody(Context context, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, final String body, final Map<String, String> headers, final String contentType, String retryTag) {
        MainApp application = (MainApp) context.getApplicationContext();
        attachAuthHeaders(application);
        StringRequest request = new StringRequest(Request.Method.POST, url, responseListener, errorListener) {
            @Override
            public String getBodyContentType() {
                // A null or empty contentType falls back to "application/json".
                if (contentType == null || contentType.equals(""))
                    return "application/json";
                else
                    return contentType;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (sessionCookie != null && sessionCookie.length() > 0) {
                    commonHeaders.put("cookie", sessionCookie);
                    commonHeaders.put("Charset", "UTF-8");
                    commonHeaders.put("Accept-Encoding", "gzip,deflate");
                }

                return withHeaders(headers);
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Bytes come from String.getBytes() in the platform default charset. A null body
                // falls back to Volley's form encoding of getParams, which this request does not
                // override.
                if (body == null) return super.getBody();
                return body.getBytes();
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1));
        if (!StringUtils.isEmpty(retryTag)) {
            request.setTag(retryTag);
        }
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(request);
    }


    public static void get(Context context, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, final Map<String, String> params, final Map<String, String> headers, String retryTag) {
        MainApp application = (MainApp) context.getApplicationContext();
        attachAuthHeaders(application);
        // Parameters go into the url because this GET sends no body; see appendParams for the
        // encoding and the failure case.
        url = appendParams(url, params);
        StringRequest request = new StringRequest(Request.Method.GET, url, responseListener, errorListener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (sessionCookie != null && sessionCookie.length() > 0) {
                    commonHeaders.put("cookie", sessionCookie);
                    commonHeaders.put("Charset", "UTF-8");
                    commonHeaders.put("Accept-Encoding", "gzip,deflate");
                }

                return withHeaders(headers);
            }



            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> base = super.parseNetworkResponse(response);
                String cookies = response.headers.get("Set-Cookie");
                if (cookies != null) {
                    int end = cookies.indexOf(";");
                    String sessionValue = end >= 0 ? cookies.substring(0, end) : cookies;
                    sessionCookie = sessionValue;
                }
                return base;
            }


        };
        if (!StringUtils.isEmpty(retryTag)) {
            request.setTag(retryTag);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1));

        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Sends a DELETE with params appended to the url as for GET; getParams returns them as well.
     * Like postBody, this request does not capture Set-Cookie.
     */
    public static void delete(Context context, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, final Map<String, String> params, final Map<String, String> headers, String retryTag) {
        MainApp application = (MainApp) context.getApplicationContext();
        attachAuthHeaders(application);
        url = appendParams(url, params);
        StringRequest request = new StringRequest(Request.Method.DELETE, url, responseListener, errorListener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (sessionCookie != null && sessionCookie.length() > 0) {
                    commonHeaders.put("cookie", sessionCookie);
                    commonHeaders.put("Charset", "UTF-8");
                    commonHeaders.put("Accept-Encoding", "gzip,deflate");
                }

                return withHeaders(headers);
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                return new DefaultRetryPolicy(120000, 0, 1);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1));
        if (!StringUtils.isEmpty(retryTag)) {
            request.setTag(retryTag);
        }
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * The token is filled only while commonHeaders lacks one. Once loaded, it is not re-read from
     * preferences even if the stored value later changes, and an absent or empty stored token adds
     * nothing. The device id, by contrast, is rewritten on every call.
     */
    private static void attachAuthHeaders(MainApp app) {
        if (StringUtils.isEmpty(commonHeaders.get("access_token"))) {
            String token = PrefsUtils.getString2("access_token", app);
            if (token != null && !token.equals("")) {
                commonHeaders.put("access_token", token);
            }
        }

        commonHeaders.put("device_id", NetworkUtils.getDeviceId(app));
    }

    /**
     * Checks the token saved in preferences, not the one in commonHeaders, so it reflects the
     * stored login state even before any request has been sent.
     */
    public static boolean isLoggedIn(Context context) {
        String accessToken = PrefsUtils.getString2("access_token", context);
        return !StringUtils.isEmpty(accessToken);
    }

    public static void cancelAll(Context context) {
        MainApp app = (MainApp) context.getApplicationContext();
        RequestQueue requestQueue = app.getRequestQueue();
        // The filter accepts every request, so all queued and in-flight requests are cancelled
        // whatever their tag.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

}
