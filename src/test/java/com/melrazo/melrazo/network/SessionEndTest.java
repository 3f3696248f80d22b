/*
 * Checks how calls through the app's shared Retrofit client react to the profile endpoint's
 * status: a 200 leaves the session alone, and a 401 clears it and starts StartupActivity.
 * profile() enqueues one call and blocks until its callback stores the response. The test compares
 * the SPE flags and the next started activity before and after the refused call.
 */
package com.melrazo.melrazo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.response.ProfileModel;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.view.startup.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {

    /**
     * The AtomicReference carries the response from the callback thread to the waiting test. Every
     * HTTP status, including 401, arrives through onResponse; only a failed call reaches
     * onFailure, which throws. The assertTrue fails if waitFor gives up before an answer is
     * stored.
     */
    private static Response<BaseResponse<ProfileModel>> profile(String authorization) {
        AtomicReference<Response<BaseResponse<ProfileModel>>> answer = new AtomicReference<>();
        BaseApplication.getRetrofit().create(APIService.class).getProfile(authorization).enqueue(new Callback<BaseResponse<ProfileModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<ProfileModel>> call, Response<BaseResponse<ProfileModel>> response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Call<BaseResponse<ProfileModel>> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        assertTrue(AppTestSupport.waitFor(() -> answer.get() != null));
        return answer.get();
    }

    @Test
    public void aRefusedTokenEndsTheSessionAndAValidOneGoesThrough() throws Exception {
        Application app = AppTestSupport.device();
        String token = AppTestSupport.logIn("5553000001");
        SPE spe = SPE.sharedInstance(app);

        Response<BaseResponse<ProfileModel>> ok = profile("Bearer " + token);
        assertEquals(200, ok.code());
        assertEquals("5553000001", ok.body().getData().getCustomer_phonenumber());
        assertTrue(spe.getBool(SPE.IS_LOGIN));
        // The successful call must start no activity, so the StartupActivity checked later can
        // only come from the 401.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Appending "x" makes the header differ from the issued token, which the server must
        // refuse with 401.
        assertEquals(401, profile("Bearer " + token + "x").code());
        // The session is cleared after the response has been delivered, so the flag is polled.
        // Afterwards the stored access token reads back as the string "empty".
        assertTrue(AppTestSupport.waitFor(() -> !spe.getBool(SPE.IS_LOGIN)));
        assertEquals("empty", spe.getString(SPE.SERVICE_ACCESS_TOKEN));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), start.getComponent().getClassName());
        // Read again after the restart intent has been taken, so the flag must still be cleared at
        // that point.
        assertFalse(spe.getBool(SPE.IS_LOGIN));
    }
}
