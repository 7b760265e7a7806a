/*
 * Supplies ViewPager pages, one per Banners entry, each showing an image looked up by the banner's
 * drawable name. Tapping a page stores a banner type in Shared.type and starts the Animator
 * activity, so the static field carries the choice to the next screen.
 */
package com.jallerio.drawsuperheros.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jallerio.drawsuperheros.Animator;
import com.jallerio.drawsuperheros.R;
import com.jallerio.drawsuperheros.common.Shared;
import com.jallerio.drawsuperheros.model.Banners;

import java.util.ArrayList;
import java.util.List;

public class PagerAdBanner extends PagerAdapter {
    private List<Banners> banner =new ArrayList<>();
    private LayoutInflater inflater;
    private Context mcontext;
    public PagerAdBanner(Context mcontext,List<Banners> banner) {
        this.banner=banner;
        this.mcontext=mcontext;
        inflater=LayoutInflater.from(this.mcontext);
    }

    @Override
    public int getCount() {
        return banner.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough.
        return view==object;
    }
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Not attached here because it is added to the container explicitly before returning.
        View view=inflater.inflate(R.layout.items_banner,container,false);
        ImageView img_banner=view.findViewById(R.id.img_banner);
        img_banner.setBackgroundResource(getId(banner.get(position).im_banner));
        img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mcontext, Animator.class);
                // Needed to start an activity from a context that may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               // Reads the type from Shared.banners at this position rather than from the
               // adapter's own list, so the two lists must be in the same order.
               Shared.type=Shared.banners.get(position).type;
                mcontext.startActivity(intent);
            }
        });

        container.addView(view);
        return  view;
    }
    private  int getId(String resourcename){
        // getIdentifier returns 0 when no drawable of that name exists in this package.
        return mcontext.getResources().getIdentifier(resourcename,"drawable",mcontext.getPackageName());
    }
}
