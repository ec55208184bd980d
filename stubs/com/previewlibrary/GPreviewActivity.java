/*
 * Each picture is shown in a plain ImageView fitted to the screen, with no pinch zoom and no
 * animation from the thumbnail's bounds. ZoomPreviewPicture's preview, by contrast, zooms its
 * pictures and animates them out of their thumbnails.
 */
package com.previewlibrary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.previewlibrary.enitity.ThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.wight.PhotoViewPager;

import java.util.ArrayList;

/**
 * Stand-in for ZoomPreviewPicture's GPreviewActivity, which no registry here serves: pages through
 * the pictures full screen from the chosen one, each loaded through ZoomMediaLoader's loader when
 * its page is made. A subclass may give its own layout, which holds a PhotoViewPager.
 */
public class GPreviewActivity extends FragmentActivity {

    static final String KEY_PICTURES = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_SINGLE_FLING = "isSingleFling";

    private PhotoViewPager viewPager;

    /** The layout to show, or 0 for a pager alone. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (setContentLayout() == 0) {
            setContentView(new PhotoViewPager(this));
        } else {
            setContentView(setContentLayout());
        }
        viewPager = findPager(getWindow().getDecorView());
        final ArrayList<ThumbViewInfo> pictures = getIntent().getParcelableArrayListExtra(KEY_PICTURES);
        if (pictures == null) {
            finish();
            return;
        }
        final boolean singleFling = getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView picture = new ImageView(GPreviewActivity.this);
                picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (singleFling) {
                    picture.setOnClickListener(v -> finish());
                }
                ZoomMediaLoader.getInstance().getLoader().displayImage(GPreviewActivity.this, pictures.get(position).getUrl(), picture);
                container.addView(picture);
                return picture;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra(KEY_POSITION, 0));
    }

    public PhotoViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.clearMemory(this);
        }
    }

    private static PhotoViewPager findPager(View view) {
        if (view instanceof PhotoViewPager) {
            return (PhotoViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PhotoViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
