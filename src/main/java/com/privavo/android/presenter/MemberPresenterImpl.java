/*
 * Runs the membership purchase screen: it loads products and the user's VIP status from the member
 * repository, creates a paid order for a chosen product, passes the returned payment fields to the
 * WeChat SDK, and later checks that order. createOrder indexes the list kept by getProductList, so
 * products must load first. The order number travels from createOrder to checkOrder through the
 * static Config.ORDER_ID. Each response branches on code 200 (success), 401 (expired session:
 * stored user and token are cleared) or anything else (the server message is shown as an error
 * toast).
 */
package com.privavo.android.presenter;

import android.content.Intent;

import com.privavo.android.config.Config;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.CheckOrderEntity;
import com.privavo.android.model.entity.ProductEntity;
import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.model.entity.VipInfoEntity;
import com.privavo.android.model.entity.bean.WxPayBean;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.MemberRepertory;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.MLog;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.OpenMemberActivity;
import com.privavo.android.view.activity.OpenMemberView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MemberPresenterImpl implements MemberPresenter {
    private MemberRepertory memberRepertory;
    private PreferenceSource preferenceSource;
    /**
     * Every response handler casts this view to OpenMemberActivity, so the view passed in must be
     * that activity.
     */
    private OpenMemberView openMemberView;

    /**
     * Hold the expiry string and VIP flag from the last successful getVipInfo; vip stays 0 until
     * one arrives.
     */
    private String vipTime = "";
    private int vip = 0;
    /**
     * Read once in the constructor, so getUserInfoEntity keeps returning this snapshot even after
     * a 401 clears the stored user.
     */
    private UserInfoEntity userInfoEntity;

    private SetEntity setEntity;

    public MemberPresenterImpl(MemberRepertory memberRepertory, PreferenceSource preferenceSource, OpenMemberView openMemberView) {
        this.memberRepertory = memberRepertory;
        this.preferenceSource = preferenceSource;
        this.openMemberView = openMemberView;
        userInfoEntity = preferenceSource.getUserInfoEntity();
    }

    @Override
    public SetEntity getSetEntity() {
        // Rereads preferences on every call, unlike userInfoEntity, which is fixed at
        // construction.
        setEntity = preferenceSource.getSetEntity();
        return setEntity;
    }

    @Override
    public int getVip() {
        return vip;
    }

    @Override
    public void createOrder(int position) {
        // Nothing happens until getProductList has succeeded; position indexes the list exactly as
        // it was handed to initData.
        if (productEntityList!=null){
            memberRepertory.createOrder(preferenceSource.getToken(),productEntityList.get(position).getProductId()).
                    subscribe(new Consumer<BaseEntity<WxPayBean>>() {
                        @Override
                        public void accept(BaseEntity<WxPayBean> wxPayBeanBaseEntity) throws Exception {
                            if (wxPayBeanBaseEntity.getCode()==200){
                                WxPayBean wxPayBean = wxPayBeanBaseEntity.getData();
                                if (wxPayBean !=null){
                                    // The payment request goes out first and the order number is
                                    // stored after it; checkOrder later reads Config.ORDER_ID to
                                    // verify this order.
                                    startWeChatPay(wxPayBean);
                                    Config.ORDER_ID = wxPayBean.getOrderNumber();
                                }else{
                                    // A 200 response without payment data is treated as a failure
                                    // and asks the user to tap buy again.
                                    MToast.showImageErrorToast(((OpenMemberActivity)openMemberView),"" +
                                            "请重新点击购买");
                                }
                            }else if (wxPayBeanBaseEntity.getCode()==401){
                                // On 401 the session is wiped before the login screen opens, and
                                // this activity is finished through ActivityUtils so that going
                                // back does not return to it.
                                preferenceSource.setUserInfoEntity(null);
                                preferenceSource.setToken("");
                                MToast.showImageErrorToast(((OpenMemberActivity)openMemberView),wxPayBeanBaseEntity.getMsg());
                                Intent intent = new Intent(((OpenMemberActivity) openMemberView), LoginActivity.class);
                                ((OpenMemberActivity)openMemberView).startActivity(intent);
                                ActivityUtils.getInstance().finishActivity((OpenMemberActivity)openMemberView);
                            }else{
                                MToast.showImageErrorToast(((OpenMemberActivity)openMemberView),wxPayBeanBaseEntity.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Network or parsing errors show the same retry prompt as a 200
                            // response with no data.
                            MToast.showImageErrorToast(((OpenMemberActivity)openMemberView),"请重新点击购买");
                        }
                    });
        }
    }

    @Override
    public void getVipInfo() {
        memberRepertory.getVipInfo(preferenceSource.getToken()).subscribe(new Consumer<BaseEntity<VipInfoEntity>>() {
            @Override
            public void accept(BaseEntity<VipInfoEntity> vipInfoEntityBaseEntity) throws Exception {
                if (vipInfoEntityBaseEntity.getCode()==200){
                    VipInfoEntity vipInfoEntity = vipInfoEntityBaseEntity.getData();
                    // leftTimes is only forwarded to the view; vipTime and vip are also kept, and
                    // getVip returns vip.
                    int leftTimes = vipInfoEntity.getLeftTimes();
                    vipTime = vipInfoEntity.getVipExpireTime();
                    vip = vipInfoEntity.getVip();
                    openMemberView.initUserData(vipTime,vip,leftTimes);
                }else if(vipInfoEntityBaseEntity.getCode()==401){
                    // This is the same session reset as in createOrder, but it shows a fixed
                    // "login expired" message instead of the server's message.
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    Intent intent = new Intent(((OpenMemberActivity) openMemberView), LoginActivity.class);
                    ((OpenMemberActivity)openMemberView).startActivity(intent);
                    MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),"登录信息过期，请重新登录");
                    ActivityUtils.getInstance().finishActivity((OpenMemberActivity)openMemberView);
                }
                else{
                    MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),vipInfoEntityBaseEntity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The throwable's message is logged under the tag "Tag" before the connection
                // toast is shown.
                MLog.e("Tag",throwable.getMessage());
                MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),"无法连接到服务器，请稍后再试");
            }
        });
    }

    /**
     * Set only by a successful getProductList; it stays null until then, and createOrder checks
     * for that.
     */
    private List<ProductEntity> productEntityList;

    @Override
    public void getProductList() {
        // Products are requested with the token and the fixed platform value "android".
        memberRepertory.getProductList(preferenceSource.getToken(),"android").subscribe(new Consumer<BaseEntity<List<ProductEntity>>>() {
            @Override
            public void accept(BaseEntity<List<ProductEntity>> listBaseEntity) throws Exception {
                if (listBaseEntity.getCode()==200){
                    List<ProductEntity> list = listBaseEntity.getData();
                    productEntityList = list;
                    openMemberView.initData(list);
                }else if(listBaseEntity.getCode()==401){
                    // Unlike the other requests, a 401 here clears the session and shows a toast,
                    // but it neither opens the login screen nor finishes the activity.
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),"登录信息过期，请重新登录");
                }
                else{
                    MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),listBaseEntity.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),"无法连接到服务器，请稍后再试");
            }
        });
    }

    @Override
    public void startWeChatPay(WxPayBean wxPayBean) {
        // Without the WeChat app installed, no request is built and only a toast is shown;
        // createOrder still stores the order number afterwards.
        if (!Config.wx_api.isWXAppInstalled()) {
            MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),"您还未安装微信客户端");
            return;
        }
        // Each prepay field from the server response is copied unchanged into the SDK's PayReq,
        // which is then sent through the shared Config.wx_api instance.
        PayReq payReq = new PayReq();
        payReq.appId = wxPayBean.getAppid();
        payReq.partnerId =  wxPayBean.getPartnerid();
        payReq.prepayId = wxPayBean.getPrepayid();
        payReq.packageValue = wxPayBean.getWxpackage();
        payReq.nonceStr = wxPayBean.getNoncestr();
        payReq.timeStamp = wxPayBean.getTimestamp();
        payReq.sign =wxPayBean.getSign();
        Config.wx_api.sendReq(payReq);
    }

    @Override
    public void checkOrder() {
        // This verifies the order number left in Config.ORDER_ID by the last createOrder.
        memberRepertory.CheckOrder(preferenceSource.getToken(),Config.ORDER_ID).subscribe(new Consumer<BaseEntity<CheckOrderEntity>>() {
            @Override
            public void accept(BaseEntity<CheckOrderEntity> checkOrderEntityBaseEntity) throws Exception {
                if (checkOrderEntityBaseEntity.getCode()==200){
                    // On success it refreshes VIP info so the view shows the new status, then
                    // clears the order number. Every other branch, including the error handler,
                    // clears it as well.
                    getVipInfo();
                    MToast.showImageSuccessToast(((OpenMemberActivity) openMemberView),checkOrderEntityBaseEntity.getMsg());
                    Config.ORDER_ID = "";
                }else if (checkOrderEntityBaseEntity.getCode()==401){
                    Config.ORDER_ID = "";
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    Intent intent = new Intent(((OpenMemberActivity) openMemberView), LoginActivity.class);
                    ((OpenMemberActivity)openMemberView).startActivity(intent);
                    MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),"登录信息过期，请重新登录");
                    ActivityUtils.getInstance().finishActivity((OpenMemberActivity)openMemberView);
                }else{
                    Config.ORDER_ID = "";
                    MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),checkOrderEntityBaseEntity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Config.ORDER_ID = "";
                MToast.showImageErrorToast(((OpenMemberActivity) openMemberView),"开通会员失败");
            }
        });
    }

    @Override
    public UserInfoEntity getUserInfoEntity() {
        // Returns the snapshot taken in the constructor; preferences are not reread.
        return userInfoEntity;
    }
}
