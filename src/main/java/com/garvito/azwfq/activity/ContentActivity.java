/*
 * Shows a titled page of HTML text passed in through the launching intent's "title" and "content"
 * extras.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.garvito.azwfq.R;

public class ContentActivity extends BaseActivity{
    private String title,content;
    @Bind(R.id.tv_content) TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_content);
    }
    @Override
    public void initData() {
        Intent intent=getIntent();
        title=intent.getStringExtra("title");
        content=intent.getStringExtra("content");
        titleSet(title);
        // Html.fromHtml turns the markup into styled text, so tags such as bold appear formatted
        // rather than as raw text.
        tv_content.setText(Html.fromHtml(content));
    }
    @Override
    public void initView() {

    }
}
