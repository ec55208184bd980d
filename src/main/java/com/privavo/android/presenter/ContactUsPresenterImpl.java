/*
 * Opens a chat with the support account through a custom-scheme URI and ACTION_VIEW. The account
 * number comes from the stored settings when they exist, otherwise from a bundled config.json
 * asset parsed with Gson. If the chat client is missing, an error toast is shown; if neither
 * source is available, nothing happens. The ContactUsView given must be a ContactUsActivity, since
 * resources, activity starts and toasts all go through that cast.
 */
package com.privavo.android.presenter;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.privavo.android.model.entity.bean.ConfigBean;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.TencentUtils;
import com.privavo.android.view.activity.ContactUsActivity;
import com.privavo.android.view.activity.ContactUsView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ContactUsPresenterImpl implements ContactUsPresenter {
    private PreferenceSource preferenceSource;
    private ContactUsView contactUsActivity;
    /**
     * Refreshed from the asset on each contactUs call. If parsing throws, the value from an
     * earlier call is kept.
     */
    private ConfigBean configBean = null;

    public ContactUsPresenterImpl(PreferenceSource preferenceSource, ContactUsView contactUsActivity) {
        this.preferenceSource = preferenceSource;
        this.contactUsActivity = contactUsActivity;
    }

    @Override
    public void contactUs() {
        // The asset is read and parsed every time, even when the stored settings take priority
        // below.
        try {
            String str = getJsonStr(((ContactUsActivity) this.contactUsActivity).getResources().getAssets().open("config.json"));
            this.configBean = new Gson().fromJson(str, ConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored settings take priority over the bundled config, and getSetEntity is called again
        // to read the number.
        if (this.preferenceSource.getSetEntity() != null) {
            // The service number is appended directly as the uin value, with no encoding; for
            // example, 10001 ends the URI with uin=10001.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + this.preferenceSource.getSetEntity().getServiceQq();
            // TencentUtils.isQQClientAvailable gates the intent; when it reports false, only the
            // toast is shown.
            if (TencentUtils.isQQClientAvailable((ContactUsActivity) this.contactUsActivity)) {
                ((ContactUsActivity) this.contactUsActivity).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                MToast.showImageErrorToast((ContactUsActivity) this.contactUsActivity, "您还未安装QQ客户端");
            }
        } else if (this.configBean != null) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + this.configBean.getServiceQq();
            if (TencentUtils.isQQClientAvailable((ContactUsActivity) this.contactUsActivity)) {
                ((ContactUsActivity) this.contactUsActivity).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                MToast.showImageErrorToast((ContactUsActivity) this.contactUsActivity, "您还未安装QQ客户端");
            }
        }
    }

    /**
     * Lines are joined without separators, which is fine for JSON; both streams are closed on
     * every path.
     */
    public String getJsonStr(InputStream inputStream) {
        // No charset is passed, so InputStreamReader uses the platform default, which is UTF-8 on
        // Android.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            // A read error is logged and the text read so far is still returned.
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }
}
