/*
 * Displays one weather hazard: the "hazard" intent extra becomes the window title and the
 * "hazardString" extra fills the alertText view, with a fixed notice when that text is null or
 * empty.
 */
package com.dorviria.radarexpress;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.dorviria.radarx.app.R;

public class AlertActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert);

        String hazardKey = (String) getIntent().getSerializableExtra("hazard");

        setTitle(hazardKey);

        String hazardText = (String) getIntent().getSerializableExtra("hazardString");

        TextView textViewAlertText = (TextView) findViewById(R.id.alertText);

        if (hazardText != null && !hazardText.isEmpty()) {
            // Only the exact spellings <BR/> and <br/> trigger HTML rendering; any other text is
            // set verbatim, so whatever markup it holds stays literal.
            if (hazardText.contains("<BR/>") || hazardText.contains("<br/>")) {
                textViewAlertText.setText(Html.fromHtml(hazardText));
            } else {
                textViewAlertText.setText(hazardText);
            }

        } else {
            hazardText = "Text not available.";
            textViewAlertText.setText(hazardText);
        }

    }
}
