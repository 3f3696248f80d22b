/*
 * Adds a new extra passenger to the shared Constants.extraPassengerModelList, or replaces an
 * existing one. setupViews reads an optional position extra from the launching intent. When that
 * extra is present, it fills the form from that list entry and keeps the index. On OK, setBtnOK
 * checks the required fields, writes a new model into the list and closes the screen. The calling
 * screen then sees the change when it reloads from the same static list.
 */
package com.melrazo.melrazo.view.ExtraPassenger;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.model.ExtraPassengerModel;
import com.melrazo.melrazo.utility.Constants;

public class AddExtraPassengerActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.et_uyruk)
    EditText lblCountry;
    @BindView(R.id.et_ssid)
    EditText etSSid;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.btn_ok)
    Button btnOK;

    ExtraPassengerModel extraPassengerModel;

    /**
     * Index of the entry being edited, or -1 when adding. -1 is also the default passed to
     * getIntExtra, so a missing extra means add mode.
     */
    int position = -1;

    public AddExtraPassengerActivity() {
        super(R.layout.activity_add_extra_passenger);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // Each null field of the stored entry is shown as an empty string rather than passed to
        // setText.
        if (getIntent() != null && getIntent().getIntExtra(ExtraPassengerActivity.UPDATE_EXTRA_PASSENGER_POSITION, -1) != -1) {
            position = getIntent().getIntExtra(ExtraPassengerActivity.UPDATE_EXTRA_PASSENGER_POSITION, -1);

            etName.setText(Constants.extraPassengerModelList.get(position).getFull_name() != null ? Constants.extraPassengerModelList.get(position).getFull_name() : "");
            etSSid.setText(Constants.extraPassengerModelList.get(position).getIdentity_number() != null ? Constants.extraPassengerModelList.get(position).getIdentity_number() : "");
            etMail.setText(Constants.extraPassengerModelList.get(position).getEmail_address() != null ? Constants.extraPassengerModelList.get(position).getEmail_address() : "");
            etPhoneNumber.setText(Constants.extraPassengerModelList.get(position).getPhone_number() != null ? Constants.extraPassengerModelList.get(position).getPhone_number() : "");
            lblCountry.setText(Constants.extraPassengerModelList.get(position).getNationality() != null ? Constants.extraPassengerModelList.get(position).getNationality() : "");
        }
    }

    @OnClick(R.id.ib_back)
    void setIbBack() {
        finish();
    }

    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        // Identity number, name and phone are required. Email and the nationality field are not
        // checked.
        if (!etSSid.getText().toString().isEmpty()
                && !etName.getText().toString().isEmpty()
                && !etPhoneNumber.getText().toString().isEmpty()) {

            // An edit removes the old entry and then appends the new one, so an edited passenger
            // moves to the end of the list. For example, editing position 0 of [A, B] gives [B,
            // A'].
            if (position != -1) Constants.extraPassengerModelList.remove(position);

            extraPassengerModel = new ExtraPassengerModel();

            extraPassengerModel.setEmail_address(etMail.getText().toString());
            extraPassengerModel.setFull_name(etName.getText().toString());
            extraPassengerModel.setIdentity_number(etSSid.getText().toString());
            // Nationality is always stored as the fixed value "TR", and the text in lblCountry is
            // not read.
            extraPassengerModel.setNationality("TR");
            extraPassengerModel.setPhone_number(etPhoneNumber.getText().toString());

            Constants.extraPassengerModelList.add(extraPassengerModel);

            // Finishing returns to the list screen, which reloads the shared list in its onStart.
            finish();
        } else {
            // Only the first empty required field is reported. The fields are checked in the order
            // name, phone, identity number, which differs from the order of the condition above.
            if (etName.getText().toString().isEmpty()) {
                alertView(this,"Yolcu Ad-Soyad alanını girmelisiniz!");
            } else if (etPhoneNumber.getText().toString().isEmpty()) {
                alertView(this, "Yolcu Telefon Numarası girmelisiniz!");
            } else if (etSSid.getText().toString().isEmpty()) {
                alertView(this, "Yolcu TC Kimlik numarası girmelisiniz!");
            }
        }
    }
}
