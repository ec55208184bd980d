/*
 * Presenter behind the home screen: it reads cached settings and the stored login token from
 * preferenceSource, asks homeRepertory for remote config and for the content behind a pasted link,
 * and pushes results into the HomeView or opens other activities. getConfig caches the server
 * SetEntity, so later loadData calls use it instead of the bundled config.json asset. getUrl is
 * the entry for a pasted link: with a token it resolves the link, then fetches material through
 * getContent, probes reachability through isLadder, or opens the web view; without a token it
 * opens login. Most methods cast the view to HomeFragment to reach Android context, so the view
 * passed in must be that fragment.
 */
package com.privavo.android.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.privavo.android.model.entity.AccessEntry;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.model.entity.bean.ConfigBean;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.home.HomeRepertory;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.AppInformationUtils;
import com.privavo.android.util.scutils.MLog;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.privavo.android.view.activity.TYMaterialActivity;
import com.privavo.android.view.fragment.HomeFragment;
import com.privavo.android.view.fragment.HomeView;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class HomePresenterImpl implements HomePresenter {

    /**
     * View this presenter drives; every cast to HomeFragment in this class assumes this object is
     * one.
     */
    private HomeView homeFragment;
    private HomeRepertory homeRepertory;
    private PreferenceSource preferenceSource;
    /**
     * Filled only when loadData falls back to parsing the bundled config.json asset.
     */
    private ConfigBean configBean = null;

    /**
     * Holds the last value read by getUserInfoEntity and is overwritten on each call.
     */
    private UserInfoEntity userInfoEntity;

    public HomePresenterImpl(HomeView homeFragment, HomeRepertory homeRepertory, PreferenceSource preferenceSource) {
        this.homeFragment = homeFragment;
        this.homeRepertory = homeRepertory;
        this.preferenceSource = preferenceSource;
    }

    /**
     * Returns at most eight demo entries. A cached SetEntity wins; only when none is cached is
     * config.json parsed. A cached set with a null or empty demo list yields an empty list, with
     * no fall back to the asset. If the asset read or parse throws, the trace is printed and an
     * empty list is returned.
     */
    @Override
    public List<AccessEntry> loadData() {
        List<AccessEntry> demo = new ArrayList<>();

        if (preferenceSource.getSetEntity() != null) {
            List<AccessEntry> tempDemo = preferenceSource.getSetEntity().getIndex().getDemo();
            // The null and empty checks keep showNum from being called with null, since it calls
            // size() on its argument.
            if (tempDemo != null && tempDemo.size() != 0) {
                demo = showNum(tempDemo);
            }
        } else {
            //获取String格式的json文件
            InputStream is = null;
            try {
                is = ((HomeFragment) homeFragment).getResources().getAssets().open("config.json");
                String str = getJsonStr(is);
                configBean = new Gson().fromJson(str, ConfigBean.class);
                demo = showNum(configBean.getIndex().getDemo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return demo;
    }

    /**
     * Logged in means a non-empty stored token; the 401 branches below clear the token to "",
     * which makes this false.
     */
    @Override
    public boolean isLogin() {
        if (StringUtils.isNotEmpty(preferenceSource.getToken())) {
            return true;
        }
        return false;
    }


    @Override
    public SetEntity getSetEntity() {
        return preferenceSource.getSetEntity();
    }

    @Override
    public String getClipContent() {
        return preferenceSource.getContent();
    }

    @Override
    public void setClipContent(String content) {
        preferenceSource.setContent(content);
    }


    /**
     * Caps a list at eight items. With eleven entries, indexes 0 to 7 are copied into a new list
     * and 8 to 10 are skipped, giving eight. With eight or fewer, the same list object is
     * returned, not a copy.
     */
    private List<AccessEntry> showNum(List<AccessEntry> list) {
        List<AccessEntry> strings = new ArrayList<>();
        if (list.size() > 8) {
            for (int i = 0; i < list.size(); i++) {
                if (i < 8) {
                    strings.add(list.get(i));
                }
            }
        } else {
            return list;
        }
        return strings;
    }

    @Override
    public UserInfoEntity getUserInfoEntity() {
        // Re-read from preferences on every call, so it reflects the latest stored value.
        userInfoEntity = preferenceSource.getUserInfoEntity();
        return userInfoEntity;
    }

    /**
     * Fetches settings for this app's version name and the "android" platform. On code 200 it
     * caches the SetEntity, rebuilds the adapter with the capped demo list, and hides the course
     * link when the tutorial says not to show it. Other codes and errors change nothing, so the
     * view keeps what loadData gave it.
     */
    @Override
    public void getConfig() {
        homeRepertory.getConfig(AppInformationUtils.getVersionName(((HomeFragment) homeFragment).getActivity()),
                "android")
                .subscribe(new Consumer<BaseEntity<SetEntity>>() {
                    @Override
                    public void accept(BaseEntity<SetEntity> setEntityBaseEntity) throws Exception {
                        if (setEntityBaseEntity.getCode() == 200) {
                            SetEntity setEntity = setEntityBaseEntity.getData();
                            // Cached before the view is updated, so a later loadData returns the
                            // server list rather than the asset's.
                            preferenceSource.setSetEntity(setEntity);
                            //空白页是否展示
                            if (!setEntity.getIndexDemo().isShow()) {
                                // The second argument is the indexDemo show flag: false here, true
                                // in the other branch.
                                homeFragment.initAdapter(showNum(setEntity.getIndex().getDemo()), false);
                            } else {
                                homeFragment.initAdapter(showNum(setEntity.getIndex().getDemo()), true);
                            }
                            //查看教程 链接是否展示
                            if (!setEntity.getTutorial().getShowlink()) {
                                homeFragment.hideCourse();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed; no toast or retry.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Shows a loading dialog, then maps the response code: 200 with materials opens
     * TYMaterialActivity, 200 with none toasts the server message, 10003 shows the member dialog,
     * 401 logs out and opens login, and any other code toasts the message. A thrown error
     * dismisses the dialog and toasts its message.
     */
    private void getContent(String token, String url, String accessCode, String password) {
        homeFragment.showDialogGetMaterial();
        homeRepertory.getContent(token, url, accessCode, password).subscribe(new Consumer<BaseEntity<ContentInfoEntity>>() {
            @Override
            public void accept(BaseEntity<ContentInfoEntity> entity) throws Exception {
                MLog.e("WebViewPresenterImpl", "getContents111");
                if (entity.getCode() == 200) {
                    List<MaterialEntity> materialEntityList = entity.getData().getContent();
                    homeFragment.dismissDialogGetMaterial();
                    if (materialEntityList == null || materialEntityList.size() == 0) {
                        MToast.showImageErrorToast(((HomeFragment) homeFragment).getActivity(), entity.getMsg());
                    } else {
                        Intent intent = new Intent(((HomeFragment) homeFragment).getActivity(), TYMaterialActivity.class);
                        // The list must be Serializable at runtime for this cast to succeed and
                        // for the extra to be carried in the Intent.
                        intent.putExtra("content", (Serializable) materialEntityList);
                        ((HomeFragment) homeFragment).getActivity().startActivity(intent);
                    }
                } else if (entity.getCode() == 10003) {
                    homeFragment.dismissDialogGetMaterial();
                    homeFragment.showMemberDialog();
                } else if (entity.getCode() == 401) {
                    homeFragment.dismissDialogGetMaterial();
                    // Clearing both user info and token logs the user out; isLogin then returns
                    // false.
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    Intent intent = new Intent(((HomeFragment) homeFragment).getActivity(), LoginActivity.class);
                    ((HomeFragment) homeFragment).getActivity().startActivity(intent);
                    MToast.showImageErrorToast(((HomeFragment) homeFragment).getActivity(), "登录信息过期，请重新登录");
                } else {
                    MToast.showImageErrorToast(((HomeFragment) homeFragment).getActivity(), entity.getMsg());
                }
                // The only dismiss for the last else branch; every other branch has already
                // dismissed the dialog.
                homeFragment.dismissDialogGetMaterial();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                homeFragment.dismissDialogGetMaterial();
                MToast.showImageErrorToast(((HomeFragment) homeFragment).getActivity(), throwable.getMessage());
            }
        });
    }

    @Override
    public void getUrl(String content) {
        if (StringUtils.isNotEmpty(preferenceSource.getToken())) {
            homeRepertory.getUrl(preferenceSource.getToken(), content)
                    .subscribe(new Consumer<BaseEntity<UrlEntity>>() {
                        @Override
                        public void accept(BaseEntity<UrlEntity> urlEntityBaseEntity) throws Exception {
                            if (urlEntityBaseEntity.getCode() == 200) {
                                String url = urlEntityBaseEntity.getData().getUrl();
                                String uag = urlEntityBaseEntity.getData().getUag();
                                // Browse 0 means fetch the material directly, with no access code
                                // or password.
                                if (urlEntityBaseEntity.getData().getBrowse() == 0) {
                                    getContent(preferenceSource.getToken(), url, null, null);
                                } else {
                                    // Ladder 1 sends the link through the reachability probe
                                    // before the web view opens; any other value opens it at once.
                                    if (urlEntityBaseEntity.getData().getLadder() == 1) {
                                        //翻墙
                                        isLadder(url, uag);
                                    } else {
                                        Intent intent = new Intent(((HomeFragment) homeFragment).getActivity(), MyWebViewActivity.class);
                                        intent.putExtra("url", url);
                                        intent.putExtra("userAgent", uag);
                                        ((HomeFragment) homeFragment).getActivity().startActivity(intent);
                                    }
                                }
                            } else if (urlEntityBaseEntity.getCode() == 401) {//登录过期
                                preferenceSource.setUserInfoEntity(null);
                                preferenceSource.setToken("");
                                Intent intent = new Intent(((HomeFragment) homeFragment).getActivity(), LoginActivity.class);
                                ((HomeFragment) homeFragment).getActivity().startActivity(intent);
                                MToast.showImageErrorToast(((HomeFragment) homeFragment).getActivity(), "登录信息过期，请重新登录");
                                ActivityUtils.getInstance().finishActivity(((HomeFragment) homeFragment).getActivity());
                            } else {
                                MToast.showImageErrorToast(((HomeFragment) homeFragment).getActivity(), urlEntityBaseEntity.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The raw error is only logged; the user sees a fixed connection
                            // message.
                            MLog.e("Home", throwable.getMessage());
                            MToast.showImageErrorToast(((HomeFragment) homeFragment).getActivity(), "无法连接到服务器，请稍后再试");
                        }
                    });
        } else {
            //login
            Intent intent = new Intent(((HomeFragment) homeFragment).getActivity(), LoginActivity.class);
            ((HomeFragment) homeFragment).getActivity().startActivity(intent);
        }
    }

    /**
     * 获取String格式的json文件
     */
    public String getJsonStr(InputStream is) {
        // No charset is given, so the platform default decodes the bytes.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line = "";
        StringBuilder result = new StringBuilder();

        try {
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator; JSON tolerates this because a JSON string
                // cannot hold a raw line break.
                result.append(line);
            }
        } catch (Exception e) {
            // On a read error, whatever was read so far is returned.
            e.printStackTrace();
        } finally {
            try {
                reader.close();
                // The caller's stream is closed here as well, so it cannot be reused after this
                // call.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

    /**
     * Requests the fixed Google address through homeRepertory; any successful response opens
     * MyWebViewActivity with the url and user agent, and the body is not read. A failure asks the
     * user to check access to foreign sites instead.
     */
    private void isLadder(final String url, final String uag) {
        homeRepertory.isLadder("https://www.google.com/")
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        Intent intent = new Intent(((HomeFragment) homeFragment).getActivity(), MyWebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("userAgent", uag);
                        ((HomeFragment) homeFragment).getActivity().startActivity(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MToast.showImageErrorToast(((HomeFragment) homeFragment).getActivity(), "请检查是否能够访问国外网站");
                    }
                });
    }


}
