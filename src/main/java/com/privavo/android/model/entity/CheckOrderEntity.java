package com.privavo.android.model.entity;

/**
 * The reply to an order check; the app reads only its code and message.
 */
public class CheckOrderEntity {
}
