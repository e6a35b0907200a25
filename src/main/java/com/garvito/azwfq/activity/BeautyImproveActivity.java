/*
 * Lets the user edit three parts of a resume (accepted style tags, expected salary and free time
 * slots) and posts the result to a server. initData parses the resume passed as JSON in the
 * intent. showResume then pre-checks the radio buttons and check boxes from the resume's fields
 * and registers the OK button's listener. Tapping OK runs saveData, which checks the network,
 * writes the widget states back into the same resume object and stops with a prompt on any empty
 * choice. Otherwise saveResume serializes the whole resume and posts it. The resume field is the
 * shared state and must be set by initData before showResume or saveData runs.
 */
package com.garvito.azwfq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ApiClient;
import app.util.ActivityNavigator;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Resume;
import com.garvito.azwfq.bean.Tag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BeautyImproveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed from the intent in initData and changed in place by saveData. saveResume sends this
     * whole object, so its other fields go back as they were parsed.
     */
    Resume resume;

    @Bind(R.id.rb_random)
    RadioButton rb_random;
    @Bind(R.id.rb_100)
    RadioButton rb_100;
    @Bind(R.id.rb_500)
    RadioButton rb_500;
    @Bind(R.id.rb_1000)
    RadioButton rb_1000;
    @Bind(R.id.rb_2000)
    RadioButton rb_2000;

    @Bind(R.id.cb_weekend)
    CheckBox cb_weekend;
    @Bind(R.id.cb_night)
    CheckBox cb_night;
    @Bind(R.id.cb_anytime)
    CheckBox cb_anytime;
    @Bind(R.id.cb_1)
    CheckBox cb_1;
    @Bind(R.id.cb_2)
    CheckBox cb_2;
    @Bind(R.id.cb_3)
    CheckBox cb_3;
    @Bind(R.id.cb_4)
    CheckBox cb_4;
    @Bind(R.id.cb_5)
    CheckBox cb_5;
    @Bind(R.id.cb_6)
    CheckBox cb_6;
    @Bind(R.id.cb_7)
    CheckBox cb_7;

    @Bind(R.id.b_ok)
    Button b_ok;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bhsb_beauty_insert_plus);
    }

    @Override
    public void initView() {
        titleSet(R.string.title_beauty_insert_plus);
    }

    @Override
    public void initData() {
        String strResume = getIntent().getStringExtra("strResume");
        // showResume dereferences resume right away, so this parse must yield a non-null Resume.
        resume = JsonUtils.getInstance().fromJson(strResume, Resume.class);
        //展示简历
        showResume();
    }

    @Override
    public void onClick(View v) {
        // Only the OK button gets this listener (in showResume), so any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.b_ok:
                saveData();
                break;
        }
    }

    private void saveData() {
        //检测网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
            return;
        }

        // Each checked style box becomes one Tag named by the box's visible text, in box order 1
        // to 7. For example, with boxes 2 and 5 checked the list holds two tags, the texts of cb_2
        // and cb_5.
        List<Tag> myStyle = new ArrayList<>();

        if (cb_1.isChecked()) {
            Tag tag = new Tag();
            tag.setName(cb_1.getText().toString());
            myStyle.add(tag);
        }
        if (cb_2.isChecked()) {
            Tag tag = new Tag();
            tag.setName(cb_2.getText().toString());
            myStyle.add(tag);
        }
        if (cb_3.isChecked()) {
            Tag tag = new Tag();
            tag.setName(cb_3.getText().toString());
            myStyle.add(tag);
        }
        if (cb_4.isChecked()) {
            Tag tag = new Tag();
            tag.setName(cb_4.getText().toString());
            myStyle.add(tag);
        }
        if (cb_5.isChecked()) {
            Tag tag = new Tag();
            tag.setName(cb_5.getText().toString());
            myStyle.add(tag);
        }
        if (cb_6.isChecked()) {
            Tag tag = new Tag();
            tag.setName(cb_6.getText().toString());
            myStyle.add(tag);
        }
        if (cb_7.isChecked()) {
            Tag tag = new Tag();
            tag.setName(cb_7.getText().toString());
            myStyle.add(tag);
        }

        // The tags are stored on resume before the emptiness check. An aborted save therefore
        // still leaves the new, possibly empty, list on the in-memory resume. The same holds for
        // salary and free time below.
        resume.setStyleTags(myStyle);

        // myStyle is never null here, so only the size test matters: with no box checked, a prompt
        // is shown and the save stops.
        if (myStyle == null || myStyle.size() == 0) {
            showMsg("请至少选择一项可接受造型");
            return;
        }

        String salary = "";

        // Each checked button overwrites salary, so the result is the text of the last checked
        // button in this order. With none checked, salary stays "" and the empty check below stops
        // the save.
        if (rb_random.isChecked()) {
            salary = rb_random.getText().toString();
        }
        if (rb_100.isChecked()) {
            salary = rb_100.getText().toString();
        }
        if (rb_500.isChecked()) {
            salary = rb_500.getText().toString();
        }
        if (rb_1000.isChecked()) {
            salary = rb_1000.getText().toString();
        }
        if (rb_2000.isChecked()) {
            salary = rb_2000.getText().toString();
        }

        resume.setSalary(salary);

        if (StringUtils.isEmpty(salary)) {
            showMsg("请选择您期望的薪资");
            return;
        }

        String freeTime = "";

        // Labels are appended with no separator, so weekend and night checked give the two texts
        // back to back. showResume later tests the stored string with contains, which works on
        // such a joined value without a delimiter.
        if (cb_weekend.isChecked()) {
            freeTime += cb_weekend.getText().toString();
        }
        if (cb_night.isChecked()) {
            freeTime += cb_night.getText().toString();
        }
        if (cb_anytime.isChecked()) {
            freeTime += cb_anytime.getText().toString();
        }

        resume.setFreeTime(freeTime);

        if (StringUtils.isEmpty(freeTime)) {
            showMsg("请选择您可支配的空闲时段");
            return;
        }

        // Reached only when the style list, salary and free time are all non-empty.
        saveResume();
    }

    private void saveResume() {

        showProcessDialog(1);

        JsonUtils jsonUtils = JsonUtils.getInstance();

        Gson gson = jsonUtils.getGson();

        // The whole resume, including the three fields just set by saveData, becomes the JSON
        // request body.
        String jsonStr = gson.toJson(resume);

        String url = "https://api.jobboard.example/activity/resume/edit";

        ApiClient.postBody(this, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String content) {
                // The reply is parsed as a ResultTO wrapping a String and handed to getResult with
                // this callback. On success a message is shown and the activity finishes. On
                // failure it stays open with a message, so the user can press OK again.
                Type type = new TypeToken<ResultTO<String>>() {}.getType();
                getResult(content, type, new ResultCallback<String>() {
                    @Override
                    public void success(String data) {
                        showMsg("简历更新成功");
                        finish();
                    }

                    @Override
                    public void failed() {
                        showMsg("保存失败");
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors that Volley reports go to serverError instead of the ResultCallback, and
                // the activity stays open.
                serverError();
            }
        }, jsonStr, null, "application/json", null);
    }

    private void showResume() {

        // The listener is registered only here, after initData has loaded resume, so saveData
        // cannot run on a null resume.
        b_ok.setOnClickListener(this);

        String salary = resume.getSalary();

        // The tests run in this order and the first match wins. An empty salary or one containing
        // "随意" checks rb_random, then each later substring is tried in turn. Any other non-empty
        // value falls through to rb_100. For example, a salary containing "501" but none of the
        // earlier substrings checks rb_500.
        if (StringUtils.isEmpty(salary) || salary.contains("随意")) {
            rb_random.setChecked(true);
        } else if (salary.contains("以上")) {
            rb_2000.setChecked(true);
        } else if (salary.contains("1001")) {
            rb_1000.setChecked(true);
        } else if (salary.contains("501")) {
            rb_500.setChecked(true);
        } else {
            rb_100.setChecked(true);
        }

        String freeTime = resume.getFreeTime();

        // An empty free time defaults to cb_anytime. Otherwise each substring checks its box on
        // its own, so several boxes can be checked, and a value matching none leaves all three
        // unchecked.
        if(StringUtils.isEmpty(freeTime)){
            cb_anytime.setChecked(true);
        }else {
            if (freeTime.contains("周末")) {
                cb_weekend.setChecked(true);
            }
            if (freeTime.contains("晚上")) {
                cb_night.setChecked(true);
            }
            if (freeTime.contains("根据情况")) {
                cb_anytime.setChecked(true);
            }
        }

        List<Tag> list = resume.getStyleTags();

        // A null or empty tag list checks all seven style boxes and returns, so a resume without
        // tags starts with every style selected.
        if (list == null || list.size() == 0) {
            cb_1.setChecked(true);
            cb_2.setChecked(true);
            cb_3.setChecked(true);
            cb_4.setChecked(true);
            cb_5.setChecked(true);
            cb_6.setChecked(true);
            cb_7.setChecked(true);
            return;
        }

        // Each tag checks at most one box: the first whose text equals the tag name, after which
        // continue skips the rest. Tags matching no box are ignored. Boxes are only ever checked
        // here, never cleared.
        for (Tag tag : list) {
            if (tag.getName().equals(cb_1.getText())) {
                cb_1.setChecked(true);
                continue;
            }
            if (tag.getName().equals(cb_2.getText())) {
                cb_2.setChecked(true);
                continue;
            }
            if (tag.getName().equals(cb_3.getText())) {
                cb_3.setChecked(true);
                continue;
            }
            if (tag.getName().equals(cb_4.getText())) {
                cb_4.setChecked(true);
                continue;
            }
            if (tag.getName().equals(cb_5.getText())) {
                cb_5.setChecked(true);
                continue;
            }
            if (tag.getName().equals(cb_6.getText())) {
                cb_6.setChecked(true);
                continue;
            }
            if (tag.getName().equals(cb_7.getText())) {
                cb_7.setChecked(true);
            }
        }
    }
}
