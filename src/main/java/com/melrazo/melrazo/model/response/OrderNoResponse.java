/*
 * Wraps the order number the API returns, kept as a string so its exact characters are preserved.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;

public class OrderNoResponse implements Serializable {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
