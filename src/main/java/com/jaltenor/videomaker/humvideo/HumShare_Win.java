/*
 * Runs a share-to-five-groups task: each group card sends an invitation text to one messaging app
 * through a chooser, and the return from that share marks the group done. Done state lives only in
 * the visibility of the per-group done icons, which both the card taps and the submit button read.
 * Submit needs all five groups done plus a name and number, then posts them with a device
 * identifier through HumAPIClient and closes on success. A banner ad loads at start and falls back
 * to another banner source on failure.
 */
package com.jaltenor.videomaker.humvideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.jaltenor.videomaker.humvideo.Retrofit.HumAPIClient;
import com.jaltenor.videomaker.humvideo.Retrofit.Send_PayTM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The layout must contain the five group cards, their share and done icons, the two inputs, the
 * submit card, the ad view and the banner container.
 */
public class HumShare_Win extends Activity {

    CardView group1Card, group2Card, group3Card, group4Card, group5Card, submitCard;
    ImageView shareG1Image, shareG2Image, shareG3Image, shareG4Image, shareG5Image, doneG1Image, doneG2Image,
            doneG3Image, doneG4Image, doneG5Image;
    TextInputEditText nameInput, paytmNumberInput;
    /**
     * Set by a card tap just before share_group and read in onActivityResult to know which group
     * to mark; 0 means no share was started.
     */
    int selectedGroup = 0;
    private AdView mAdView;

    /**
     * Empties ad_in before loading; if the ad then fails, the listener fills that same container
     * with the fallback banner.
     */
    private void load_banner(final RelativeLayout ad_in) {
        ad_in.removeAllViews();

        mAdView = findViewById(R.id.ad_view);
        // The listener stays on mAdView, so each failed load adds the fallback to ad_in and each
        // success makes the ad view visible.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Admob_Utils.ShowFbBannerAds(HumShare_Win.this, ad_in);
            }

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // Requests from the listed test devices get test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("FCDEC1BE76E1E2CCE0AB6E53BFF1A888")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("BA6A84BD72156920C1097A8901E6C712")
                .addTestDevice("9BE8707E2ED2397AC39B743D41D8CCFF")
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Builds the invitation text, appends this app's store page link made from the package name,
     * and starts the share with request code 111, which onActivityResult matches.
     */
    private void share_group() {

        String message = "Your Friend invited you to win ₹150 Paytm Cash \uD83D\uDCB5 \uD83D\uDCB0 \n \uD83D\uDE0D\uD83D\uDE0D Install " + getString(R.string.app_name) + "app and Get it for Free! \n \uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n";
        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
        message = message + link;

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/*");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, message);
        // setPackage limits the send to a single app's package; the chooser wraps that limited
        // intent.
        share.setPackage("com.whatsapp");
        startActivityForResult(Intent.createChooser(share, getResources().getString(R.string.app_name)), 111);
    }

    @SuppressLint("NewApi")
    public String getIMEI(Activity activity) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.getImei();
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of share_group's request is handled; other request codes are ignored.
        if (requestCode == 111) {
            // A share defines no result: most targets answer RESULT_CANCELED after sharing too.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                String selectedGroupStr = "";
                // Maps selectedGroup to a name and then the name to icons; with 0 or any value
                // outside 1 to 5 the name stays "" and no icon changes. Example: tapping card 3
                // sets selectedGroup to 3, which gives "group3", which hides shareG3Image and
                // shows doneG3Image.
                switch (selectedGroup) {
                    case 1:
                        selectedGroupStr = "group1";
                        break;
                    case 2:
                        selectedGroupStr = "group2";
                        break;
                    case 3:
                        selectedGroupStr = "group3";
                        break;
                    case 4:
                        selectedGroupStr = "group4";
                        break;
                    case 5:
                        selectedGroupStr = "group5";
                        break;
                }

                // Showing the done icon is what marks a group complete; the card taps and the
                // submit check both test that visibility.
                if (selectedGroupStr.equalsIgnoreCase("group1")) {
                    shareG1Image.setVisibility(View.GONE);
                    doneG1Image.setVisibility(View.VISIBLE);
                } else if (selectedGroupStr.equalsIgnoreCase("group2")) {
                    shareG2Image.setVisibility(View.GONE);
                    doneG2Image.setVisibility(View.VISIBLE);
                } else if (selectedGroupStr.equalsIgnoreCase("group3")) {
                    shareG3Image.setVisibility(View.GONE);
                    doneG3Image.setVisibility(View.VISIBLE);
                } else if (selectedGroupStr.equalsIgnoreCase("group4")) {
                    shareG4Image.setVisibility(View.GONE);
                    doneG4Image.setVisibility(View.VISIBLE);
                } else if (selectedGroupStr.equalsIgnoreCase("group5")) {
                    shareG5Image.setVisibility(View.GONE);
                    doneG5Image.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load_banner runs after setContentView because it looks up views in this layout.
        setContentView(R.layout.humvideocreator_save_video_activity);
        load_banner((RelativeLayout) findViewById(R.id.banner_container));
        final ImageView img_back = findViewById(R.id.back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each group has a share icon, shown until its share returns, and a done icon, shown after
        // that.
        shareG1Image = findViewById(R.id.iv_share_g1);
        shareG2Image = findViewById(R.id.iv_share_g2);
        shareG3Image = findViewById(R.id.iv_share_g3);
        shareG4Image = findViewById(R.id.iv_share_g4);
        shareG5Image = findViewById(R.id.iv_share_g5);
        doneG1Image = findViewById(R.id.iv_done_g1);
        doneG2Image = findViewById(R.id.iv_done_g2);
        doneG3Image = findViewById(R.id.iv_done_g3);
        doneG4Image = findViewById(R.id.iv_done_g4);
        doneG5Image = findViewById(R.id.iv_done_g5);

        group1Card = findViewById(R.id.cv_group1);
        group1Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A group already marked done only shows a toast, so its share cannot start again;
                // cards 2 to 5 repeat this with their own index.
                if (doneG1Image.getVisibility() != View.VISIBLE) {
                    selectedGroup = 1;
                    share_group();
                } else {
                    Toast.makeText(HumShare_Win.this, "Already Share..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        group2Card = findViewById(R.id.cv_group2);
        group2Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doneG2Image.getVisibility() != View.VISIBLE) {
                    selectedGroup = 2;
                    share_group();
                } else {
                    Toast.makeText(HumShare_Win.this, "Already Share..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        group3Card = findViewById(R.id.cv_group3);
        group3Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doneG3Image.getVisibility() != View.VISIBLE) {
                    selectedGroup = 3;
                    share_group();
                } else {
                    Toast.makeText(HumShare_Win.this, "Already Share..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        group4Card = findViewById(R.id.cv_group4);
        group4Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doneG4Image.getVisibility() != View.VISIBLE) {
                    selectedGroup = 4;
                    share_group();
                } else {
                    Toast.makeText(HumShare_Win.this, "Already Share..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        group5Card = findViewById(R.id.cv_group5);
        group5Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doneG5Image.getVisibility() != View.VISIBLE) {
                    selectedGroup = 5;
                    share_group();
                } else {
                    Toast.makeText(HumShare_Win.this, "Already Share..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        nameInput = findViewById(R.id.name);
        paytmNumberInput = findViewById(R.id.paytm_number);

        submitCard = findViewById(R.id.submit_data);
        submitCard.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                // Submit goes ahead only when all five done icons are visible.
                if (doneG1Image.getVisibility() == View.VISIBLE && doneG2Image.getVisibility() == View.VISIBLE
                        && doneG3Image.getVisibility() == View.VISIBLE && doneG4Image.getVisibility() == View.VISIBLE && doneG5Image.getVisibility() == View.VISIBLE) {
                    // An empty name or number shows a toast; otherwise the text is sent as typed,
                    // with no trimming or format check.
                    if (nameInput.getText().length() != 0 & paytmNumberInput.getText().length() != 0) {
                        sendPost(nameInput.getText().toString(), paytmNumberInput.getText().toString());
                    } else
                        Toast.makeText(HumShare_Win.this, "Please Correct Name & PayTM Number", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HumShare_Win.this, "Please First Complete Your Task.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.O)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void sendPost(String name, String mobile) {
        // The request body is a JSON object with keys name, mobile and imei; imei is "" when
        // getIMEI cannot read it.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("imei", getIMEI(HumShare_Win.this));

        // enqueue runs the call in the background, and on Android Retrofit delivers the callbacks
        // on the main thread, so the toasts and finish() below run on the UI thread.
        Call<Send_PayTM> call = HumAPIClient.getInterface().update_contact_api(jsonObject);
        call.enqueue(new Callback<Send_PayTM>() {
            @Override
            public void onResponse(Call<Send_PayTM> call, Response<Send_PayTM> response) {
                // On a successful response the server's message is shown and the activity closes;
                // any other status shows the HTTP message and keeps the screen open.
                if (response.isSuccessful()) {
                    Toast.makeText(HumShare_Win.this, response.body().getResponseMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(HumShare_Win.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Send_PayTM> call, Throwable t) {
                // Network or conversion failures show the exception message, and nothing is
                // retried.
                Toast.makeText(HumShare_Win.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
