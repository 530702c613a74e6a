/*
 * Binds a fixed number of image URLs into a RecyclerView, loading each thumbnail with Glide and
 * passing taps to a HumOnclick callback along with the tapped position. The count given at
 * construction, not the array length, sets how many items exist.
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

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class HumImgList_Adpter extends RecyclerView.Adapter<HumImgList_Adpter.MyViewHolder> {

    Context context;
    private int imageCount;
    private String[] temp_img_url;
    HumOnclick clickAdapter;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.gallery);
        }
    }

    /**
     * imageCount must not exceed temp_img_url.length, since onBindViewHolder indexes the array
     * with every position below the count.
     */
    public HumImgList_Adpter(Context context, int imageCount, String[] temp_img_url, HumOnclick click_adapter) {
        this.context = context;
        this.imageCount = imageCount;
        this.temp_img_url = temp_img_url;
        this.clickAdapter = click_adapter;
    }

    private boolean isConnectingToInternet() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public int getItemCount() {
        return this.imageCount;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        // Glide cancels any earlier load into this recycled ImageView before starting this one, so
        // a reused holder does not show a stale image.
        Glide.with(this.context).load(temp_img_url[position]).into(myViewHolder.thumbnail);

        // A new listener is set on each bind so a recycled holder reports the position it is bound
        // to now, not the one it first showed.
        myViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAdapter.click_event(v, position);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.humvideocreator_img_list_adptr, parent, false);
        return new MyViewHolder(itemView);
    }
}
