/*
 * Pages through numbered tutorial images. The intent supplies the page count and an image name
 * prefix, and pages count from 1. The previous and next click listeners change currentPage and
 * then call updateControls and updateImage.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltetro.allkeysinone.R;

public class TutorialsActivity extends AppCompatActivity {

    int currentPage, totalPages;
    private String imageCommonName;

    private ImageView tutorialImage;
    private TextView countText;
    private Button prevButton, nextButton;

    /**
     * Page 1 hides the previous button entirely. From the last page on, the next button uses the
     * got-it label, and the counter reads, for example, "2/5".
     */
    final void updateControls() {

        prevButton.setVisibility( (currentPage == 1) ? View.GONE : View.VISIBLE );

        nextButton.setText( (currentPage >= totalPages) ? R.string.button_got_it : R.string.button_next );

        countText.setText( currentPage + "/" + totalPages );
    }

    final void updateImage() {

        String image_full_name = imageCommonName + "_" + currentPage;

        // Looks the drawable up by name, so prefix "intro" on page 2 gives "intro_2";
        // getIdentifier returns 0 when no such drawable exists.
        int id = getResources().getIdentifier(image_full_name, "drawable", getPackageName());

        tutorialImage.setImageResource(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            this.setContentView(R.layout.activity_tutorials);

            // Inside the try, so a missing action bar only prints a stack trace.
            getSupportActionBar().hide();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = this.getIntent();
        currentPage = 1;
        totalPages = intent.getIntExtra("totalPages", 1);
        imageCommonName = intent.getStringExtra("imageCommonName");

        tutorialImage = this.findViewById(R.id.tutorialImage);
        countText = this.findViewById(R.id.tutorialCountText);
        prevButton = this.findViewById(R.id.tutorialPrevButton);
        nextButton = this.findViewById(R.id.tutorialNextButton);

        prevButton.setOnClickListener(new TutorialPrevClickListener(this));

        nextButton.setOnClickListener(new TutorialNextClickListener(this));

        this.updateControls();

        this.updateImage();
    }
}
