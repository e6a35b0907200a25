/*
 * Shows a three-column grid of menu entries chosen by the "type" fragment argument, and opens
 * ModuleActivity for a tapped entry. initView reads the argument and, only when arguments exist,
 * calls loadMenuData. loadMenuData builds the adapter from StyleConfig and installs a click
 * handler that passes the entry's id, logId and name in a Bundle.
 */
package com.garvito.azwfq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import app.util.ActivityNavigator;

import butterknife.Bind;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ModuleActivity;
import com.garvito.azwfq.adaptor.MenuItemAdapter;
import com.garvito.azwfq.bean.Common;

import config.StyleConfig;

public class WorkFragment extends BaseFragment {
    @Bind(R.id.gv_main_content)
    GridView gv_main_content;
    private MenuItemAdapter menuItemAdapter;
    private String menuType;

    /**
     * 加载菜单数据
     */
    private void loadMenuData() {
        // gv_main_content must already be bound by the view binder here, or the first call on it
        // throws a NullPointerException.
        gv_main_content.setFastScrollEnabled(true);
        // The menu entries are looked up in StyleConfig.styleOptions by menuType, so each fragment
        // type gets its own list.
        menuItemAdapter = new MenuItemAdapter(activity, R.layout.adapter_menu_item, StyleConfig.styleOptions.get(menuType));
        gv_main_content.setNumColumns(3);
        gv_main_content.setAdapter(menuItemAdapter);
        gv_main_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Common common = (Common) menuItemAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // The numeric id is turned into a String with + "", so the receiver reads all
                // three extras as strings.
                bundle.putString("tagId", common.id + "");
                bundle.putString("logId", common.logId);
                bundle.putString("tagName", common.name);
                ActivityNavigator.startActivity(activity, ModuleActivity.class, bundle);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment framework adds the
        // returned view to the container.
        View view = inflater.inflate(R.layout.bhsb_menu, container, false);
        return view;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Without arguments, menuType stays null and the grid is never filled.
        if (bundle != null) {
            menuType = bundle.getString("type");
            loadMenuData();
        }
    }

}
