/*
 * Shows a fixed menu of four tiles, each with a bundled icon and a label, and reports the tapped
 * tile's index to the AccessListener. Nothing is passed in except the listener, so the tiles come
 * only from the two parallel arrays below. Index i of img and index i of text describe the same
 * tile.
 */
package com.privavo.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privavo.android.R;

public class HomeTYAccessAdapter extends RecyclerView.Adapter<HomeTYAccessAdapter.HomeAccessHolder> {
    private Context context;
    private AccessListener accessListener;
    /**
     * Sets the tile count through getItemCount, so adding a tile means adding an icon here and a
     * label in text at the same index.
     */
    private int[] img = new int[]{R.mipmap.acc_video, R.mipmap.acc_picture, R.mipmap.acc_audio, R.mipmap.acc_text};
    /**
     * Labels matched to img by index; with fewer labels than icons, binding the extra tile would
     * throw ArrayIndexOutOfBoundsException.
     */
    private String[] text = new String[]{"视频", "图片", "音频", "文案"};

    public HomeTYAccessAdapter(Context context, AccessListener accessListener) {
        this.context = context;
        this.accessListener = accessListener;
    }

    @NonNull
    @Override
    public HomeAccessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recyclerview_access, parent, false);

        return new HomeAccessHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeAccessHolder holder, int position) {
        holder.setData(text, img, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the index, 0 to 3, so the caller maps each tile position to its own
                // action.
                accessListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return img.length;
    }

    class HomeAccessHolder extends RecyclerView.ViewHolder {
        private ImageView img_access;
        private TextView tv_access;

        public HomeAccessHolder(View itemView) {
            super(itemView);

            img_access = itemView.findViewById(R.id.img_access);
            tv_access = itemView.findViewById(R.id.tv_access);
        }

        public void setData(String[] text, int[] img, int position) {
            Glide.with(context)
                    .load(img[position])
                    .into(img_access);
            // The label is set directly and the icon is loaded through Glide.
            tv_access.setText(text[position]);
        }
    }

    public interface AccessListener {
        void onClick(int position);
    }
}
