/*
 * Holds a result and message pair with a serializable DataDTO of four strings; every class only
 * stores and returns values without checks, and every field starts null until its setter runs.
 */
package com.gallebex.baselibrary.beans;

import java.io.Serializable;

/**
 * java bean:
 1. 值类型全使用String
 2. implements Serializable
 */
public class UserCenterBean implements Serializable{

    /**
     * getData returns the stored DataDTO itself, so changes made through it alter this bean.
     */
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

        /**
         * imgShowMark is text, so a yes or no test on it must compare strings with equals, literal
         * first so a null field gives false.
         */
        private String imgShowMark;
        private String privateProtocol;
        private String qqMail;
        private String serviceProtocol;

        public String getImgShowMark() {
            return imgShowMark;
        }

        public String getPrivateProtocol() {
            return privateProtocol;
        }

        public String getQqMail() {
            return qqMail;
        }

        public String getServiceProtocol() {
            return serviceProtocol;
        }

        public void setImgShowMark(String imgShowMark) {
            this.imgShowMark = imgShowMark;
        }

        public void setPrivateProtocol(String privateProtocol) {
            this.privateProtocol = privateProtocol;
        }

        public void setQqMail(String qqMail) {
            this.qqMail = qqMail;
        }

        public void setServiceProtocol(String serviceProtocol) {
            this.serviceProtocol = serviceProtocol;
        }
    }
}
