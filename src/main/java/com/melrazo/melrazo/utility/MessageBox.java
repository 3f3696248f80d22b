package com.melrazo.melrazo.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melrazo.melrazo.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Message Box class shows Alert Dialogs with app msg icon.
 */
public final class MessageBox {

    /**
     * Default constructor private for MessageBox class.
     */
    private MessageBox() {

    }

    /**
     * show function shows AlertDialog with handleOk buttons with titleRes and MessageRes.
     *
     * @param mContext:  Context.
     * @param titleRes:  Title resource id.
     * @param MessageRes: Message resource id.
     */

    public static void show(Context mContext, final int titleRes, final int MessageRes) {
        // With a null listener, the OK button only dismisses the dialog.
        show(mContext, titleRes, MessageRes, null);
    }

    /**
     * show function shows AlertDialog with handleOk buttons with titleRes and MessageRes and listener.
     *
     * @param mContext:  Context.
     * @param titleRes:  Title resource id.
     * @param MessageRes: Message resource id.
     */

    public static void show(Context mContext, final int titleRes, final int MessageRes, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(R.mipmap.ic_launcher);
        // Each id must name a string resource, or getString throws Resources.NotFoundException.
        builder.setTitle(mContext.getResources().getString(titleRes));
        builder.setMessage(mContext.getResources().getString(MessageRes));
        builder.setPositiveButton(mContext.getResources().getString(R.string.ok), listener);
        // Not cancelable: back press and outside touches do not close it, so the user must press a
        // button.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * showGps function shows AlertDialog from location service functionality with handleOk and Settings buttons with titleRes and MessageRes.
     *
     * @param mContext:  Context.
     * @param titleRes:  Title resource id.
     * @param MessageRes: Message resource id.
     */
    public static void showGps(Context mContext, final int titleRes, final int MessageRes, final DialogInterface.OnClickListener listenerOk,
                               final DialogInterface.OnClickListener listenerSettings) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(mContext.getResources().getString(titleRes));
        builder.setMessage(mContext.getResources().getString(MessageRes));
        builder.setPositiveButton(mContext.getResources().getString(R.string.ok), listenerOk);
        // Settings sits in the negative slot. Whichever button is pressed, the dialog is dismissed
        // after its listener runs.
        builder.setNegativeButton(mContext.getResources().getString(R.string.settings), listenerSettings);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }



    /**
     * SnackBar Nested Class for Snackbar Config of app,
     */
    public static class SnackBar {

        /**
         * showSnackbar
         *
         * @param activity: AppCompatActivity.
         * @param msgRes: Message resource id.
         * @param btnMsgRes: button Message resource id.
         * @param clickListener: listener for action button.
         */
        public static void showSnackbar(AppCompatActivity activity, int msgRes, int btnMsgRes, View.OnClickListener clickListener) {
            // Anchored to the activity's content root, so the activity must have set its content
            // view before this call.
            Snackbar mSnackBar = Snackbar.make(activity.findViewById(android.R.id.content),
                    activity.getString(msgRes),
                    Snackbar.LENGTH_INDEFINITE);
            // The indefinite snackbar stays until dismissed or replaced, so the action button is
            // the user's way to respond.
            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.ColorPrimary));
            mSnackBar.setActionTextColor(ContextCompat.getColor(activity, R.color.ColorApp));
            mSnackBar.setAction(activity.getString(btnMsgRes), clickListener);
            mSnackBar.show();
        }

        /**
         * showSnackbar
         *
         * @param activity: AppCompatActivity.
         * @param msgRes: Message resource id.
         */
        public static void showSnackbar(AppCompatActivity activity, int msgRes) {
            // Long duration with no action: it hides itself after a few seconds.
            Snackbar mSnackBar = Snackbar.make(activity.findViewById(android.R.id.content),
                    activity.getString(msgRes),
                    Snackbar.LENGTH_LONG);
            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
            mSnackBar.show();
        }

        /**
         * Same as the resource version, but takes literal text for messages not held in resources.
         */
        public static void showStringSnackbar(AppCompatActivity activity, String msg) {
            Snackbar mSnackBar = Snackbar.make(activity.findViewById(android.R.id.content),
                    msg,
                    Snackbar.LENGTH_LONG);
            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
            mSnackBar.show();
        }
    }
}
