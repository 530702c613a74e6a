/*
 * A RecyclerView adapter that shows categories as image-and-title rows and marks one row as
 * selected. Tapping a row stores its id in the static HumVideoMainActivity.selectedCat and asks
 * that activity to load videos if a network is connected. It then hides the sub-category strip and
 * refetches the full category list, which either fills that strip or shows the no-data view.
 * Selection lives only in selectedPosition, so each tap redraws the old and new rows. The context
 * must be a HumVideoMainActivity, because the click handler casts it to one.
 */
package com.jaltenor.videomaker.humvideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltenor.videomaker.humvideo.Retrofit.Category_Img;
import com.jaltenor.videomaker.humvideo.Retrofit.Category_Model;
import com.jaltenor.videomaker.humvideo.Retrofit.HumAPIClient;
import com.jaltenor.videomaker.humvideo.download.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HumVideoCategory_Adapter extends RecyclerView.Adapter<HumVideoCategory_Adapter.MyViewHolder> {
    Context context;
    ArrayList<Category_Model> categories;
    /**
     * Starts at 0, so the first row shows the indicator before any tap.
     */
    int selectedPosition = 0;

    public HumVideoCategory_Adapter(Context context, ArrayList<Category_Model> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Runs asynchronously through Retrofit and returns nothing. Its results go into static fields
     * on HumVideoMainActivity, Utils and Admob_Utils, which other code reads later.
     */
    private void getCategory() {
        HumAPIClient.getInterface().get_all_Category().enqueue(new Callback<Category_Img>() {
            @Override
            public void onResponse(@NonNull Call<Category_Img> call, @NonNull Response<Category_Img> response) {
                Category_Img all_category_img = response.body();
                // A null body, as after an HTTP error, a null list and an empty list all take the
                // no-data branch.
                if (all_category_img != null && all_category_img.getReportData() != null && all_category_img.getReportData().size() != 0) {
                    HumVideoMainActivity.categoryList = all_category_img.getReportData();
                    Utils.video_url = all_category_img.getVideo_url();
                    Admob_Utils.appAdType = all_category_img.getAds_type();
                    HumVideoMainActivity.noDataView.setVisibility(View.GONE);
                    HumSubCategory_Adapter mAdapter = new HumSubCategory_Adapter(context, all_category_img.getReportData());
                    // One span with horizontal orientation lays the sub-categories out as a single
                    // scrolling row.
                    HumVideoMainActivity.sub_category.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
                    HumVideoMainActivity.sub_category.setItemAnimator(new DefaultItemAnimator());
                    HumVideoMainActivity.sub_category.setAdapter(mAdapter);
                } else {
                    HumVideoMainActivity.noDataView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(@NonNull Call<Category_Img> call, @NonNull Throwable t) {
                // Called for transport or parsing failures, not for HTTP error codes; it shows the
                // throwable's message.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when there is no active network, and also when one exists but is not
        // connected.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final Category_Model category = categories.get(position);

        holder.titleText.setText(category.getCatname());
        Glide.with(context).load(category.getCatimg()).into(holder.catImage);

        // Both branches are needed because holders are recycled, and a reused view may still carry
        // the other visibility.
        if (selectedPosition == position) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the connectivity check, so the selection changes even when offline
                // and no videos are requested.
                HumVideoMainActivity.selectedCat = category.getId();
                if (isConnectingToInternet()) {
                    ((HumVideoMainActivity) context).getVideos(HumVideoMainActivity.selectedCat);
                } else {
                    Toast.makeText(context, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
                }
                HumVideoMainActivity.sub_category.setVisibility(View.GONE);
                getCategory();
                // Redraws the previously selected row to hide its indicator, then the tapped row
                // to show it; with row 0 selected, tapping row 3 notifies 0, sets selectedPosition
                // to 3, then notifies 3.
                if (selectedPosition >= 0)
                    notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
            }
        });


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.humvideocreator_category_adptr, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up its child views once at creation, so binding only sets their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView catImage, selectedIndicator;
        TextView titleText;
        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);

            catImage = itemView.findViewById(R.id.cat_img);
            selectedIndicator = itemView.findViewById(R.id.selected1);
            titleText = itemView.findViewById(R.id.cat_title);
            rootView = itemView.findViewById(R.id.view);
        }
    }
}
