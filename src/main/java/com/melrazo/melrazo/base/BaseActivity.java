/*
 * Shared base for the app's screens. A subclass passes its layout id, or NO_LAYOUT, to the
 * constructor, and onCreate then locks portrait, keeps the screen on and calls the view hooks in a
 * fixed order. Besides the lifecycle it offers helpers that read the SPE preference store (tokens,
 * user id, phone number). Two builders set the static MasterPassInfo settings and return a new
 * MasterPassServices. It also has a loading dialog that open and close find by one tag, and a
 * one-button alert.
 */
package com.melrazo.melrazo.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import pelriren.masterpass.MasterPassServices;
import pelriren.masterpass.util.MasterPassInfo;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.utility.Constants;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.utility.utils.IntentHelper;
import com.melrazo.melrazo.utility.utils.LoadingDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate only when a layout is set, so it stays null on NO_LAYOUT screens.
     */
    public IntentHelper intentHelper;

    /**
     * Fixed per subclass through the constructor; NO_LAYOUT makes onCreate skip setContentView and
     * the three view hooks.
     */
    private final int layoutResID;
    /**
     * When false and the fragment back stack is empty, back presses are ignored instead of
     * finishing the activity.
     */
    private final boolean backButtonEnabled;
    public static final int NO_LAYOUT = -1;

    /**
     * Stable fullscreen layout with hidden status and navigation bars; IMMERSIVE_STICKY lets a
     * swipe show the bars briefly before they hide again.
     */
    final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private boolean mConnectionInternetDialog = false;

    static final int DEFAULT_BLUR_RADIUS = 8;
    static final float DEFAULT_BLUR_DOWN_SCALE_FACTOR = 4.0f;

    /**
     * Replaced by a new instance on every call to either MasterPass builder method.
     */
    MasterPassServices masterPassServices;

    /**
     * Runs right after setContentView; an override that does not call super skips building the
     * MasterPass service.
     */
    protected void initializeViews(){
        getMasterPassService();

    }

    protected void registerViewEvents(){
    }

    protected void setupViews(){
    }

    /**
     * Called before the layout check, so it runs on NO_LAYOUT screens too, and before any views
     * exist.
     */
    protected void preInitViews(Bundle savedInstanceState){
    }

    /**
     * Always the last step of onCreate, whether or not a layout was set.
     */
    protected void postInitViews(){
    }

    /**
     * Each transaction started here fades fragments in and out; the caller still adds or replaces
     * fragments and commits.
     */
    public FragmentTransaction beginTransaction() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        return transaction;
    }

    /**
     * Android creates activities through a no-argument constructor, so each subclass needs one
     * that calls this with its layout id; this form leaves back enabled.
     */
    public BaseActivity(int contentView) {
        this(contentView, true);
    }

    public BaseActivity(int contentView, boolean enableBackButton) {
        super();
        this.layoutResID = contentView;
        this.backButtonEnabled = enableBackButton;
    }

    @Override
    public void onBackPressed() {
        // A stacked fragment is popped first; only with an empty stack does back reach the
        // activity, and then only if backButtonEnabled.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            if ( backButtonEnabled ) {
                super.onBackPressed();
            }
        }
        else{
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen requests portrait and keeps the display on while its window is visible.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.preInitViews(savedInstanceState);
        // If we have a valid layout resource id
        if(this.layoutResID != NO_LAYOUT) {
            intentHelper = new IntentHelper();
            // Order matters: the content view must exist before initializeViews looks up views,
            // and setup comes before event wiring.
            this.setContentView(this.layoutResID);
            this.initializeViews();
            this.setupViews();
            this.registerViewEvents();
        }
        this.postInitViews();
    }

    public void hideSoftwareKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // With nothing focused, a new unattached View supplies the window token argument.
        if (view == null) {
            view = new View(this);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public SPE sPref() {
        return SPE.sharedInstance(this);
    }

    public String getServiceAccessToken(){
        return sPref().getString(SPE.SERVICE_ACCESS_TOKEN);
    }

    public String getServiceAccessTokenReq(){
        return ServiceConstants.BEARER + sPref().getString(SPE.SERVICE_ACCESS_TOKEN);
    }

    public String getSavedUserId(){
        return sPref().getString(SPE.USER_ID);
    }

    /**
     * Falls back to the dial code "90" when none is stored and joins it to the number with no
     * separator, e.g. no dial code and 5551234567 give 905551234567; this string identifies the
     * user to MasterPassServices.
     */
    public String getUserPhoneNumber(){
        return (sPref().getString(SPE.DIAL_CODE) != null ? sPref().getString(SPE.DIAL_CODE) : "90") + sPref().getString(SPE.USER_PHONE_NUMBER);
    }

    public String getDialCode(){
        return sPref().getString(SPE.DIAL_CODE) != null ? sPref().getString(SPE.DIAL_CODE) : "90";
    }

    public String getTransferRef(){
        return sPref().getString(SPE.TRANSFER_REF);
    }

    public String getServiceRefreshToken(){
        return sPref().getString(SPE.SERVICE_REFRESH_TOKEN);
    }

    /**
     * Sets the static MasterPassInfo values (URL, client id, language, merchant id, 3D result URL)
     * and returns a new service tied to the full phone number.
     */
    public MasterPassServices getMasterPassService(){
        masterPassServices = new MasterPassServices(getApplicationContext(), getUserPhoneNumber());
        MasterPassInfo.setUrl(Constants.Settings.MASTERPASS_BASE_URL);
        MasterPassInfo.setClientID(Constants.Settings.MASTERPASS_CLIENT_ID);
        MasterPassInfo.setLanguage("tur");
        MasterPassInfo.setMacroMerchantId("YOUR_MASTERPASS_MERCHANT_ID");
        MasterPassInfo.setResultUrl3D("https://payments.example/transfermain/Payment3dResultDummy");
        return masterPassServices;
    }


    /**
     * Same setup as getMasterPassService plus an additional-parameters map; getMasterPassService
     * never calls setAdditionalParameters, so it does not reset this map.
     */
    public MasterPassServices setAddditionalParamsMasterPassService(){

        masterPassServices = new MasterPassServices(getApplicationContext(), getUserPhoneNumber());
        MasterPassInfo.setUrl(Constants.Settings.MASTERPASS_BASE_URL);
        MasterPassInfo.setClientID(Constants.Settings.MASTERPASS_CLIENT_ID);
        MasterPassInfo.setLanguage("tur");
        MasterPassInfo.setMacroMerchantId("YOUR_MASTERPASS_MERCHANT_ID");

        // Gson reads an untyped number as a Double, so the map holds 1.0, not an Integer.
        HashMap<String, Object> parameterMap = new Gson().fromJson("{\"bolum\": 1}", new TypeToken<HashMap<String, Object>>() {}.getType());
        MasterPassInfo.setAdditionalParameters(parameterMap);

        MasterPassInfo.setResultUrl3D("https://payments.example/transfermain/Payment3dResultDummy");

        return masterPassServices;
    }


    public void openLoadingDialog(){
        // Shown through the platform fragment manager, not the support one used by
        // beginTransaction, so closeLoadingDialog must look it up in the same manager.
        LoadingDialogFragment newFragment = LoadingDialogFragment.newInstance(BaseActivity.DEFAULT_BLUR_RADIUS, BaseActivity.DEFAULT_BLUR_DOWN_SCALE_FACTOR, true, false);

        newFragment.show(getFragmentManager(), "blur_loading_dialog");
    }

    public void closeLoadingDialog(){
        LoadingDialogFragment newFragment = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("blur_loading_dialog");
        // Null when no dialog was opened, so closing without opening does nothing.
        if(newFragment != null){
            newFragment.dismiss();
        }
    }

    public void alertView( Context context, String message) {
        final AlertDialog alertdialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme).create();
        alertdialog.setTitle("UYARI");
        alertdialog.setMessage(message);
        // Not cancelable, so the positive button, which only dismisses, is the only way to close
        // it.
        alertdialog.setCancelable(false);
        alertdialog.setButton(AlertDialog.BUTTON_POSITIVE, "Tamam", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertdialog.show();
        // getButton returns the button only after show(), so the color is set last.
        alertdialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ColorApp));
    }


}
