/*
 * Backs the profile screen using only stored preferences and a bundled asset. getUserInfoEntity
 * rereads the stored user on each call. loginOut wipes the user and token, then returns to the
 * main screen. shareUrl takes the Android link from the stored settings and falls back to the
 * app-store URL in assets/config.json, which it reads through getJsonStr. The view must be a
 * MineFragment attached to an activity, because each screen action casts it and calls getActivity.
 */
package com.privavo.android.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.model.entity.bean.ConfigBean;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.mine.MineRepertory;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.fragment.MineFragment;
import com.privavo.android.view.fragment.MineView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MinePresenterImpl implements MinePresenter {

    private MineView mineFragment;
    private MineRepertory mineRepertory;
    private PreferenceSource preferenceSource;
    private UserInfoEntity userInfoEntity;

    public MinePresenterImpl(MineView mineFragment, MineRepertory mineRepertory, PreferenceSource preferenceSource) {
        this.mineFragment = mineFragment;
        this.mineRepertory = mineRepertory;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public UserInfoEntity getUserInfoEntity() {
        userInfoEntity = preferenceSource.getUserInfoEntity();
        return userInfoEntity;
    }

    @Override
    public void loginOut() {
        userInfoEntity = null;
        // The session is ended by storing a null user and an empty token, the same reset the
        // member screen performs on a 401.
        preferenceSource.setUserInfoEntity(null);
        preferenceSource.setToken("");
        Intent intent = new Intent(((MineFragment) mineFragment).getActivity(), MainActivity.class);
        ((MineFragment) mineFragment).getActivity().startActivity(intent);
        MToast.showImageCenterToast(((MineFragment) mineFragment).getActivity(),"退出成功");
    }

    @Override
    public String shareUrl() {
        String url = "";
        // Stored settings take priority; the asset file is read only when no SetEntity has been
        // saved.
        if (preferenceSource.getSetEntity()!=null){
            url =  preferenceSource.getSetEntity().getAndroidUrl();
        }else{
            try {
                String jsonStr = getJsonStr(((MineFragment) mineFragment).getResources().getAssets().open("config.json"));
                Gson gson = new Gson();
                ConfigBean configBean = gson.fromJson(jsonStr, ConfigBean.class);
                String appStoreUrl = configBean.getAppstoreurl();
                url = appStoreUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Reads the stream line by line and joins the lines without separators, which does not affect
     * JSON. A read error is printed, and whatever was read before it is returned. The reader and
     * the given stream are both closed afterwards.
     */
    public  String getJsonStr(InputStream is){
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        StringBuilder stringBuilder = new StringBuilder();
        try{
            String line="";
            while ((line = bufferedReader.readLine())!=null){
                stringBuilder.append(line);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                bufferedReader.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }
}
