/*
 * Shows instructions for keeping the app running in the background, with every text taken from
 * remote config and rendered as HTML. onCreate first sets up remote config, then binds a header
 * view and four title-and-hint view pairs, then fills them. The fetch it starts reports completion
 * to a RunInBackgroundTaskListener holding this activity.
 */
package com.soltetro.allkeysinone.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soltetro.allkeysinone.R;

public class RunInBackgroundActivity extends AppCompatActivity {

    private TextView headerText;
    private TextView xiaomiText;
    private TextView xiaomiHintText;
    private TextView oppoText;
    private TextView oppoHintText;
    private TextView asusText;
    private TextView asusHintText;
    private TextView vivoText;
    private TextView vivoHintText;

    FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            this.setContentView(R.layout.activity_run_in_background);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must come before populateTexts, which reads remoteConfig and would otherwise dereference
        // a null field. Defaults are set first, so keys in the defaults resource already have
        // values before any fetch completes.
        this.loadRemoteConfig();

        headerText = this.findViewById(R.id.textViewHeader);
        xiaomiText = this.findViewById(R.id.textViewXiaomi);
        xiaomiHintText = this.findViewById(R.id.textViewXiaomiHint);
        oppoText = this.findViewById(R.id.textViewOppo);
        oppoHintText = this.findViewById(R.id.textViewOppoHint);
        asusText = this.findViewById(R.id.textViewAsus);
        asusHintText = this.findViewById(R.id.textViewAsusHint);
        vivoText = this.findViewById(R.id.textViewVivo);
        vivoHintText = this.findViewById(R.id.textViewVivoHint);

        // Needs every view field bound above, since it writes to each of them.
        this.populateTexts();
    }

    private void loadRemoteConfig() {

        remoteConfig = FirebaseRemoteConfig.getInstance();

        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        remoteConfig.fetch(43200).addOnCompleteListener(new RunInBackgroundTaskListener(this));
    }

    /**
     * Package-visible, so code outside this class can rerun it. Each call rereads all ten keys and
     * replaces every text. Html.fromHtml lets the remote strings carry markup such as bold text or
     * line breaks.
     */
    final void populateTexts() {

        try {
            this.setTitle(remoteConfig.getString("run_in_background"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        headerText.setText(Html.fromHtml(remoteConfig.getString("app2_run_in_background_header")));

        xiaomiText.setText(Html.fromHtml(remoteConfig.getString("text_xiaomi")));
        xiaomiHintText.setText(Html.fromHtml(remoteConfig.getString("text_xiaomi_hint")));

        oppoText.setText(Html.fromHtml(remoteConfig.getString("text_oppo")));
        oppoHintText.setText(Html.fromHtml(remoteConfig.getString("text_oppo_hint")));

        asusText.setText(Html.fromHtml(remoteConfig.getString("text_asus")));
        asusHintText.setText(Html.fromHtml(remoteConfig.getString("text_asus_hint")));

        vivoText.setText(Html.fromHtml(remoteConfig.getString("text_vivo")));
        vivoHintText.setText(Html.fromHtml(remoteConfig.getString("text_vivo_hint")));
    }
}
