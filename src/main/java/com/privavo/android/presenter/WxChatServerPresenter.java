/*
 * Presenter contract: resolve the customer-service image URL, and save that image.
 */
package com.privavo.android.presenter;

public interface WxChatServerPresenter {
    String getWxCustomer();

    void saveWxImage();
}
