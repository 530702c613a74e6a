/*
 * Binds a list shared by reference with its caller. Null entries are typed TYPE_AD, get the ad
 * layout in an anonymous holder and are left unbound. Only video rows are cast to MyViewHolder and
 * given a tap handler.
 */
package com.jaltenor.videomaker.humvideo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltenor.videomaker.humvideo.Retrofit.HumVideo_Model;
import com.jaltenor.videomaker.humvideo.download.Utils;

import java.util.ArrayList;

/**
 * Shows one tile per video; a null entry is an ad slot. Tapping a tile opens HumVideoEditActivity
 * with that video in Utils.static_video_model_data.
 */
public class HumVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_AD = 1;

    Context context;
    /**
     * Held by reference, so a caller that adds to or replaces entries in this list must notify the
     * adapter itself.
     */
    ArrayList<HumVideo_Model> videos;

    public HumVideoAdapter(Context context, ArrayList<HumVideo_Model> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is decided only by nullness, which keeps onCreateViewHolder and
        // onBindViewHolder in step.
        return videos.get(position) == null ? TYPE_AD : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.humvideocreator_ad_adptr, parent, false)) {
            };
        }
        return new MyViewHolder(inflater.inflate(R.layout.humvideocreator_video_adptr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HumVideo_Model video = videos.get(position);
        if (video == null) {
            // Ad rows return here before the cast below, which is valid only for TYPE_VIDEO
            // holders.
            return;
        }
        MyViewHolder videoHolder = (MyViewHolder) holder;
        videoHolder.nameText.setText(video.getVname());
        Glide.with(context).load(video.getVthumb()).into(videoHolder.thumbImage);
        videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppHumVIdeo.Click blocks every tile, not just this one: after one open, a tap on
                // any other tile is ignored until the flag is reset.
                if (AppHumVIdeo.Click) {
                    return;
                }
                AppHumVIdeo.Click = true;
                // The static handoff must be set before startActivity because HumVideoEditActivity
                // reads it in onCreate.
                Utils.static_video_model_data = video;
                context.startActivity(new Intent(context, HumVideoEditActivity.class));
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        TextView nameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.video_thumb);
            nameText = itemView.findViewById(R.id.video_name);
        }
    }
}
