/*
 * Shows the first text entry passed in the arguments and copies it to the system clipboard on
 * request. onCreateView reads the list and referer. It inflates the empty layout when the list is
 * empty or the first entry has empty content, and otherwise the text layout. initView repeats that
 * test to bind either the description or the text and copy button. Only element 0 is ever used,
 * and setupFragmentComponent is empty because nothing is injected.
 */
package com.privavo.android.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.util.scutils.ClipUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TextFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private ImageView iv_back;

    private TextView tv_title;
    private RelativeLayout rl_back;
    private Button btn_save_phone;
    private TextView tv_text;
    private TextView tv_describe;
    private List<MaterialEntity> txtList = new ArrayList<>();
    /**
     * When it is empty, initView hides the back row.
     */
    private String referer = "";

    public TextFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The creator must put the list under "text" and the origin under "referer".
        Bundle bundle = getArguments();
        txtList = (List<MaterialEntity>) bundle.getSerializable("text");
        referer = (String) bundle.getSerializable("referer");

        // Counts as empty when there are no entries, or when the first entry's content is empty
        // even if further entries exist.
        if (txtList.size() == 0 || !StringUtils.isNotEmpty(txtList.get(0).getContent())) {
            view = inflater.inflate(R.layout.fragment_no_material, container, false);
            initView();
        } else {
            view = inflater.inflate(R.layout.fragment_text, container, false);
            initView();
        }

        return view;
    }

    /**
     * The title and back row exist in both layouts, so they are bound after the branch. The copy
     * button is bound, and gets its listener, only in the text layout.
     */
    private void initView() {
        if (txtList.size() == 0 || !StringUtils.isNotEmpty(txtList.get(0).getContent())) {
            tv_describe = view.findViewById(R.id.tv_describe);
            tv_describe.setText("这个链接里没有文案");
        } else {
            btn_save_phone = view.findViewById(R.id.btn_save_phone);
            tv_text = view.findViewById(R.id.tv_text);
            tv_text.setText(txtList.get(0).getContent());
            btn_save_phone.setOnClickListener(this);
        }
        tv_title = view.findViewById(R.id.tv_title);
        rl_back = view.findViewById(R.id.rl_back);

        if (StringUtils.isEmpty(referer)) {
            rl_back.setVisibility(View.GONE);
        }

        rl_back.setOnClickListener(this);

        tv_title.setText("文案");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_phone:
                if (txtList != null) {
                    // Copies the first entry's content through ClipUtils, then reads the clipboard
                    // back and shows the copied toast only when the read-back text equals the
                    // original.
                    ClipboardManager systemService = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipUtils.getInstance().copyClip(txtList.get(0).getContent(), systemService);
                    String clipContent = ClipUtils.getInstance().getClipContent(systemService);
                    if (clipContent.equals(txtList.get(0).getContent())) {
                        MToast.showImageCenterToast(getActivity(), "内容已复制");
                    }
                }
                // Logged on every copy click, whether or not the toast was shown.
                MobclickAgent.onEvent(getActivity(), "copy_copy");
                break;
            // Requires the host to be MyWebViewActivity.
            case R.id.rl_back:
                ((MyWebViewActivity) getActivity()).hideFragment();
        }
    }

    /**
     * No injected fields, so no component is built.
     */
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }
}
