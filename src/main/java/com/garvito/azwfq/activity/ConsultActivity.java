package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.util.ActivityNavigator;
import app.util.PrefsUtils;

import com.garvito.azwfq.R;
import com.garvito.azwfq.fragment.ConsultFragment;

/**
 * 问答列表，承载 ConsultFragment；菜单打开未读评论（ConsultNoticeActivity）。
 */
public class ConsultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_fragment_only);
    }

    @Override
    public void initView() {
        titleSet("问答");
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ConsultFragment()).commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_one, menu);
        menu.getItem(0).setTitle("消息");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_one:
                PrefsUtils.putInt2("consult_unread", 0, this);
                ActivityNavigator.startActivity((Context) this, ConsultNoticeActivity.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
