/*
 * Holds a parsed picture-processing response: a status string, a message and a nested object that
 * carries the processed picture.
 */
package com.gallebex.baselibrary.beans;

import java.io.Serializable;

/**
 * Response of PicHandleResult and Feedback: {result, message, data:{imgBase64}}.
 */
public class ResultPicBean implements Serializable {

    /**
     * Null when the response carries no data object, so check it before reading imgBase64.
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

    public static class DataDTO implements Serializable {

        /**
         * The processed picture, Base64 encoded.
         */
        private String imgBase64;

        public String getImgBase64() {
            return imgBase64;
        }
    }
}
