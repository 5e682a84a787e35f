// Stand-in for the ads SDK's banner view: no ad ever loads here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK's loadAd requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }

    // An unfilled banner takes the width it is given and no height.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    // Destroys the banner; there is nothing to release.
    public void destroy() {
    }
}
