/*
 * Holds a result and message string pair with a DataDTO whose resultItem list holds ResultItemDTO
 * entries, each made of four strings and a boolean checked flag. Every class only stores and
 * returns values; none checks input, and none implements Serializable.
 */
package com.gallebex.baselibrary.beans;

import java.util.List;

public class ResultListBean {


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

    public static class DataDTO {
        private List<ResultItemDTO> resultItem;

        /**
         * Returns the stored list itself, not a copy; it is null until setResultItem is called, so
         * readers must check before iterating.
         */
        public List<ResultItemDTO> getResultItem() {
            return resultItem;
        }

        public void setResultItem(List<ResultItemDTO> resultItem) {
            this.resultItem = resultItem;
        }

        public static class ResultItemDTO {

            private String productId;
            private String resultStatus;
            private String resultUrl;
            private String userTimeId;
            /**
             * isChecked is a primitive, so it starts false on every new item rather than null, and
             * setChecked is the accessor that changes it; the getter is isChecked() while the
             * setter drops the prefix.
             */
            private boolean isChecked;

            public String getProductId() {
                return productId;
            }

            public String getResultStatus() {
                return resultStatus;
            }

            public String getResultUrl() {
                return resultUrl;
            }

            public String getUserTimeId() {
                return userTimeId;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setResultStatus(String resultStatus) {
                this.resultStatus = resultStatus;
            }

            public void setResultUrl(String resultUrl) {
                this.resultUrl = resultUrl;
            }

            public void setUserTimeId(String userTimeId) {
                this.userTimeId = userTimeId;
            }
        }
    }
}
