/*
 * Walks the app folder recursively once in onCreate, filling videos, then shows only the file
 * names in a ListView. The names are added in the same order as videos, so row position n always
 * plays videos.get(n).
 */
package com.jaltenor.videomaker.humvideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/** Lists the .mp4 files the app wrote under <external storage>/<app_name>/; a tap plays one. */
public class HumAlbum_Activity extends Activity {

    /**
     * Filled in listFiles order during the walk; the row positions of the adapter index straight
     * into this list.
     */
    final ArrayList<File> videos = new ArrayList<>();

    private void collectVideos(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder does not exist yet, as before any export, so the
        // list stays empty and the empty view shows.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectVideos(file);
            } else if (file.getName().endsWith(".mp4")) {
                videos.add(file);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.humvideocreator_album_activity);

        collectVideos(new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)));
        ArrayList<String> names = new ArrayList<>();
        for (File video : videos) {
            names.add(video.getName());
        }

        ListView albumList = (ListView) findViewById(R.id.album_list);
        // The empty view replaces the list whenever the adapter has no rows.
        albumList.setEmptyView(findViewById(R.id.album_empty));
        albumList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(videos.get(position)), "video/mp4");
                startActivity(intent);
            }
        });
    }
}
