/*
 * Lists the WhatsApp status videos on the device and opens the chosen one in VideoPlay_Activity.
 * onCreateView scans the .Statuses folder under external storage once and keeps only names ending
 * in .mp4. It hands that list to a new VideoRecyclerAdapter, which is also kept in the static
 * videoRecyclerAdapter field and replaced each time the view is created. Each row shows a Glide
 * thumbnail, the file name and its size. Tapping a row sets VideoPlay_Activity.type to 1 and then
 * starts the player with the file path and row index.
 */
package com.welbetix.videosaver.alldownload.videodownloaderWhatsappStatues;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbetix.videosaver.alldownload.R;
import com.welbetix.videosaver.alldownload.VideoDownloaderActivity.VideoPlay_Activity;
import com.welbetix.videosaver.alldownload.VideodownloderFragment.Fragment_Download_Video;

import java.io.File;
import java.util.ArrayList;

public class Whats_VideoFragment extends Fragment {

    /**
     * Points at the adapter of the most recently created view, together with the Context that
     * adapter holds.
     */
    public static VideoRecyclerAdapter videoRecyclerAdapter;

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.downloader_fragment_whats_video, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        ArrayList<File> videos = new ArrayList<>();
        // listFiles gives null when the folder is missing or cannot be listed, for example when no
        // status has ever been saved there. The list then stays empty and no rows are shown.
        File[] fileList = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (fileList != null) {
            for (File file : fileList) {
                // The match is case-sensitive, so a name like CLIP.MP4 is left out, as are images
                // and any other status files.
                if (file.getName().endsWith(".mp4")) {
                    videos.add(file);
                }
            }
        }
        videoRecyclerAdapter = new VideoRecyclerAdapter(getContext(), videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(videoRecyclerAdapter);
        return rootView;
    }

    public static class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.VideoHolder> {

        public ArrayList<File> videos;
        public Context context;

        public VideoRecyclerAdapter(Context context, ArrayList<File> videos) {
            this.context = context;
            this.videos = videos;
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the downloaded-video row layout, whose three view IDs VideoHolder looks up.
            View itemView = LayoutInflater.from(context).inflate(R.layout.downloader_item_download_video, parent, false);
            return new VideoHolder(itemView);
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, final int position) {
            holder.bind(videos.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before startActivity so the static value is already in place when the
                    // player launches.
                    VideoPlay_Activity.type = 1;
                    // The player gets the file path under "videoplay" and the row index under
                    // "pos". With the list [a.mp4, b.mp4], tapping the second row sends b.mp4's
                    // path and pos 1.
                    context.startActivity(new Intent(context, VideoPlay_Activity.class).putExtra("videoplay", videos.get(position).getPath()).putExtra("pos", position));
                }
            });
        }

        public class VideoHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public TextView titleText;
            public TextView fileSizeText;

            public VideoHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.imgStatusThumbItemList);
                titleText = itemView.findViewById(R.id.tvStatusTitleItemList);
                fileSizeText = itemView.findViewById(R.id.tvFileSizeItem);
            }

            /**
             * Glide loads a frame from the video file into the thumbnail and shows play_but until
             * it arrives.
             */
            public void bind(File video) {
                Glide.with(itemView.getContext())
                        .load(video)
                        .placeholder(R.drawable.play_but)
                        .into(thumbnail);
                titleText.setText(video.getName());
                // The size is read with length() at bind time, so a file deleted after the scan
                // shows 0 bytes.
                fileSizeText.setText(Fragment_Download_Video.formatFileSize(video.length(), context));
            }
        }
    }
}
