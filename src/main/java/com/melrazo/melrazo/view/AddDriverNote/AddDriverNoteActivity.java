/*
 * Collects a free-text driver note and returns it to the activity that started this one. OK sends
 * the text back under the extra key "DRIVER_NOTE" with result code
 * TransferSummaryActivity.RESULT_DRIVER_NOTE, and the exit button closes without setting a result.
 */
package com.melrazo.melrazo.view.AddDriverNote;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.view.transferSummary.TransferSummaryActivity;

public class AddDriverNoteActivity extends BaseActivity {

    @BindView(R.id.ib_exit)
    ImageButton ibExit;
    @BindView(R.id.et_driver_note)
    EditText etDriverNote;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    public AddDriverNoteActivity() {
        super(R.layout.activity_add_driver_note);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handlers, and
        // setBtnOK reads etDriverNote, so this must run first.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ib_exit)
    void setIbExit() {
        finish();
    }

    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        // Only an exactly empty field is rejected; the text is not trimmed, so a note of only
        // spaces is accepted and returned.
        if (!etDriverNote.getText().toString().equalsIgnoreCase("")){
            Intent themeIntent = new Intent();
            themeIntent.putExtra("DRIVER_NOTE", etDriverNote.getText().toString());
            setResult(TransferSummaryActivity.RESULT_DRIVER_NOTE, themeIntent);
            finish();
        }else{
            MessageBox.SnackBar.showStringSnackbar(this,"Kaydetmek için sürücü notu alanını doldurunuz.");
        }
    }
}
