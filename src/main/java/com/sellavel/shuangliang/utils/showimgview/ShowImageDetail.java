/*
 * Full-screen image viewer built in code: a black FrameLayout holding a ViewPager of images and a
 * position label near the bottom. The path list from the intent feeds both the pager adapter and
 * the label. onPageSelected keeps the label in step with the current page. Each page is an
 * ImageView loaded by Glide, and tapping any image finishes the activity.
 */
package com.sellavel.shuangliang.utils.showimgview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellavel.shuangliang.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 查看大图：extra "paths" 为图片地址（网络或本地）列表，"index" 为先显示的一张；点图片关闭
 */
public class ShowImageDetail extends AppCompatActivity {
    private ArrayList<String> paths;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra("paths");
        // A missing extra becomes an empty list, so getCount and showIndex never see null. The
        // pager then shows nothing and the label stays blank.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DensityUtils.dp2px(30);
        root.addView(tvIndex, lp);
        setContentView(root);

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range index is ignored and the pager stays on the first page.
        if (index >= 0 && index < paths.size()) {
            viewPager.setCurrentItem(index, false);
        }
        // Called directly because setCurrentItem fires no onPageSelected when the page does not
        // change, as with index 0. Without this call the label would start empty.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // position is 0-based: the third of five images shows 3/5.
        tvIndex.setText(paths.isEmpty() ? "" : (position + 1) + "/" + paths.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view must be added to the container here; ViewPager only keeps the returned
            // object.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide bound to the activity ties the load to the activity's lifecycle.
            Glide.with(ShowImageDetail.this).load(paths.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem. A revisited page gets a new ImageView and
            // a new load.
            container.removeView((View) object);
        }
    }
}
