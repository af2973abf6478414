/*
 * A clickable text span that paints its text in a fixed blue without underline and, when tapped,
 * opens PrivacyActivity with the isPra flag passed as the "isPra" extra. The Context given to the
 * constructor is kept and used to start that activity.
 */
package com.ixvelor.fufuapp.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixvelor.fufuapp.features.privacy.PrivacyActivity;

public class MyCheckTextView extends ClickableSpan {

    private Context context;

    private boolean isPra=false;

    public MyCheckTextView(Context context){
        this.context=context;
    }

    public MyCheckTextView(Context context, boolean isPra){
        this.context=context;
        this.isPra=isPra;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#1A7DC2"));
        // Turned off after super has applied the default link style, so only the colour marks the
        // span as a link.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("isPra", isPra);
        context.startActivity(intent);
    }
}
