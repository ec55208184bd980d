/*
 * Membership purchase screen: it reads the signed-in user from MemberPresenter and, when a network
 * is available, asks the presenter for the product list and the VIP status. Results come back
 * through the OpenMemberView callbacks initData and initUserData. The three package tiles and the
 * buy button share the selected index in position. vips and vipTimes keep the last reported status
 * so setTVEffectiveTime can recompute the projected expiry line whenever the selection or the
 * status changes. Each resume with Config.ORDER_ID set triggers an order check.
 */
package com.privavo.android.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.privavo.android.R;
import com.privavo.android.config.Config;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.member.DaggerMemberComponent;
import com.privavo.android.di.member.MemberModule;
import com.privavo.android.model.entity.ProductEntity;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.presenter.MemberPresenter;
import com.privavo.android.util.scutils.DateUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;

import java.util.List;

import javax.inject.Inject;

public class OpenMemberActivity extends BaseActivity implements OpenMemberView, View.OnClickListener {
    /**
     * onCreate uses this on its first line after super.onCreate, so it has to be injected by then.
     */
    @Inject
    MemberPresenter memberPresenter;
    private ImageView iv_back;
    private TextView tv_id, tv_One_month, tv_One_describe;
    private RelativeLayout btn_buy_now,rl_remain_times;
    private LinearLayout liner_one_month_price, liner_six_month_price, liner_twelve_month_price;
    private TextView tv_one_price, tv_six_month, tv_six_price, tv_twelve_month, tv_twelve_describe, tv_six_describe, tv_twelve_price, tv_expiration_date,tv_continuity_date,tv_remain_times_num;
    /**
     * 索引位置
     */
    private int position = 2;
    /**
     * 0不是会员 1会员 2永久会员
     */
    private int vips=0;
    /**
     * 会员时间
     */
    private String vipTimes="";
    /**
     * Read once in onCreate from the presenter; initView fills the ID and the placeholder expiry
     * line only when it is non-null.
     */
    UserInfoEntity userInfoEntity;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the member component with this activity as the module's view, then injects
        // memberPresenter into this instance.
        DaggerMemberComponent.builder()
                .appComponent(appComponent)
                .memberModule(new MemberModule(this))
                .build()
                .inject(this);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before initView runs, because initView reads it to fill the ID line.
        userInfoEntity = memberPresenter.getUserInfoEntity();
        // Offline, no request is sent, so the tiles keep their layout defaults and the projection
        // stays on the twelve-month text from initView.
        if (NetworkUtils.isConnected()){
            memberPresenter.getProductList();//商品
            memberPresenter.getVipInfo();//是否是会员
        }else {
            MToast.showImageErrorToast(OpenMemberActivity.this,"当前网络异常，请检查网络");
        }
        setContentView(R.layout.activity_open_member);
        initView();
        initListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume right after onCreate, so a stored order id is checked
        // every time this screen comes to the front; with an empty id nothing happens.
        if (StringUtils.isNotEmpty(Config.ORDER_ID)){
            if (NetworkUtils.isConnected()){
                memberPresenter.checkOrder();//查询订单
            }else {
                MToast.showImageErrorToast(OpenMemberActivity.this,"当前网络异常，请检查网络");
            }
        }
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_id = findViewById(R.id.tv_id);
        liner_one_month_price = findViewById(R.id.liner_One_month_price);
        tv_One_month = findViewById(R.id.tv_One_month);
        tv_one_price = findViewById(R.id.tv_one_price);
        tv_One_describe = findViewById(R.id.tv_One_describe);

        liner_six_month_price = findViewById(R.id.liner_six_month_price);
        tv_six_month = findViewById(R.id.tv_six_month);
        tv_six_describe = findViewById(R.id.tv_six_describe);

        tv_twelve_month = findViewById(R.id.tv_twelve_month);
        tv_twelve_price = findViewById(R.id.tv_twelve_price);
        tv_six_price = findViewById(R.id.tv_six_price);
        tv_twelve_describe = findViewById(R.id.tv_twelve_describe);
        liner_twelve_month_price = findViewById(R.id.liner_twelve_month_price);
        tv_expiration_date = findViewById(R.id.tv_expiration_date);
        tv_continuity_date = findViewById(R.id.tv_continuity_date);
        tv_remain_times_num = findViewById(R.id.tv_remain_times_num);
        rl_remain_times = findViewById(R.id.rl_remain_times);
        // This default text matches the initial position of 2, the twelve-month tile, counted from
        // today until a status arrives.
        tv_continuity_date.setText("购买12个月会员，有效期至 "+DateUtils.addAfterDate(DateUtils.getCurrentDate(), 12));
        btn_buy_now = findViewById(R.id.btn_buy_now);
        if (userInfoEntity != null) {
            tv_id.setText("ID:"+userInfoEntity.getUserid());
            // Placeholder that shows today's date; initUserData replaces it for status 0, 1 and 2.
            tv_expiration_date.setText("您的会员有效期至 " + DateUtils.getCurrentDate());
        }
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        liner_one_month_price.setOnClickListener(this);
        liner_six_month_price.setOnClickListener(this);
        liner_twelve_month_price.setOnClickListener(this);
        btn_buy_now.setOnClickListener(this);
    }

    /**
     * Fills the three tiles from list indices 0, 1 and 2, so the list needs at least three
     * products, non-zero month counts and prices that parse as whole numbers. The per-month figure
     * uses integer division: a price of 100 over 6 months shows 16 and drops the remainder.
     */
    @Override
    public void initData(List<ProductEntity> list) {
        tv_One_month.setText(list.get(0).getAddMonth() + "个月");
        tv_one_price.setText(list.get(0).getPrice());
        tv_One_describe.setText("无优惠");

        tv_six_month.setText(list.get(1).getAddMonth() + "个月");
        tv_six_price.setText(list.get(1).getPrice());
        tv_six_describe.setText("每月低至" + (Integer.parseInt(list.get(1).getPrice()) / list.get(1).getAddMonth()) + "元");

        tv_twelve_month.setText(list.get(2).getAddMonth() + "个月");
        tv_twelve_price.setText(list.get(2).getPrice());
        tv_twelve_describe.setText("每月低至" + (Integer.parseInt(list.get(2).getPrice()) / list.get(2).getAddMonth()) + "元");
    }

    @Override
    public void initUserData(String times,int vip,int remainTimes) {
        vips = vip;
        vipTimes = times;
        rl_remain_times.setVisibility(View.VISIBLE);
        tv_expiration_date.setVisibility(View.VISIBLE);
        //vip状态 0不是会员 1会员 2永久会员
        if (vip==0){
            if (remainTimes==0){
                rl_remain_times.setVisibility(View.GONE);
                tv_expiration_date.setText("你还不是会员，也没有剩余次数");
            }else {
                tv_expiration_date.setText("你还不是VIP");
                tv_remain_times_num.setText(remainTimes + "");
            }
        }else if (vip==1){
            if (remainTimes==0){
                rl_remain_times.setVisibility(View.GONE);
                //vipTimes 要判断是否是结束时间
                if (DateUtils.compareTime(vipTimes)){
                    tv_expiration_date.setText("您的会员将于 " + vipTimes + " 到期");
                }else{
                    tv_expiration_date.setText("您的会员已于 " + vipTimes + " 到期");
                }
            }else {
                //vipTimes 要判断是否是结束时间
                if (DateUtils.compareTime(vipTimes)){
                    tv_expiration_date.setText("您的会员将于 " + vipTimes + " 到期");
                }else{
                    tv_expiration_date.setText("您的会员已于 " + vipTimes + " 到期");
                }
                tv_remain_times_num.setText(remainTimes + "");
            }
        }else if (vip==2){
            tv_expiration_date.setText("永久会员");
            tv_remain_times_num.setText("永久无限次");
        }
        // Recomputes the projection for the tile that is already selected, so a choice made before
        // the status arrived uses the new status.
        setTVEffectiveTime(position,vips);
    }

    @Override
    public void onClick(View v) {
        // Each tile sets position to its index: 0 for one month, 1 for six and 2 for twelve, the
        // same order initData uses to fill the tiles. The tapped tile gets the selected
        // background, the other two are reset, and the projection is refreshed.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.liner_One_month_price:
                position = 0;
                liner_one_month_price.setBackgroundResource(R.drawable.special_member_package_selector_bg);
                liner_six_month_price.setBackgroundResource(R.drawable.special_member_package_bg);
                liner_twelve_month_price.setBackgroundResource(R.drawable.special_member_package_bg);
                setTVEffectiveTime(position,vips);
                 break;
            case R.id.liner_six_month_price:
                position = 1;
                liner_six_month_price.setBackgroundResource(R.drawable.special_member_package_selector_bg);
                liner_one_month_price.setBackgroundResource(R.drawable.special_member_package_bg);
                liner_twelve_month_price.setBackgroundResource(R.drawable.special_member_package_bg);
                setTVEffectiveTime(position,vips);
                 break;
            case R.id.liner_twelve_month_price:
                position = 2;
                liner_twelve_month_price.setBackgroundResource(R.drawable.special_member_package_selector_bg);
                liner_six_month_price.setBackgroundResource(R.drawable.special_member_package_bg);
                liner_one_month_price.setBackgroundResource(R.drawable.special_member_package_bg);
                setTVEffectiveTime(position,vips);
                 break;
            case R.id.btn_buy_now:
                if (NetworkUtils.isConnected()){
                    // The selected index is passed as is, so if no tile was ever tapped,
                    // createOrder receives the default of 2.
                    memberPresenter.createOrder(position);
                }else {
                    MToast.showImageErrorToast(this,"当前网络异常，请检查网络");
                }
                break;
            default:

                break;
        }
    }

    /**
     * 选择项改变有效期
     * @param positions
     */
    private void setTVEffectiveTime(int positions,int vip){
        // For status 0 the chosen months are added to today. For status 1 they are added to the
        // stored expiry while compareTime passes, otherwise to today, so a lapsed member starts
        // again from the current date; choosing six months adds 6 to whichever start was chosen.
        // Status 2 only states permanent membership. Any other position or status leaves the text
        // unchanged.
        switch (positions) {
            case 0:
                //vip状态 0不是会员 1会员 2永久会员
                if (vip==0) {
                    tv_continuity_date.setText("购买1个月会员，有效期至:" + DateUtils.addAfterDate(DateUtils.getCurrentDate(), 1));
                }else if (vip==1){
                    if (DateUtils.compareTime(vipTimes)) {
                        tv_continuity_date.setText("续费1个月会员，有效期至:" + DateUtils.addAfterDate(vipTimes,1));
                    }else {
                        tv_continuity_date.setText("续费1个月会员，有效期至:" + DateUtils.addAfterDate(DateUtils.getCurrentDate(),1));
                    }
                }else if (vip==2){
                    tv_continuity_date.setText("您已经是永久会员");
                }
                break;
            case 1:
                if (vip==0) {
                    tv_continuity_date.setText("购买6个月会员，有效期至: " + DateUtils.addAfterDate(DateUtils.getCurrentDate(), 6));
                }else if (vip==1){
                    if (DateUtils.compareTime(vipTimes)) {
                        tv_continuity_date.setText("续费6个月会员，有效期至:" + DateUtils.addAfterDate(vipTimes,6));
                    }else {
                        tv_continuity_date.setText("续费6个月会员，有效期至:" + DateUtils.addAfterDate(DateUtils.getCurrentDate(),6));
                    }

                }else if (vip==2){
                    tv_continuity_date.setText("您已经是永久会员");
                }
                break;
            case 2:
                if (vip==0) {
                    tv_continuity_date.setText("购买12个月会员，有效期至: " + DateUtils.addAfterDate(DateUtils.getCurrentDate(), 12));
                }else if (vip==1){
                    if (DateUtils.compareTime(vipTimes)) {
                        tv_continuity_date.setText("续费12个月会员，有效期至:" + DateUtils.addAfterDate(vipTimes,12));
                    }else {
                        tv_continuity_date.setText("续费12个月会员，有效期至:" + DateUtils.addAfterDate(DateUtils.getCurrentDate(),12));
                    }
                }else if (vip==2){
                    tv_continuity_date.setText("您已经是永久会员");
                }
                break;
        }
    }

}
