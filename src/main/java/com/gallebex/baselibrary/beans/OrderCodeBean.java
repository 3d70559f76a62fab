/*
 * Holds a parsed order-code response: getResult gives the status string, and getData gives the
 * nested object that carries the order code.
 */
package com.gallebex.baselibrary.beans;

import java.io.Serializable;

/**
 * Response of GetOrderCode and CheckOrder: {result, message, data:{orderCode}}.
 */
public class OrderCodeBean implements Serializable {

    /**
     * Null when the response has no data object, so check it before calling getOrderCode.
     */
    private DataDTO data;
    private String result;

    public DataDTO getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class DataDTO implements Serializable {

        private String orderCode;

        public String getOrderCode() {
            return orderCode;
        }
    }
}
