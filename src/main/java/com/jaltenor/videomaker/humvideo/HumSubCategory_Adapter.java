/*
 * Binds a list of categories to RecyclerView rows that show an image and a title loaded with
 * Glide. Tapping a row's image stores that category's id in HumVideoMainActivity's static
 * selectedCat field. When a network connection is active, it then calls that activity's getVideos;
 * otherwise it shows a toast. The context passed in is cast to HumVideoMainActivity, so the
 * adapter works only inside that activity.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltenor.videomaker.humvideo.Retrofit.Category_Model;

import java.util.ArrayList;

class HumSubCategory_Adapter extends RecyclerView.Adapter<HumSubCategory_Adapter.MyViewHolder> {

    /**
     * The caller's list, used as given; its size is the row count, and positions index straight
     * into it.
     */
    ArrayList<Category_Model> categories;
    /**
     * Serves Glide, the connectivity lookup and the cast to HumVideoMainActivity, so it must be
     * that activity.
     */
    Context context;

    public HumSubCategory_Adapter(Context context, ArrayList<Category_Model> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.catTitle.setText(categories.get(position).getCatname());
        Glide.with(context).load(categories.get(position).getCatimg()).into(holder.catImage);

        // The click listener captures the position from bind time and uses it to pick which
        // category is selected.
        holder.catImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection is stored before the connectivity check, so it changes even when
                // the tap ends in the offline toast.
                HumVideoMainActivity.selectedCat = categories.get(position).getId();

                if (isConnectingToInternet()) {
                    ((HumVideoMainActivity) context).getVideos(HumVideoMainActivity.selectedCat);
                } else {
                    Toast.makeText(context, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is passed only
        // so the layout's params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.humvideocreator_category_adptr, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView catImage;
        TextView catTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            catImage = itemView.findViewById(R.id.cat_img);
            catTitle = itemView.findViewById(R.id.cat_title);
        }
    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo returns null) or when
     * the active one is not connected.
     */
    private boolean isConnectingToInternet() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
