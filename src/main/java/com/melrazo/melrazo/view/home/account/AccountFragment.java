/*
 * Loads, shows and saves the customer's profile, and uploads a new profile photo. On activity
 * creation it fetches the profile with Retrofit and fills the name, identity, email and phone
 * fields. The OK button splits the full name, builds a ProfileModel and posts it back. Changing
 * the image asks for camera permission, offers a camera or gallery choice, previews the bitmap and
 * uploads it as a multipart file; the returned string waits in selectedPhoto until the next save.
 * accountParentType, read from the arguments, sets the menu icon, whether results reach
 * preferences and MainActivity, and what follows a save.
 */
package com.melrazo.melrazo.view.home.account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.response.ProfileModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.utility.engine.SPE;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountFragment extends BaseFragment {

    public static final String TAG = "AccountFragment";
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * camera from gallery results.
     */
    private final int PICK_IMAGE_CAMERA = 1;
    private final int PICK_IMAGE_GALLERY = 2;
    @BindView(R.id.btn_menu)
    ImageButton btnMenu;
    @BindView(R.id.iv_profile_image)
    ImageView ivProfileImage;
    @BindView(R.id.ib_change_image)
    ImageButton ibChangeImage;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_ssid)
    EditText etSSid;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.et_uyruk)
    EditText lblCountry;
    /**
     * Id of the last fetched or saved profile, copied into the model on save; stays 0 until a
     * fetch succeeds.
     */
    int profileID = 0;
    /**
     * Reused slot: it holds the fetched profile, is replaced by a fresh model on each OK press,
     * then by the server's reply after a save.
     */
    ProfileModel profileModels;
    /**
     * String returned by the upload service; it is attached to the model only when non-null, so
     * saving without a new photo leaves the image unset.
     */
    String selectedPhoto;
    Bitmap bmProfilePhoto;
    byte[] byteProfilePhoto;
    /**
     * 0 means the fragment sits in MainActivity (menu icon, drawer, casts to MainActivity); a
     * value from the arguments shows a back arrow, and 1 finishes the activity with a result after
     * saving.
     */
    int accountParentType = 0;
    @BindView(R.id.btn_ok)
    Button btnOK;


    public AccountFragment() {
        super(R.layout.fragment_account);
    }

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch waits until the host activity exists because it casts getActivity() to
        // BaseActivity to get the access token.
        getProfileService();

    }

    @Override
    protected void initializeViews(View view) {
        // Binding must run before any view field is touched; the branch below already uses
        // btnMenu.
        ButterKnife.bind(this, view);

        Bundle bundle = this.getArguments();
        // The value is cast with (Integer), so an argument stored as another Serializable type
        // would throw here.
        if (bundle != null && bundle.containsKey(AccountActivity.ACCOUNT_PARENT_TYPE)) {
            accountParentType = (Integer) bundle.getSerializable(AccountActivity.ACCOUNT_PARENT_TYPE);
            btnMenu.setImageResource(R.drawable.back_icon);
        } else {
            btnMenu.setImageResource(R.drawable.black_menu_icon);
            accountParentType = 0;
        }
    }


    /**
     * Only the CAMERA permission is checked; the gallery path depends on the same check.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        int permissionState = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);

        // Either branch asks for CAMERA with request code 1, the only code
        // onRequestPermissionsResult handles.
        if (permissionState != PackageManager.PERMISSION_GRANTED)
        {
            boolean shouldProvideRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(getBaseActivity(),
                            Manifest.permission.CAMERA);

            if (shouldProvideRationale) {

                // This two-argument call is the Fragment's requestPermissions, not the no-argument
                // method above, so the result comes back to this fragment.
                requestPermissions(new String[] {Manifest.permission.CAMERA},
                        1);
            } else {
                requestPermissions(new String[] {Manifest.permission.CAMERA},
                        1);
            }
        }
    }

    //region service
    private void getProfileService() {
        // The loading dialog opened here is closed in both callbacks, after the detached check.
        showLoading();
        APIService serviceInstance = BaseApplication.getRetrofit().create(APIService.class);
        // The access token comes from the host activity; the cast throws if the host is not a
        // BaseActivity.
        Call<BaseResponse<ProfileModel>> response = serviceInstance.getProfile(((BaseActivity) getActivity()).getServiceAccessTokenReq());

        response.enqueue(new Callback<BaseResponse<ProfileModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<ProfileModel>> call, Response<BaseResponse<ProfileModel>> response) {
                // Nothing is left to update once the screen has been left.
                if (getActivity() == null) return;
                hideLoading();
                // Success needs two checks: the HTTP code must be CODE200, and the status code
                // inside the body must also be CODE200.
                switch (response.code()) {
                    case ServiceConstants.CODE200:
                        if (response.body() != null) {
                            if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                                profileModels = response.body().getData();
                                if (profileModels != null) {
                                    // Null parts become empty strings around a single space, so a
                                    // name "Jo" with a null surname shows "Jo " and setBtnOK later
                                    // splits it back.
                                    String name = (profileModels.getCustomer_name() == null ? "" : profileModels.getCustomer_name())
                                            + " " +
                                            (profileModels.getCustomer_surname() == null ? "" : profileModels.getCustomer_surname());
                                    etName.setText(name);
                                    etSSid.setText(profileModels.getCustomer_identity() == null ? "" : profileModels.getCustomer_identity());
                                    etMail.setText(profileModels.getCustomer_email() != null ? profileModels.getCustomer_email() + "" : "");

                                    // When the server has no phone number, the number kept in
                                    // preferences under SPE.USER_PHONE_NUMBER fills the field
                                    // instead.
                                    etPhoneNumber.setText(profileModels.getCustomer_phonenumber() == null ? getBaseActivity().sPref().getString(SPE.USER_PHONE_NUMBER) : profileModels.getCustomer_phonenumber());
                                    profileID = profileModels.getId();
                                    // Picasso loads asynchronously and shows into_ex_image on
                                    // failure; with a null image the view keeps whatever it showed
                                    // before.
                                    if (profileModels.getImage() != null) {
                                        Picasso.get()
                                                .load(profileModels.getImage())
                                                .error(R.drawable.into_ex_image)
                                                .into(ivProfileImage);
                                    }

                                    // Only hosts other than types 1 and 2 get the profile stored
                                    // and pushed to MainActivity, because the cast below needs
                                    // MainActivity as host.
                                    if (accountParentType != 1 && accountParentType != 2) {
                                        // save to prefs
                                        getBaseActivity().sPref().saveProfileModel(SPE.PROFILE_MODEL, profileModels);
                                        ((MainActivity) getActivity()).setProfile(profileModels);

                                    }
                                } else {
                                    // no profile data returned, fall back to the stored phone number
                                    etPhoneNumber.setText(getBaseActivity().sPref().getString(SPE.USER_PHONE_NUMBER));
                                }

                            } else {
                                // The server's own status message is preferred; the fixed text is
                                // the fallback when it is null.
                                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), response.body().getStatus_message() != null ? response.body().getStatus_message() : "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                            }
                        } else {
                            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                        }
                        break;
                    // Any HTTP code other than CODE200, including other 2xx codes, ends here with
                    // the fixed message.
                    default:
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                        break;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ProfileModel>> call, Throwable t) {
                if (getActivity() == null) return;
                hideLoading();
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
            }
        });
    }

    /**
     * Posts the model built in setBtnOK. On success it stores the server's copy but refills the
     * fields from the model that was sent, taking only the image from the reply.
     */
    private void getUpdateAndAddProfileService(final ProfileModel profileModel) {
        showLoading();
        APIService serviceInstance = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<ProfileModel>> response = serviceInstance.updateAndAdd(((BaseActivity) getActivity()).getServiceAccessTokenReq(), profileModel);

        response.enqueue(new Callback<BaseResponse<ProfileModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<ProfileModel>> call, Response<BaseResponse<ProfileModel>> response) {
                if (getActivity() == null) return;
                hideLoading();
                switch (response.code()) {

                    case ServiceConstants.CODE200:
                        if (response.body() != null) {
                            if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                                // The field now holds the server's reply, so the saves and the
                                // image load below use the reply, not the sent model.
                                profileModels = response.body().getData();
                                // A successful reply with null data closes the loading dialog and
                                // does nothing else, with no message shown.
                                if (profileModels != null) {
                                    // save to prefs
                                    getBaseActivity().sPref().saveProfileModel(SPE.PROFILE_MODEL, profileModels);

                                    // Refilled from the sent model: name "Jo Ann" with surname
                                    // "Lee" shows "Jo Ann Lee" again, the text the user typed.
                                    String name = (profileModel.getCustomer_name() == null ? "" : profileModel.getCustomer_name())
                                            + " " +
                                            (profileModel.getCustomer_surname() == null ? "" : profileModel.getCustomer_surname());
                                    etName.setText(name);
                                    etSSid.setText(profileModel.getCustomer_identity() == null ? "" : profileModel.getCustomer_identity());
                                    etMail.setText(profileModel.getCustomer_email() == null ? "" : profileModel.getCustomer_email() + "");
                                    etPhoneNumber.setText(profileModel.getCustomer_phonenumber() != null ? profileModel.getCustomer_phonenumber() : "");
                                    // The id is the one setBtnOK copied from profileID, so it
                                    // stays the same across the save.
                                    profileID = profileModel.getId();
                                    if (profileModels.getImage() != null) {
                                        Picasso.get()
                                                .load(profileModels.getImage())
                                                .error(R.drawable.into_ex_image)
                                                .into(ivProfileImage);
                                    }
                                    // The preference save repeats here for hosts other than types
                                    // 1 and 2; type 2 then matches neither branch below and stays
                                    // on this screen.
                                    if (accountParentType != 1 && accountParentType != 2) {
                                        getBaseActivity().sPref().saveProfileModel(SPE.PROFILE_MODEL, profileModels);
                                        ((MainActivity) getActivity()).setProfile(profileModels);
                                    }

                                    // Type 1 returns result code 21 to the caller and closes.
                                    // Type 0, hosted by the main screen, opens its menu.
                                    if (accountParentType == 1) {
                                        Intent resultIntent = new Intent();
                                        getActivity().setResult(21, resultIntent);
                                        getBaseActivity().finish();
                                    } else if (accountParentType == 0) {
                                        ((MainActivity) getActivity()).getOpenMenu();
                                    }
                                }
                            } else {
                                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), response.body().getStatus_message() != null ? response.body().getStatus_message() : "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                            }
                        } else {
                            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                        }
                        break;
                    default:
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                        break;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ProfileModel>> call, Throwable t) {
                if (getActivity() == null) return;
                hideLoading();
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
            }
        });
    }

    /**
     * Uploads the photo on its own, before any save. On success it only records the returned
     * string; the profile changes only when the user presses OK.
     */
    private void uploadFile(MultipartBody.Part file) {
        showLoading();
        APIService serviceInstance = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<String>> response = serviceInstance.uploadFile(((BaseActivity) getActivity()).getServiceAccessTokenReq(), file);
        response.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (getActivity() == null) return;
                hideLoading();
                // Any non-2xx response skips the switch and shows the fixed message; a 2xx code
                // other than CODE200 reaches the default case.
                if (response.isSuccessful()) {
                    switch (response.code()) {
                        case ServiceConstants.CODE200:
                            if (response.body() != null) {
                                if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                                    // A later upload replaces this value, so only the most recent
                                    // photo is attached on the next save.
                                    selectedPhoto = response.body().getData();
                                } else {
                                    MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), response.body().getStatus_message() != null ? response.body().getStatus_message() : "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                                }
                            } else {
                                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                            }
                            break;
                        default:
                            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                            break;
                    }
                } else {
                    MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                if (getActivity() == null) return;
                hideLoading();
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Olu\u015ftu. Ba\u011flant\u0131n\u0131z\u0131 kontrol edin ve tekrar deneyin.");
            }
        });
    }
    //endregion

    //region listeners
    @OnClick(R.id.btn_menu)
    void setBtnMenu() {
        // Type 0 opens the MainActivity drawer; any other type closes the host activity, matching
        // the back arrow set in initializeViews.
        if (accountParentType == 0) {
            ((MainActivity) getActivity()).getOpenMenu();
        } else {
            getBaseActivity().finish();
        }
    }

    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        // A fresh model on each press: only the fields set below are sent, and anything else from
        // the fetched profile stays at its default.
        profileModels = new ProfileModel();

        // All four fields must be non-empty. If not, only the first empty one in the order name,
        // mail, phone, identity gets an alert, which is not the order checked here.
        if (etName.getText().toString().isEmpty() == false
                && etSSid.getText().toString().isEmpty() == false
                && etPhoneNumber.getText().toString().isEmpty() == false
                && etMail.getText().toString().isEmpty() == false) {

                profileModels.setCustomer_email(etMail.getText().toString());
                // the last space-separated word is taken as the surname
                String name = etName.getText().toString();
                String surname = "";
                // Splitting on word runs gives "Jo Lee" two parts, surname "Lee", name "Jo"; a
                // single word "Jo" gives no parts, so surname stays empty; "Jo " splits with an
                // empty surname.
                if (name.split("\\w+").length > 1 && name.lastIndexOf(' ') >= 0) {
                    surname = name.substring(name.lastIndexOf(" ") + 1);
                    name = name.substring(0, name.lastIndexOf(' '));
                }
                profileModels.setCustomer_name(name);
                profileModels.setCustomer_surname(surname);
                profileModels.setCustomer_identity(etSSid.getText().toString());
                profileModels.setCustomer_phonenumber(etPhoneNumber.getText().toString());
                // The country code is always sent as "TR", whatever the user entered.
                profileModels.setCustomer_country_code("TR");
                // Zero when no fetch has succeeded, otherwise the fetched or last saved id.
                profileModels.setId(profileID);

                if (selectedPhoto != null) {
                    profileModels.setImage(selectedPhoto);
                }

                getUpdateAndAddProfileService(profileModels);
                // Returning here skips the alerts below, which apply only when a field is empty.
                return;
            }else if (etName.getText().toString().isEmpty()) {
                alertView(getActivity(), "Ad-Soyad alan\u0131n\u0131 girmelisiniz!");
            }else if (etMail.getText().toString().isEmpty()) {
                alertView(getBaseActivity(), "Mail adresinizi girmelisiniz!");
            }else if (etPhoneNumber.getText().toString().isEmpty()) {
                alertView(getBaseActivity(), "Telefon Numaran\u0131z\u0131 girmelisiniz!");
            }else if (etSSid.getText().toString().isEmpty()) {
                alertView(getBaseActivity(), "TC Kimlik numaran\u0131z\u0131 girmelisiniz!");
            }
    }

    @OnClick(R.id.ib_change_image)
    void setIbChangeImage() {
        // Without permission, the dialog opens only after the user grants it, through
        // onRequestPermissionsResult.
        if (!checkPermissions()){
            requestPermissions();
        } else {
            getCameraPermissionGranted();
        }
    }
    //endregion

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; any other code falls through and nothing happens.
        switch (requestCode) {
            case 1: { // If request is cancelled, the result arrays are empty.
                // One denied entry is enough for the toast; the loop stops at the first
                // PERMISSION_DENIED.
                if (grantResults.length > 0) {
                    boolean permissionsGranted = true;
                    // The loop is bounded by permissions.length, one entry here since only CAMERA
                    // is requested.
                    for (int i = 0; i < permissions.length; i++)
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permissionsGranted = false;
                            break;
                        }
                    if (permissionsGranted) {
                        getCameraPermissionGranted();
                    } else {
                        Toast.makeText(getActivity(), "" + getActivity().getString(R.string.camera_permission_denied_explanation), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs once camera permission is held, from the click handler or the permission result, and
     * opens the source dialog.
     */
    private void getCameraPermissionGranted() {
        selectImage();
    }

    private void selectImage() {
        try {
            // Clicks are matched by comparing the label text, so each label here must equal the
            // string used in the matching onClick check.
            final CharSequence[] options = {"Fotoğraf Çek", "Galeriden Seç", "İptal"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Profil Fotoğrafı Seçenekleri");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The first option starts the camera, the second opens the gallery picker, and
                    // the third only closes the dialog.
                    if (options[item].equals("Fotoğraf Çek")) {
                        dialog.dismiss();
                        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(takePicture, PICK_IMAGE_CAMERA);
                    } else if (options[item].equals("Galeriden Seç")) {
                        dialog.dismiss();
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, PICK_IMAGE_GALLERY);
                    } else if (options[item].equals("İptal")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog shows the camera-denied text as a
            // short toast.
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.camera_permission_denied_explanation),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera branch does not check resultCode or null data; a cancelled capture throws
        // inside the try and is only printed.
        if (requestCode == PICK_IMAGE_CAMERA) {
            try {

                Bundle extras = data.getExtras();
                // With no output URI given, ACTION_IMAGE_CAPTURE returns a small thumbnail bitmap
                // under the "data" extra.
                bmProfilePhoto = (Bitmap) extras.get("data");

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The preview is JPEG at quality 30; byteProfilePhoto keeps those bytes.
                bmProfilePhoto.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                byteProfilePhoto = baos.toByteArray();
                // Encoding to Base64 and decoding again returns the same bytes, so the preview
                // decodes the quality 30 JPEG.
                String imageBase64 = Base64.encodeToString(byteProfilePhoto, Base64.DEFAULT);
                byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
                byteProfilePhoto = decodedString;

                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                ivProfileImage.setImageBitmap(decodedByte);

                // The upload gets the original bitmap, which bitmapToMultipart compresses again at
                // quality 0, not the preview bytes.
                uploadFile(bitmapToMultipart(bmProfilePhoto));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_GALLERY && data != null) {
            Uri selectedImage = data.getData();
            try {
                // Reads the picked image through the content resolver; an IOException here is
                // caught below and only printed.
                bmProfilePhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmProfilePhoto.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                byteProfilePhoto = baos.toByteArray();
                String imageBase64 = Base64.encodeToString(byteProfilePhoto, Base64.DEFAULT);
                byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
                byteProfilePhoto = decodedString;
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivProfileImage.setImageBitmap(decodedByte);

                uploadFile(bitmapToMultipart(bmProfilePhoto));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public MultipartBody.Part bitmapToMultipart(final Bitmap image) {
        //create a file to write bitmap data
        File f = null;

        try {
            f = new File(getBaseActivity().getCacheDir(), "imageBitmap");
            // If the file already exists, createNewFile returns false, but the FileOutputStream
            // below truncates and overwrites it anyway.
            f.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 0 is the lowest JPEG quality, so the uploaded image is much smaller and
            // coarser than the quality 30 preview.
            image.compress(Bitmap.CompressFormat.JPEG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();

        } catch (IOException e) {
            // After an IOException the request below is still built from the same file, with
            // whatever it holds.
            e.printStackTrace();

        }

        // A RequestBody built from a File reads its bytes when the request is sent, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), f);

        return MultipartBody.Part.createFormData("upload", f.getName(), requestFile);
    }

    //region Progress loading
    private void showLoading() {
        ((BaseActivity) getActivity()).openLoadingDialog();
    }

    /**
     * Closes the dialog opened by showLoading; callers make sure the fragment is still attached
     * first, since getActivity() is cast without a null check.
     */
    private void hideLoading() {
        ((BaseActivity) getActivity()).closeLoadingDialog();
    }
    //endregion
}
