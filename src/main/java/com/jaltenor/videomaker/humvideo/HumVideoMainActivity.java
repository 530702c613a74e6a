/*
 * Hosts the home screen: on creation it goes full-screen, starts interstitial ad loads, wires the
 * toolbar buttons and overflow menu, places a banner ad and copies an asset into the cache. When a
 * network is available it fetches the category strip and the first page of videos for selectedCat
 * through asynchronous Retrofit callbacks. Paging state lives in nextPage, videoList and
 * videoAdapter: getVideos resets paging and builds a fresh list and adapter, and the
 * endless-scroll listener it attaches calls getVideosmore, which appends to that same list using
 * the page token the server returned. A separate request may show a promotional dialog. Several
 * views and ad objects are static, so they are shared across instances and hold whatever the
 * latest onCreate assigned.
 */
package com.jaltenor.videomaker.humvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonObject;
import com.jaltenor.videomaker.humvideo.Retrofit.Cat_Video_Resp;
import com.jaltenor.videomaker.humvideo.Retrofit.Category_Img;
import com.jaltenor.videomaker.humvideo.Retrofit.Category_Model;
import com.jaltenor.videomaker.humvideo.Retrofit.HumAPIClient;
import com.jaltenor.videomaker.humvideo.Retrofit.HumVideo_Model;
import com.jaltenor.videomaker.humvideo.Retrofit.mydialgue_Img;
import com.jaltenor.videomaker.humvideo.Retrofit.mydialgue_Model;
import com.jaltenor.videomaker.humvideo.download.Utils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HumVideoMainActivity extends Activity {
    TextView advertiseText;
    private AdView adView;

    private RelativeLayout adContainer;
    private FrameLayout rnl_googleBanner;
    /**
     * Page token sent with every video request. getVideos resets it to "1", and each response
     * replaces it with the server's nextpage value; "0" or null stops further load-more requests.
     */
    String nextPage = "1";
    /**
     * Category id used for the first video fetch and for every load-more request. It is static, so
     * a value assigned elsewhere persists across activity instances.
     */
    public static String selectedCat= "1";
    public static String selectedAds ;
    public static String googleBanner;

    LottieAnimationView noInternetAnimation;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    ImageView instagramButton;
    /**
     * Holds the category list from the last non-empty category response.
     */
    static ArrayList<Category_Model> categoryList;
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public static RecyclerView sub_category;
    LinearLayout progressContainer;
    static LinearLayout noDataView;
    public static RecyclerView all_videos;
    public static RecyclerView all_category;
    /**
     * Items shown by all_videos: video models with a null slot inserted before every fifth item of
     * each page, counting from the page's first item.
     */
    ArrayList<HumVideo_Model> videoList ;
    HumVideoAdapter videoAdapter;
    /**
     * Shown while a load-more request is in flight and hidden when it finishes, whether it
     * succeeds or fails.
     */
    FrameLayout loadingFrame;
    ProgressBar loadMoreProgress;
    private boolean isLoading;
    public Base_am_interstial_new interstialNew;

    private GifImageView ivNavigation;
    public static InterstitialAd fInterstitialAd;
    ImageView morePopButton;

    /**
     * Copies the named asset byte for byte into the app cache directory under the same name,
     * replacing any existing file. Any exception, such as a missing asset, is caught and dropped,
     * so the method then returns without writing a complete copy.
     */
    private void copyFile(String filename) {
        AssetManager assets = getAssets();
        try {
            InputStream inputStream = assets.open(filename);
            String newFileName = "/" + filename;
            String outPath = getCacheDir() + newFileName;
            OutputStream outputStream = new FileOutputStream(outPath);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream; only the count actually read is written, because
            // the last chunk is usually shorter than the 1 KB buffer.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds an adaptive banner size for the full screen width. The ads API takes the width in dp,
     * so the pixel width is divided by density and truncated: 1080 px at density 2.75 gives 392.7,
     * which becomes 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * Requests all categories asynchronously. On a usable response it stores the list and also
     * publishes the response's video URL and ad type into static fields of Utils and Admob_Utils,
     * then shows the categories in all_category.
     */
    private void getCategory() {
        HumAPIClient.getInterface().get_all_Category()
                .enqueue(new Callback<Category_Img>() {
                    @Override
                    public void onResponse(Call<Category_Img> call, Response<Category_Img> response) {
                        Category_Img resp = response.body();
                        // A null body, a null list and an empty list all end in the no-data view,
                        // and nothing else is updated.
                        if (resp == null || resp.getReportData() == null || resp.getReportData().size() == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            categoryList = resp.getReportData();
                            Utils.video_url = resp.getVideo_url();
                            Admob_Utils.appAdType =resp.getAds_type();

                            noDataView.setVisibility(View.GONE);
                            HumVideoCategory_Adapter adapter = new HumVideoCategory_Adapter(HumVideoMainActivity.this, resp.getReportData());
                            // A GridLayoutManager with one span and horizontal orientation lays
                            // the categories out as a single row that scrolls sideways.
                            all_category.setLayoutManager(new GridLayoutManager(HumVideoMainActivity.this, 1, GridLayoutManager.HORIZONTAL, false));
                            all_category.setItemAnimator(new DefaultItemAnimator());
                            all_category.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<Category_Img> call, Throwable th) {
                        // On failure only a toast with the throwable's message is shown; the
                        // no-data view is left as it was.
                        Toast.makeText(HumVideoMainActivity.this.getApplicationContext(), th.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Fetches promotional dialog data and builds the dialog from the first entry only; any further
     * entries are ignored.
     */
    private void getdialogue() {
        HumAPIClient.getInterface().get_all_mydialgue().enqueue(new Callback<mydialgue_Img>() {
            @Override
            public void onResponse(Call<mydialgue_Img> call, Response<mydialgue_Img> response) {

                    mydialgue_Img resp = response.body();
                    if (resp != null && resp.getReportData() != null && resp.getReportData().size() != 0) {

                        ArrayList<mydialgue_Model> dialogList = resp.getReportData();
                        String iconApp = dialogList.get(0).geticon_app();
                        String app_name = dialogList.get(0).getname();
                        String desc = dialogList.get(0).getdes();
                        String app_url = dialogList.get(0).getpackag();
                        String app_must = dialogList.get(0).getmust();
                        String app_btnname = dialogList.get(0).getwhat();
                        String app_versionName = dialogList.get(0).getnewversionname();
                        String app_type = dialogList.get(0).gettype();

                        final Dialog dialog = new Dialog(HumVideoMainActivity.this);
                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_myads);
                        // When the must flag equals "true", ignoring case, the dialog can be
                        // cancelled and the dismiss button is shown further down; otherwise it
                        // cannot be cancelled, that button is hidden, and the action button is the
                        // only control that closes it.
                        if ("true".equalsIgnoreCase(app_must)) {
                            dialog.setCancelable(true);
                        } else {
                            dialog.setCancelable(false);
                        }

                        final ImageView iv_ad = (ImageView) dialog.findViewById(R.id.icon_ads);
                        // If the activity is already finishing by the time the response arrives,
                        // the icon is not loaded and the dialog is never shown.
                        if (isFinishing()) {
                            return;
                        }
                        // The logo doubles as placeholder and error image, so the icon slot is
                        // never left empty while loading or after a failed load.
                        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.logo).error(R.drawable.logo);
                        Glide.with(HumVideoMainActivity.this)
                                .load(iconApp)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(requestOptions)
                                .into(iv_ad);
                        ((TextView) dialog.findViewById(R.id.appname)).setText(app_name);
                        ((TextView) dialog.findViewById(R.id.desc)).setText(desc);

                        Button btrate = (Button) dialog.findViewById(R.id.rate);
                        btrate.setText(app_btnname);
                        btrate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The server-provided value is parsed as a URI and opened with
                                // ACTION_VIEW in a new task; the dialog is dismissed after the
                                // activity is started.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_url));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(browserIntent);
                                dialog.dismiss();
                            }
                        });

                        Button btyes = (Button) dialog.findViewById(R.id.yes);
                        btyes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        if ("true".equalsIgnoreCase(app_must)) {
                            btyes.setVisibility(View.VISIBLE);
                        } else {
                            btyes.setVisibility(View.GONE);
                        }

                        String versionName = "";

                        try {
                            versionName = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // A "normal" dialog always shows. An "update" dialog shows only when the
                        // installed version name differs from the server's; for example, installed
                        // "1.2" against server "1.3" shows it, while equal names hide it. Any
                        // other type shows nothing.
                        if ("normal".equals(app_type) ||
                                ("update".equals(app_type) && !versionName.equals(app_versionName))) {
                            dialog.show();
                        }
                }
            }


            // Failures are ignored, so no dialog appears and the user sees no error.
            @Override
            public void onFailure(Call<mydialgue_Img> call, Throwable t) {
            }
        });
    }

    private void initView() {
        ivNavigation = (GifImageView) findViewById(R.id.ivNavigation);

        ivNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HumVideoMainActivity.this, Humvideocraetor_AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Set by the first back press and cleared two seconds later; a second press while it is set
     * exits.
     */
    boolean backPressedOnce = false;

    /**
     * Requires two back presses within two seconds to leave: the first press only shows a toast
     * and arms the flag. A press at 0 s and another at 1.5 s exits, while a second press at 2.5 s
     * finds the flag cleared and starts the cycle again.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;

        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // This runs on the main thread, so the Handler posts the reset to the main looper and the
        // flag is only touched on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Builds a request that registers one test device and applies the adaptive size; the size has
     * to be set on the AdView before loadAd is called.
     */
    private void loadBanner(com.google.android.gms.ads.AdView mAdView) {
        final String TEST_DEVICE_ID = "5F24FF91391A29CE6D7855DCCE2C524B";
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(TEST_DEVICE_ID).build();
        mAdView.setAdSize(getAdSize());
        mAdView.loadAd(adRequest);
    }

    /**
     * Creates the banner in code, empties the container so repeated calls leave only one banner,
     * and starts the load. It also looks up advertiseText, which ShowFbBannerAd relies on, so this
     * has to run first.
     */
    private void load_banner(String gglBanner) {
        rnl_googleBanner = (FrameLayout) findViewById(R.id.rnl_googleBanner);
        advertiseText = (TextView) findViewById(R.id.tv_advertise);
        final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdUnitId(gglBanner);
        rnl_googleBanner.removeAllViews();
        rnl_googleBanner.addView(mAdView);
        loadBanner(mAdView);
        mAdView.setAdListener(new AdListener() {
            // On a load failure the placeholder text is shown and the banner container keeps its
            // current visibility.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                advertiseText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                rnl_googleBanner.setVisibility(View.VISIBLE);
                advertiseText.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Shows the rating dialog with a store link built from this app's package name; the submitted
     * feedback text is ignored.
     */
    private void showRateDialog() {

        new HumRatingDialog.Builder(this)
                .title("Like Swag!! Then Rate Us")
                .positiveButtonTextColor(R.color.grey_500)
                .negativeButtonTextColor(R.color.grey_500)
                .playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                .onRatingBarFormSumbit(new HumRatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                    }
                }).build()
                .show();
    }





    /**
     * Adds a 50 dp Audience Network banner to the given container and loads it. Its callbacks
     * toggle the same advertiseText as the other banner, so load_banner must already have run or
     * advertiseText is still null.
     */
    public void ShowFbBannerAd(Context context, final RelativeLayout container) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, context.getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                advertiseText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.setVisibility(View.VISIBLE);
                advertiseText.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        Admob_Utils.addTestDevide();
        adView.loadAd();
    }

    /**
     * Creates a new interstitial in the static mInterstitialAd, replacing any earlier one, and
     * starts loading it with the unit id from resources and a fixed set of registered test
     * devices.
     */
    void loadInterstitialAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_init));
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("FCDEC1BE76E1E2CCE0AB6E53BFF1A888").addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("BA6A84BD72156920C1097A8901E6C712").addTestDevice("5F24FF91391A29CE6D7855DCCE2C524B").addTestDevice("9BE8707E2ED2397AC39B743D41D8CCFF").build());
    }

    /**
     * Loads the first page for a category and rebuilds the grid. It resets nextPage and shows the
     * spinner right away, so progressContainer must already be looked up. On success it builds
     * videoList, a new adapter and a two-column staggered layout, and attaches the scroll listener
     * that drives getVideosmore.
     */
    public void getVideos(String cid) {
        nextPage = "1";
        progressContainer.setVisibility(View.VISIBLE);

        JsonObject js = new JsonObject();
        js.addProperty("cid", cid);
        js.addProperty("nextpage", nextPage);

        HumAPIClient.getInterface().getCat_Video(js)
                .enqueue(new Callback<Cat_Video_Resp>() {
                    @Override
                    public void onResponse(@NonNull Call<Cat_Video_Resp> call, @NonNull Response<Cat_Video_Resp> response) {
                        Cat_Video_Resp resp = response.body();
                        ArrayList<HumVideo_Model> arrModel = resp == null ? null : resp.getData();

                        // Only a missing body or a null data list counts as no data here; an empty
                        // list still takes the success path and shows an empty grid.
                        if (arrModel == null) {
                            noDataView.setVisibility(View.VISIBLE);
                            all_videos.setVisibility(View.GONE);
                            progressContainer.setVisibility(View.GONE);
                        } else {
                            noDataView.setVisibility(View.GONE);
                            progressContainer.setVisibility(View.GONE);
                            all_videos.setVisibility(View.VISIBLE);
                            nextPage = resp.nextpage;
                            videoList = new ArrayList<>();
                            for (int i = 0; i < resp.getData().size(); i++) {
                                // Null slots go before every fifth item: a 12-item page becomes
                                // items 0 to 4, null, items 5 to 9, null, items 10 and 11, for 14
                                // entries in all.
                                if (i % 5 == 0 && i != 0) {
                                    videoList.add(null);
                                }
                                videoList.add(resp.getData().get(i));
                            }

                            videoAdapter = new HumVideoAdapter(HumVideoMainActivity.this, videoList);
                            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            all_videos.setLayoutManager(staggeredGridLayoutManager);

                            // The listener ignores its page argument and pages by the shared
                            // nextPage token. It always requests selectedCat, not the cid this
                            // method was called with.
                            EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(staggeredGridLayoutManager) {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                    // The token "0", or no token at all, means the server has no
                                    // further pages, so scrolling past the end then does nothing.
                                    if (!"0".equalsIgnoreCase(nextPage) && nextPage != null) {
                                        loadingFrame.setVisibility(View.VISIBLE);
                                        getVideosmore(selectedCat);
                                    }

                                }
                            };

                            all_videos.addOnScrollListener(scrollListener);

                            all_videos.setAdapter(videoAdapter);
                        }
                    }

                    // On a network failure the spinner is hidden, the no-data view replaces the
                    // grid, and the error message is shown as a toast.
                    @Override
                    public void onFailure(@NonNull Call<Cat_Video_Resp> call, @NonNull Throwable t) {
                        progressContainer.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        all_videos.setVisibility(View.GONE);
                        Toast.makeText(HumVideoMainActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the page named by the current nextPage and appends it to videoList. It relies on
     * videoList and videoAdapter from getVideos; the scroll listener that calls it is only
     * attached after getVideos succeeds.
     */
    public void getVideosmore(String cid) {

        JsonObject js = new JsonObject();
        js.addProperty("cid", cid);
        js.addProperty("nextpage", nextPage);

        HumAPIClient.getInterface().getCat_Video(js)
                .enqueue(new Callback<Cat_Video_Resp>() {
                    @Override
                    public void onResponse(@NonNull Call<Cat_Video_Resp> call, @NonNull Response<Cat_Video_Resp> response) {
                        Cat_Video_Resp resp = response.body();

                        // The loading indicator is hidden before any checks, so it clears even
                        // when the body is null.
                        loadingFrame.setVisibility(View.GONE);
                        if (resp == null) {
                            return;
                        }
                        // The token is stored before the data check, so a response with no data
                        // but a "0" token still stops further loading.
                        nextPage = resp.nextpage;
                        if (resp.getData() == null) {
                            noDataView.setVisibility(View.GONE);
                        } else {
                            // The page's order is reversed before it is appended.
                            Collections.reverse(resp.getData());
                            // The insert notification covers the null slots too. With 14 entries
                            // and a 6-item page, one null goes before the sixth item, 7 entries
                            // are added, and positions 14 to 20 are reported. Slots restart with
                            // each page, so no null lands on a page boundary.
                            int start = videoList.size();
                            for (int i = 0; i < resp.getData().size(); i++) {
                                if (i % 5 == 0 && i != 0) {
                                    videoList.add(null);
                                }
                                videoList.add(resp.getData().get(i));
                            }
                            videoAdapter.notifyItemRangeInserted(start, videoList.size() - start);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Cat_Video_Resp> call, @NonNull Throwable t) {
                        loadingFrame.setVisibility(View.GONE);
                        Toast.makeText(HumVideoMainActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }





    /**
     * Sets up the screen in a fixed order: window flags first, then ad loads, the layout, button
     * wiring, the banner, the cache copy, the view lookups, and finally the network requests that
     * depend on those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Start fb InterstritialAd

        loadInterstitialAd();
        // Keeps the Audience Network interstitial in a static field and starts loading it before
        // the layout is set.
        fInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intrestritial));
        fInterstitialAd.loadAd();

        setContentView(R.layout.humvideocreator_main_activity);

        ImageView ivCreation = (ImageView) findViewById(R.id.creation);
        ivCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HumVideoMainActivity.this, HumAlbum_Activity.class);
                startActivity(intent);
            }
        });
        ImageView ivShareWin = (ImageView) findViewById(R.id.share_win);
        ivShareWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives this activity before it is handed to Admob_Utils, which
                // shows an interstitial with it.
                HumShareWinListener listener = new HumShareWinListener();
                listener.activity = HumVideoMainActivity.this;
                Admob_Utils.ShowIntrestitialAds(listener);
            }
        });
        adContainer = (RelativeLayout) findViewById(R.id.banner_container);
        loadingFrame = (FrameLayout) findViewById(R.id.frame_loading);
        loadMoreProgress = (ProgressBar) findViewById(R.id.progress_load_more);


        initView();

        // Must come before any banner callback or ShowFbBannerAd runs, because it assigns
        // advertiseText.
        load_banner(getResources().getString(R.string.admob_banner));

        Admob_Utils.LoadFbIntrestitialAds(this, getResources().getString(R.string.fb_intrestritial));

        //Request the needed permissions
        HumPermissionUtils.checkPermissionsGranted(this);
        // A builder with no detections yields an empty VM policy, which replaces the one in
        // effect, so VM-level checks such as file URI exposure stop applying for the whole
        // process.
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);
        //Copy the blank image asset into the cache folder
        String filename = "blankimage.jpg";
        // This runs on every creation and overwrites any copy already in the cache.
        copyFile(filename);


        instagramButton = (ImageView) findViewById(R.id.iv_insta);
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uriString = "https://www.instagram.com/sample_studio/";
                Uri iData = Uri.parse(uriString);
                // The exception is caught so that a device with no app for the link only logs it
                // instead of crashing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, iData));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        morePopButton = findViewById(R.id.more_pop);
        morePopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the tapped view and built afresh on every tap; its
                // listener is set before the menu is inflated and shown.
                PopupMenu popupMenu = new PopupMenu(HumVideoMainActivity.this,v);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every case catches its own exception, so a missing browser or store app
                        // only logs the error, and the item still counts as handled.
                        switch (item.getItemId()){
                            case R.id.privacy:
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/sample-studio/home"));
                                    startActivity(browserIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            case R.id.rate_app:
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                                    startActivity(browserIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            case R.id.more:
                                try {
                                    String accountName = getResources().getString(R.string.account_name);
                                    // A market: URI searches the store by the publisher name from
                                    // resources, so it needs an installed app that handles that
                                    // scheme.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + accountName)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            case R.id.share_app:
                                try {
                                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "I’ve use this Application. Download on Google Play..\n\n");
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                                    // The chooser lets the user pick the target app and shows the
                                    // given title; the subject and the store link are sent as
                                    // plain text.
                                    startActivity(Intent.createChooser(sendIntent, "Share AppHumVIdeo..."));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            default:return false;
                        }
                    }
                });
                popupMenu.inflate(R.menu.more_pro);
                popupMenu.show();
            }
        });

        // These lookups must come before the network requests: getVideos touches progressContainer
        // synchronously, and both callbacks use noDataView and the RecyclerViews.
        noInternetAnimation = findViewById(R.id.animationView);
        progressContainer = (LinearLayout) findViewById(R.id.progreee);
        noDataView = (LinearLayout) findViewById(R.id.no_data);
        all_videos = (RecyclerView) findViewById(R.id.all_videos);
        all_category = (RecyclerView) findViewById(R.id.all_category);

        // When offline, only the animation is shown and neither request is made; nothing in this
        // activity retries later.
        if (isConnectingToInternet()) {
            noInternetAnimation.setVisibility(View.GONE);
            getCategory();
            getVideos(selectedCat);
        } else {
            noInternetAnimation.setVisibility(View.VISIBLE);
        }


        // This manager is in place until the first page arrives; getVideos then installs its own
        // manager when its response succeeds, replacing this one.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        all_videos.setLayoutManager(staggeredGridLayoutManager);
        // A null item animator turns off change and insert animations, and setHasFixedSize tells
        // the RecyclerView that adapter changes do not alter its own size.
        all_videos.setItemAnimator(null);
        all_videos.setHasFixedSize(true);
        // The dialog request goes out whether or not a network was found, and a failure is
        // silently ignored.
        getdialogue();
        sub_category= (RecyclerView)findViewById( R.id.sub_category);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared AppHumVIdeo.Click flag every time this screen returns to the
        // foreground.
        AppHumVIdeo.Click = false;
    }


}
