/*
 * Fills a grid with images from a list of paths. An empty-string entry becomes the add tile, which
 * shows add_pic and calls the host's GetImage callback when tapped. Every other entry is loaded
 * into its cell with Glide.
 */
package com.mirerio.hei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;

import java.util.List;

public class ReleaseAskingQuestionsGridViewAdapter extends BaseAdapter {

    private List<String> picPaths;
    private Context context;
    private LayoutInflater layoutInflater;
    private GetImage getImage;

    public ReleaseAskingQuestionsGridViewAdapter(Context context, List<String> picPaths, GetImage getImage) {
        this.picPaths = picPaths;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.getImage = getImage;
    }

    @Override
    public int getCount() {
        // A null path list counts as zero cells instead of failing.
        return picPaths == null ? 0 : picPaths.size();
    }

    @Override
    public Object getItem(int i) {
        return picPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call, so an add-tile click listener never lingers on a
        // cell that later shows an image.
        View itemView = layoutInflater.inflate(R.layout.release_asking_questions_gridview_adapter_item, null);
        ImageView add_image = (ImageView) itemView.findViewById(R.id.add_image);
        // The empty string is compared first, so a null entry does not throw here but is passed to
        // Glide.
        if ("".equals(picPaths.get(i))) {
            add_image.setImageResource(R.drawable.add_pic);
            add_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback may be null, in which case tapping the add tile does nothing.
                    if (getImage != null) {
                        getImage.getImage();
                    }
                }
            });
        } else {
            Glide.with(context).load(picPaths.get(i)).into(add_image);
        }
        return itemView;
    }


    /**
     * Supplied by the host in the constructor; its single method is called when the add tile is
     * tapped.
     */
    public interface GetImage{
        void getImage();
    }
}
