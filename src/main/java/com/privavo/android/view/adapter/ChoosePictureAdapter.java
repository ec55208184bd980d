/*
 * Shows image file paths in a list and, when a row is tapped, opens an image crop screen for that
 * picture. onCreateViewHolder inflates each row, onBindViewHolder loads the path into the row's
 * image with Glide and attaches the tap handler, and the tap calls the static startUCrop, which
 * creates an output file and launches the cropper. The Context passed to the constructor is used
 * both to inflate rows and as the Activity that starts the crop, so it has to be an
 * AppCompatActivity or the tap throws ClassCastException.
 */
package com.privavo.android.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privavo.android.R;
import com.privavo.android.util.scutils.FileSDCardUtil;
import com.privavo.android.view.widget.UCrop;

import java.io.File;
import java.util.List;

public class ChoosePictureAdapter extends RecyclerView.Adapter<ChoosePictureAdapter.ImageHolder> {
    private Context context;
    /**
     * Image paths behind the rows; a null list is shown as zero rows by getItemCount.
     */
    private List<String> mlist;
    private itemClick itemClick;

    public ChoosePictureAdapter(List<String> mlist, Context context) {
        this.mlist = mlist;
        this.context = context;
    }

    public void setItemClick(ChoosePictureAdapter.itemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public ChoosePictureAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_editor_picture, parent, false);

        ChoosePictureAdapter.ImageHolder imageHolder = new ChoosePictureAdapter.ImageHolder(view);

        return imageHolder;
    }

    @Override
    public void onBindViewHolder(ChoosePictureAdapter.ImageHolder holder, int position) {
        if (holder instanceof ChoosePictureAdapter.ImageHolder) {
            holder.setData(mlist, position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tap crops the tapped path directly rather than going through itemClick;
                    // the int argument becomes the request code the Activity receives with the
                    // crop result.
                    startUCrop((Activity) context, mlist.get(position),
                            69, 16.0f, 9.0f);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        public ImageHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img_file);
        }

        private void setData(List<String> list, int position) {
            Glide.with(context)
                    .load(list.get(position))
                    .into(img);
        }
    }

    public interface itemClick {
        void onClick(String path);
    }


    /**
     * Returns the output path as soon as the crop screen is launched, before any cropping happens,
     * so the caller has to keep it and read the file once the result for resultCode comes back;
     * the output is always a new file in the pictures folder, named from the current time in
     * milliseconds with a .jpg suffix.
     */
    public static String startUCrop(Activity context, String sourcePath,int resultCode, float x, float y){
        Uri sourceUri = Uri.fromFile(new File(sourcePath));

        //创建文件夹
        String dirPath = FileSDCardUtil.getInstance().getDIRECTORY_PICTURESDir() + "/素材浏览器";
        // Creates the folder and any missing parent folders on first use, so the cropper has a
        // place to write.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        //裁剪后的图片路径
        final File file = new File(dir, System.currentTimeMillis() + ".jpg");
        String path = file.getAbsolutePath();

        //裁剪的路径设置为此file所指向的路径
        Uri destinationUri = Uri.fromFile(file);

        // The cropper reads from the source file and writes to the new file; free-style crop lets
        // the user resize the frame, and the source image's aspect ratio is the starting ratio.
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        //使用原图宽高比
        uCrop.useSourceImageAspectRatio();

        //启动裁剪
        uCrop.start((AppCompatActivity) context, resultCode);
        return path;
    }
}
