/*
 * Screen where the user types a download source address that is handed back to the calling
 * activity. The add button trims the text and rejects empty input. It then accepts only text
 * starting with one of five scheme prefixes. An accepted address is returned with switchIndex 1
 * through setResult before the activity finishes; anything else shows a toast and stays open. The
 * back icon also returns RESULT_OK, but with no data Intent.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;
import com.nortefen.kanpianzhushou.util.ToastUtil;

public class NewDownloadActivity extends BaseActivity {

    @BindView(R.id.back) ImageView backView;
    @BindView(R.id.title) TextView titile;
    @BindView(R.id.edt_source_url) EditText editSourceUrl;
    @BindView(R.id.btn_add_task) Button btnAddTask;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newdownload);
        ButterKnife.bind(this);
        // Focus starts in the address field so the user can type immediately.
        editSourceUrl.requestFocus();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Still RESULT_OK, but the data Intent is null, so the caller must check for
                // missing data rather than the result code.
                setResult(RESULT_OK, null);
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        btnAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = editSourceUrl.getText().toString().trim();
                if(!TextUtils.isEmpty(url)){
                    if(url.startsWith("thunder://")
                            ||url.startsWith("ed2k://")
                            ||url.startsWith("ftp://")
                            ||url.startsWith("http://")
                            ||url.startsWith("https://"))
                    {
                        Intent intent = new Intent();
                        // 关闭Activity时把资源地址传回去
                        // 检测为合法地址，向切换的Index发回值
                        intent.putExtra("switchIndex", 1);
                        intent.putExtra("downloadurl", url);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }else {
                        ToastUtil.show(getString(R.string.adddownload_alert_content));
                    }
                }else {
                    ToastUtil.show(getString(R.string.enter_source_is_empty));
                }
            }
        });
    }

}
