/*
 * Passes each request on untouched and then checks the response status. The status held in
 * ServiceConstants.CODE401, or a 403, triggers onLogout on a BaseApplication that the interceptor
 * builds for itself. The response is returned to the caller in every case.
 */
package com.melrazo.melrazo.network.retrofitClient;

import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.network.InterceptorOps;
import com.melrazo.melrazo.utility.ServiceConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {
    private InterceptorOps interceptorOps;
    private OkHttpClient httpClient;
    BaseApplication mApplication;

    public HttpInterceptor(OkHttpClient httpClient) {
        this.httpClient = httpClient;
        interceptorOps = new BaseApplication();
        mApplication = new BaseApplication();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Response response = chain.proceed(request);
        if (response.code() == ServiceConstants.CODE401) {
            // For the CODE401 status, logout happens only when a client was supplied. Locking on
            // that client makes concurrent failing requests run onLogout one at a time.
            if (httpClient != null) {
                synchronized (httpClient) {
                    logout();
                }
            }
        } else if (response.code() == 403) {
            logout();
        }

        return response;
    }

    /** Token tekrar alınacağı zaman çalışır. */
    private void refreshToken() {

    }

    private void setAuthHeader(Request.Builder builder, String token) {
        if (token != null)
            builder.header("Authorization", String.format("Bearer %s", token));
    }

    private void logout() {
        interceptorOps.onLogout();
    }
}
