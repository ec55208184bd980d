package com.privavo.android.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A membership package: price is a whole number of yuan, addMonth its length in months.
 */
public class ProductEntity {

    /**
     * Gson maps the snake_case keys product_id and add_month onto these fields; the other fields
     * match by name.
     */
    @SerializedName("product_id")
    private String productId;
    private String price;
    @SerializedName("add_month")
    private int addMonth;

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public int getAddMonth() {
        return addMonth;
    }
}
