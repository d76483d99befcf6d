package com.melteren.account.bean;

/**
 * A VIP plan as the API sends it; prices are in cents.
 */
public class OrderType {
    private Long id;
    private Integer sourcePrice;
    private Integer price;

    public Long getId() {
        return id;
    }

    public Integer getSourcePrice() {
        return sourcePrice;
    }

    public Integer getPrice() {
        return price;
    }
}
