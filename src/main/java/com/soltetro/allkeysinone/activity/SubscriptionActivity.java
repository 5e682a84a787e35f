/*
 * Offers extra trial days earned by watching rewarded ads. onCreate reads the stored day count and
 * shows it as a plural string. It builds the load and reward callbacks before wiring the button,
 * because the button's listener passes them to each ad it creates.
 */
package com.soltetro.allkeysinone.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;

public class SubscriptionActivity extends AppCompatActivity {

    RewardedAd rewardedAd;
    RewardedAdLoadCallback adLoadCallback;
    RewardedAdCallback rewardCallback;

    Button trialButton;
    TextView trialHintText;

    /**
     * Current trial days. The reward callback adds to this value and saves it back to the
     * "tryByAdDays" setting.
     */
    int trialDays;

    FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            this.setContentView(R.layout.activity_subscription);

            this.setTitle(R.string.text_view_subscription);

        } catch (Exception e) {
            e.printStackTrace();
        }

        analytics = FirebaseAnalytics.getInstance(this);

        //region trial by ads
        MyApp.loadSettings();
        trialDays = MyApp.getSetting("tryByAdDays", 0);

        trialButton = this.findViewById(R.id.buttonTrialByAds);
        trialHintText = this.findViewById(R.id.textViewTrialByAdsHint);
        // The count is both the plural quantity and the format argument, so 1 selects the singular
        // form and prints 1.
        trialHintText.setText(getResources().getQuantityString(R.plurals.text_view_trial_by_ad_days, trialDays, trialDays));

        adLoadCallback = new SubscriptionAdLoadCallback(this);
        rewardCallback = new SubscriptionRewardListener(this);

        trialButton.setOnClickListener(new TrialAdClickListener(this));
        //endregion
    }
}
