package com.melvetix.common;

import android.os.Bundle;

import com.melvetix.common.binding.ContentBindingBase;

/**
 * Shows an agreement: the "title" extra in the toolbar, the "content" extra as the page.
 */
public class ProtocolHintActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_protocol_hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle(getIntent().getStringExtra("title"));
        ContentBindingBase binding = (ContentBindingBase) getBindView();
        binding.tvContent.setText(getIntent().getStringExtra("content"));
    }
}
