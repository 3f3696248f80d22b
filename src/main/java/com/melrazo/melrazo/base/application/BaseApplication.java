package com.melrazo.melrazo.base.application;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.melrazo.melrazo.network.InterceptorOps;
import com.melrazo.melrazo.network.retrofitClient.HttpInterceptor;
import com.melrazo.melrazo.utility.Constants;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.view.startup.StartupActivity;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: builds the API client and ends the session when the API refuses the token.
 */
public class BaseApplication extends Application implements InterceptorOps {

    /** System property that points the app at another API; Constants.Settings.MELRAZO_API by default. */
    public static final String API_SETTING = "melrazo.api";

    private static BaseApplication instance;
    private static Retrofit retrofit;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * One Retrofit for the API base URL, with the Gson converter, HttpInterceptor on its client and
     * callbacks delivered on the main thread.
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty(API_SETTING, Constants.Settings.MELRAZO_API);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient base = new OkHttpClient();
            OkHttpClient client = base.newBuilder().addInterceptor(new HttpInterceptor(base)).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN::post)
                    .build();
        }
        return retrofit;
    }

    @Override
    public void onRefreshToken() {
    }

    /** Clears the session and shows the start screen of the running app. */
    @Override
    public void onLogout() {
        final BaseApplication app = instance;
        if (app == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                SPE.sharedInstance(app).logout();
                Intent intent = new Intent(app, StartupActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(intent);
            }
        });
    }
}
