/*
 * Builder collects the title, button colours, store URL and feedback listener, and build() wraps
 * it. show() then creates the rating bar, the hidden feedback field and the dialog anew on every
 * call. The submit button drives a small state machine over the rating and the feedback field's
 * visibility.
 */
package com.jaltenor.videomaker.humvideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

/**
 * Asks for a star rating: four stars or more open the store page, fewer ask what could be better
 * and hand that feedback to the form listener.
 */
public class HumRatingDialog {

    /**
     * Compared with >=, and ratings move in whole steps, so 4 or 5 stars count as high and 0 to 3
     * as low.
     */
    static final float HIGH_RATING = 4;

    private final Builder builder;

    HumRatingDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Context context = builder.context;
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        final EditText feedbackText = new EditText(context);
        feedbackText.setHint("What could be better?");
        // Hidden until the first low-rated submit, which turns submit into a two-step action.
        feedbackText.setVisibility(View.GONE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(feedbackText);

        // Both buttons start with null listeners, so "Not now" keeps AlertDialog's default dismiss
        // on click.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(layout)
                .setPositiveButton("Submit", null)
                .setNegativeButton("Not now", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, builder.negativeButtonTextColor));
        // getButton only returns the buttons after show(), so the submit listener is replaced
        // here; overriding it stops the automatic dismiss, which keeps the dialog open for the
        // feedback step.
        Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        submit.setTextColor(ContextCompat.getColor(context, builder.positiveButtonTextColor));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: untouched rating 0 is below 4, so the first tap reveals the field, and
                // the second tap submits its text, which may be empty, then dismisses.
                if (ratingBar.getRating() >= HIGH_RATING) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl)));
                    dialog.dismiss();
                } else if (feedbackText.getVisibility() != View.VISIBLE) {
                    feedbackText.setVisibility(View.VISIBLE);
                } else {
                    // Without a form listener the feedback is dropped, but the dialog still
                    // dismisses.
                    if (builder.formListener != null) {
                        builder.formListener.onFormSubmitted(feedbackText.getText().toString());
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    public static class Builder {

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        final Context context;
        String title;
        /**
         * These are colour resource ids resolved through ContextCompat.getColor, so the setters
         * expect resource ids, not ARGB values.
         */
        int positiveButtonTextColor = android.R.color.black;
        int negativeButtonTextColor = android.R.color.black;
        String playstoreUrl;
        RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder positiveButtonTextColor(int positiveButtonTextColor) {
            this.positiveButtonTextColor = positiveButtonTextColor;
            return this;
        }

        public Builder negativeButtonTextColor(int negativeButtonTextColor) {
            this.negativeButtonTextColor = negativeButtonTextColor;
            return this;
        }

        public Builder playstoreUrl(String playstoreUrl) {
            this.playstoreUrl = playstoreUrl;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener formListener) {
            this.formListener = formListener;
            return this;
        }

        public HumRatingDialog build() {
            return new HumRatingDialog(this);
        }
    }
}
