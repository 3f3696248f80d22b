/*
 * Holds app-wide static values: a shared, changeable list of passenger models, and a nested
 * Settings class of fixed strings and numbers that callers read directly without creating any
 * instance.
 */
package com.melrazo.melrazo.utility;

import com.melrazo.melrazo.model.ExtraPassengerModel;

import java.util.ArrayList;
import java.util.List;

public final class Constants {

    /**
     * Default constructor private for constants
     */
    private Constants() {
    }
    /**
     * The field is neither final nor synchronized, so every caller shares this one list, which
     * starts empty, and any caller may change it.
     */
    public static List<ExtraPassengerModel> extraPassengerModelList = new ArrayList<>();
    /**
     * Constants which frequently used among application.
     */
    public static class Settings {

        public static final String MELRAZO_API ="https://transferapi.example/api/";

        public static final String MASTERPASS_BASE_URL = "https://ui.masterpassturkiye.com/v2";
        public static final String MASTERPASS_CLIENT_ID = "YOUR_MASTERPASS_CLIENT_ID";
        public static final int COMPANY_ID = 53;
        public static final String MASTERPASS_CLIENT_IP= "192.168.193.140";



        public static final String MACRO_MERCHANT_ID = "YOUR_MACRO_MERCHANT_ID";
        public static final int LOCATION_PERMISSION_CODE = 1;
        /**
         * Both intervals are in milliseconds: 10000 is ten seconds and 5000 is five seconds.
         */
        public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
        public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    }

}
