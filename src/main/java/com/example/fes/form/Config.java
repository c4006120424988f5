/*
 * Gathers the backend endpoint strings, the preference file and key names used for sign-in state,
 * and a helper that shows a one-button message dialog built from a layout.
 */
package com.example.fes.form;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class Config {

    /**
     * base is the prefix for the backend's endpoints. The setting (system property) fes.backend
     * points every endpoint, the plot-description one included, at another server.
     */
    public static final String base = System.getProperty("fes.backend", "https://www.app-backend.example");
    /**
     * Endpoint strings are concatenated once when the class initializes, so a fes.backend value
     * set after Config is first used does not change them.
     */
    public static final String data_login_download = base + "/User/appLogin";
    public static final String data_upload = base + "/AppSync/syncForm";

    public static final String JSON_URL = base + "/User/appVersionCheck";
    /**
     * Reads the property itself instead of going through base, and its fallback is a plain http
     * host rather than base's https default.
     */
    public static final String plot_description_upload = System.getProperty("fes.backend", "http://203.0.113.10") + "/plotdescription2.php";

    //    for showing dialog
    public static void showDialog(Context context, String heading, String message){
        // Builds a cancelable dialog without a title bar, puts heading and message into the
        // layout's two text views, and closes it from the yes button.
        final Dialog dialog = new Dialog(context);
        // The window feature has to be requested before setContentView adds content, or the call
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_box_ok);
        TextView txtname = dialog.findViewById(R.id.txt_name);
        TextView textDialog = dialog.findViewById(R.id.text_dialog);
        txtname.setText(heading);
        textDialog.setText(message);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog_yes);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * ProfileActivity's logout writes LOGGEDIN_SHARED_PREF as false in the SHARED_PREF_NAME file.
     */
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String PASSWORD_SHARED_PREF = "password";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

}
