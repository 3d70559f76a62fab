package com.gallebex.baselibrary.beans;

import java.io.Serializable;

/**
 * Response of GetOrderCode and CheckOrder: {result, message, data:{orderCode}}.
 */
public class OrderCodeBean implements Serializable {

    private DataDTO data;
    private String message;
    private String result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class DataDTO implements Serializable {

        private String orderCode;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }
}
