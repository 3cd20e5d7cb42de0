/*
 * Shows a list of material entries in a ListView and opens the image upload screen for a tapped
 * entry. The list and a status string are handed in at construction, and init binds a
 * CommonAdapter to that same list, so the rows show whatever the list holds. Entries whose id is
 * null render as a grey header row with fixed column captions and no arrow, and taps on them are
 * ignored. A tap on any other row sends the upload activity the entry's id, title and requirement,
 * the shared status, and the following entry's position and name.
 */
package com.mirerio.hei.fragment.my_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.MyMaterialsUploadImageActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.materials.my_materials.Entity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MaterialListFragment  extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Shared with the adapter by reference; row positions index straight into it, and a header
     * entry with a null id may sit anywhere in it.
     */
    private List<Entity> data;
    private ListView listview;
    private CommonAdapter<Entity> adapter;
    /**
     * Passed unchanged to the upload screen as the "status" extra; null when the no-argument
     * constructor is used.
     */
    private String status;
    public MaterialListFragment() {
        this.data = new ArrayList<Entity>();
    }

    /**
     * Takes status and data directly instead of using arguments, so a fragment recreated by the
     * framework starts with an empty list; the lint warning is suppressed above.
     */
    public MaterialListFragment(String status, List<Entity> data) {
        this.status = status;
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.material_list_fragment,null);
        listview = (ListView) view.findViewById(R.id.listview);
        init();
        return view;
    }

    private void init() {
        adapter = new CommonAdapter<Entity>(getActivity(), data, R.layout.materials_list_item) {
            @Override
            public void convert(ViewHolder helper, Entity item, int position) {
                LinearLayout layout = (LinearLayout) helper.getView(R.id.layout);
                // A null id marks the header row: it gets the fixed captions, a grey background
                // and a hidden arrow, and onItemClick skips it.
                if(item.getId()==null) {
                    helper.setText(R.id.title_textview,"材料名称");
                    helper.setText(R.id.num_textview,"上传数量");
                    layout.setBackgroundColor(Color.parseColor("#eeeeee"));
                    helper.getView(R.id.more_imageview).setVisibility(View.INVISIBLE);
                }
                else {
                    helper.setText(R.id.title_textview,item.getModelname());
                    helper.setText(R.id.num_textview,item.getPicturenum());
                    // The background follows applystatus: "1" and any unmatched value stay white,
                    // while "2" and "3" use #AARRGGBB colors with alpha 0x10, a faint green and a
                    // faint red.
                    switch (item.getApplystatus()) {
                        case "1":
                            layout.setBackgroundColor(getResources().getColor(R.color.white));
                            break;
                        case "2":
                            layout.setBackgroundColor(Color.parseColor("#1000ff00"));
                            break;
                        case "3":
                            layout.setBackgroundColor(Color.parseColor("#10ff0000"));
                            break;
                        default:
                            layout.setBackgroundColor(getResources().getColor(R.color.white));
                            break;
                    }
                    // Set visible again because a reused row view may come from a header row that
                    // hid it.
                    helper.getView(R.id.more_imageview).setVisibility(View.VISIBLE);
                }
            }
        };
        listview.setOnItemClickListener(this);
        listview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 表头行（无 id）不响应点击
        if(data.get(position).getId()!= null) {
            Intent intent = new Intent(getActivity(), MyMaterialsUploadImageActivity.class)
                    .putExtra("id", data.get(position).getId())
                    .putExtra("status", status)
                    .putExtra("title", data.get(position).getModelname())
                    .putExtra("requirement", data.get(position).getRequirement());
            // A next entry exists only when position is not the last index: with 5 entries,
            // position 3 sends position 4 and that entry's name as "next", while position 4 sends
            // -1 and no "next".
            if (position+1 <= data.size()-1) {
                intent.putExtra("position", position+1);
                intent.putExtra("next", data.get(position+1).getModelname());
            } else {
                intent.putExtra("position", -1);
            }
            startActivityForResult(intent, 1000);
        }
    }
}
