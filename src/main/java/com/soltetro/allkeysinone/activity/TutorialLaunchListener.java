/*
 * On click, starts TutorialsActivity with extras for four tutorial pages whose images share the
 * common name "accessibility_hint".
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.view.View;

class TutorialLaunchListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    TutorialLaunchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Any exception from building or starting the intent is printed and swallowed, so the
        // click then has no other effect.
        try {
            Intent intent = new Intent(this.activity.getApplicationContext(), TutorialsActivity.class);
            intent.putExtra("totalPages", 4);
            intent.putExtra("imageCommonName", "accessibility_hint");
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
