/*
 * Runs the home screen, where the user picks a source tile or types a link and the injected
 * HomePresenter fetches it. setupFragmentComponent puts the presenter into homePresenter, and
 * initView depends on it being set before onCreateView runs. onCreateView binds the views and
 * builds two four-column grids, then shows one of them depending on the presenter's settings
 * entity. User actions all reach homePresenter.getUrl, and each one first checks the network; the
 * tile taps and the keyboard action send text, while the tutorial button opens a page instead. The
 * HomeView callbacks let the presenter swap grids, hide the tutorial button, prompt for membership
 * and show or dismiss the loading dialog.
 */
package com.privavo.android.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.blankj.utilcode.util.NetworkUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.home.DaggerHomeComponent;
import com.privavo.android.di.home.HomeModule;
import com.privavo.android.model.entity.AccessEntry;
import com.privavo.android.model.entity.CourseEntity;
import com.privavo.android.presenter.HomePresenter;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.CourseActivity;
import com.privavo.android.view.activity.OpenMemberActivity;
import com.privavo.android.view.activity.TYMaterialActivity;
import com.privavo.android.view.adapter.HomeAccessAdapter;
import com.privavo.android.view.adapter.HomeTYAccessAdapter;
import com.privavo.android.view.dialog.DialogWeb;
import com.privavo.android.view.dialog.DownLoadProgressDialog;
import com.privavo.android.view.dialog.OpenMembershipDialog;
import com.privavo.android.view.dialog.StickDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements HomeView, TextView.OnEditorActionListener
        , View.OnClickListener {

    /**
     * Filled in by setupFragmentComponent, and must be set before onCreateView because initView
     * reads the presenter's settings and data.
     */
    @Inject
    HomePresenter homePresenter;

    private View view;
    private CircleImageView ci_course;
    private EditText edt_url;
    private XRecyclerView rlv_access;
    private XRecyclerView rlv_ty_access;
    private HomeAccessAdapter homeAccessAdapter;
    /**
     * Replaced by a new dialog on each showDialogGetMaterial call, so dismissDialogGetMaterial
     * closes only the latest one and needs a show call to have run first.
     */
    DialogWeb dialogGetMaterial;
    StickDialog.Builder stickDialog = null;
    private DownLoadProgressDialog downLoadProgressDialog = null;
    /**
     * Holds the tutorial link across taps; if a later tap finds no settings entity or no tutorial,
     * the earlier link is kept and used again.
     */
    String path = "";

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // HomeModule receives this fragment, which is how the presenter gets its HomeView, and
        // inject then assigns homePresenter.
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void dismissDialogGetMaterial() {
        dialogGetMaterial.dismiss();
    }

    @Override
    public void showDialogGetMaterial() {
        // Builds a dialog that shows only a loading message while material is being fetched.
        dialogGetMaterial = new DialogWeb.Builder(getActivity()).setContent("素材获取中.....").create();
        dialogGetMaterial.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any link left in the input each time the screen returns, so the field always
        // starts empty.
        edt_url.setText("");
        // The configuration is requested on every resume, but only while online; offline, an error
        // toast is shown and nothing is requested.
        if (NetworkUtils.isConnected()){
            //初始化配置
            homePresenter.getConfig();
        }else {
            MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
        }
    }

    private void initView() {
        ci_course = view.findViewById(R.id.ci_course);
        edt_url = view.findViewById(R.id.edt_url);
        rlv_access = view.findViewById(R.id.rlv_access);
        rlv_ty_access = view.findViewById(R.id.rlv_ty_access);
        // Four columns, vertical, not reversed, so tiles fill rows of four from top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, OrientationHelper.VERTICAL, false);
        rlv_access.setLayoutManager(gridLayoutManager);
        // Pull-to-refresh and load-more are both turned off, so the XRecyclerView acts as a fixed
        // grid.
        rlv_access.setPullRefreshEnabled(false);
        rlv_access.setLoadingMoreEnabled(false);
        // The demo grid is chosen only when the settings entity exists and its index demo reports
        // isShow true. For example, null settings gives false, and so do settings with isShow
        // false; in both cases the regular list grid is used.
        if (homePresenter.getSetEntity() != null){
            if (homePresenter.getSetEntity().getIndexDemo().isShow()){
                initAdapter(homePresenter.loadData(), true);
            }else {
                initAdapter(homePresenter.loadData(), false);
            }
        }else {
            initAdapter(homePresenter.loadData(), false);
        }
        //ty
        GridLayoutManager ty_gridLayoutManager = new GridLayoutManager(getActivity(), 4, OrientationHelper.VERTICAL, false);
        rlv_ty_access.setLayoutManager(ty_gridLayoutManager);
        rlv_ty_access.setPullRefreshEnabled(false);
        rlv_ty_access.setLoadingMoreEnabled(false);

        setListener();
    }

    private void setListener() {
        ci_course.setOnClickListener(this);
        edt_url.setOnEditorActionListener(this);
    }

    @Override
    public void hideCourse() {
        ci_course.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ci_course:
                //跳转教程
                if (homePresenter.getSetEntity() != null){
                    CourseEntity courseEntity = homePresenter.getSetEntity().getTutorial();
                    if (courseEntity != null)
                        path = courseEntity.getLink();
                }
                // A tap does nothing when no link has ever been found; otherwise the link is
                // passed to CourseActivity under the "path" extra, but only while online.
                if (StringUtils.isNotEmpty(path)) {
                    if (NetworkUtils.isConnected()) {
                        Intent course = new Intent(getActivity(), CourseActivity.class);
                        course.putExtra("path", path);
                        startActivity(course);
                    }else {
                        MToast.showImageErrorToast(getActivity(),"当前网络异常，请检查网络");
                    }
                }
                break;
        }
    }

    @Override
    public void initAdapter(List<AccessEntry> list, boolean isShowTyView) {
        // Exactly one of the two grids is visible after each call, and a new adapter replaces the
        // old one. In the demo branch the list argument is not used, and a tapped tile's position
        // is passed to TYMaterialActivity under "position".
        if (isShowTyView){
            rlv_ty_access.setVisibility(View.VISIBLE);
            rlv_access.setVisibility(View.GONE);
            HomeTYAccessAdapter homeTYAccessAdapter = new HomeTYAccessAdapter(getActivity(), new HomeTYAccessAdapter.AccessListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(getActivity(), TYMaterialActivity.class);
                    intent.putExtra("position",position);
                    startActivity(intent);
                }
            });
            rlv_ty_access.setAdapter(homeTYAccessAdapter);
        }else {
            rlv_ty_access.setVisibility(View.GONE);
            rlv_access.setVisibility(View.VISIBLE);
            // In the list branch, a tapped tile's url goes to homePresenter.getUrl, the same path
            // the typed link takes, but only while online.
            homeAccessAdapter = new HomeAccessAdapter(getActivity(), list, new HomeAccessAdapter.AccessListener() {
                @Override
                public void onClick(String url) {
                    if (NetworkUtils.isConnected()) {
                        homePresenter.getUrl(url);
                    } else {
                        MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                    }
                }
            });
            rlv_access.setAdapter(homeAccessAdapter);
        }
    }

    @Override
    public void showMemberDialog() {
        // The dialog's button opens OpenMemberActivity; this is shown when the presenter calls
        // showMemberDialog.
        OpenMembershipDialog.Builder openDialog = new OpenMembershipDialog.Builder(getActivity()).setButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent member = new Intent(getActivity(), OpenMemberActivity.class);
                startActivity(member);
            }
        });
        openDialog.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Go, Next and Search submit the text and return true, so the event counts as handled; any
        // other action returns false and normal handling goes on.
        if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the text is read, and only when the input method
            // reports it is active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                        0);
            }
            String url = v.getText().toString();
            // Empty input is ignored but still returns true, so the keyboard closes without a
            // request.
            if (StringUtils.isNotEmpty(url)) {
                if (NetworkUtils.isConnected()) {
                    // The typed text is stored with setClipContent before getUrl is called with
                    // the same text.
                    homePresenter.setClipContent(v.getText().toString());
                    homePresenter.getUrl(url);
                } else {
                    MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                }
            }
            return true;
        }
        return false;
    }
}
