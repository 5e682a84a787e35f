/*
 * Opens SelectCategoryActivity on each click, building the intent from the application context and
 * starting it from the activity.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.view.View;

class SelectCategoryClickListener implements View.OnClickListener {
    final GestureConfigActivity activity;

    SelectCategoryClickListener(GestureConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SelectCategoryActivity.class));
    }
}
